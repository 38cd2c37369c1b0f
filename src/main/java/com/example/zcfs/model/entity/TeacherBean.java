/*
 * Holds a teacher's id, name, thumbnail path, an is_at value, info, content, a live flag and an H5
 * link, and implements Android's Parcelable so it can travel in an Intent or Bundle. writeToParcel
 * writes the eight fields in a fixed order, and the protected Parcel constructor, called through
 * CREATOR, reads them back in that same order.
 */
package com.example.zcfs.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TeacherBean implements Parcelable {
    /**
     * Android finds this public static field by the name CREATOR when rebuilding a TeacherBean
     * from a Parcel.
     */
    public static final Parcelable.Creator<TeacherBean> CREATOR = new Parcelable.Creator<TeacherBean>() {
        @Override
        public TeacherBean createFromParcel(Parcel source) {
            return new TeacherBean(source);
        }

        @Override
        public TeacherBean[] newArray(int size) {
            return new TeacherBean[size];
        }
    };
    /**
     * id : 1
     * thumb : /uploads/teacher/teacher_0.png
     */
    private Integer id;
    private String teacher_name;
    private String thumb;
    private Integer is_at;
    private String info;
    private String content;
    private Integer isLive;
    private String h5_link;

    public String getH5_link() {
        return h5_link;
    }

    public void setH5_link(String h5_link) {
        this.h5_link = h5_link;
    }

    public Integer getIsLive() {
        return isLive;
    }

    public void setIsLive(Integer isLive) {
        this.isLive = isLive;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getIs_at() {
        return is_at;
    }

    public void setIs_at(Integer is_at) {
        this.is_at = is_at;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * Declaring the Parcel constructor removes the implicit default one, so this keeps a public
     * no-argument constructor.
     */
    public TeacherBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Integer fields go through writeValue, which records a type tag and keeps null as null;
        // writeInt would unbox and throw on null.
        dest.writeValue(this.id);
        dest.writeString(this.teacher_name);
        dest.writeString(this.thumb);
        dest.writeValue(this.is_at);
        dest.writeString(this.info);
        dest.writeString(this.content);
        dest.writeValue(this.isLive);
        dest.writeString(this.h5_link);
    }

    protected TeacherBean(Parcel in) {

        // Reads must follow writeToParcel's order exactly; adding a field means adding it at the
        // same position in both methods, or every later field is read wrong.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.teacher_name = in.readString();
        this.thumb = in.readString();
        this.is_at = (Integer) in.readValue(Integer.class.getClassLoader());
        this.info = in.readString();
        this.content = in.readString();
        this.isLive = (Integer) in.readValue(Integer.class.getClassLoader());
        this.h5_link = in.readString();
    }
}
