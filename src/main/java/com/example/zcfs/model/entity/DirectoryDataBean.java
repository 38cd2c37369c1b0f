/*
 * Holds a course directory response made of three boxed counters or flags, a list of
 * CourseDirectoryBean entries and a separate is_have_live entry, and flattens them into a Parcel.
 * writeToParcel and the Parcel constructor must keep the same field sequence, because each read
 * consumes exactly what the matching write produced.
 */
package com.example.zcfs.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * flage: ""<p>
 * message: "课程目录"<p>
 * status: 1<p>
 * data
 */

public class DirectoryDataBean implements Parcelable {

    private Integer last_page;
    private Integer is_have_lib;
    private Integer class_count;
    private List<CourseDirectoryBean> data;

    private CourseDirectoryBean is_have_live;

    public CourseDirectoryBean getIs_have_live() {
        return is_have_live;
    }

    public void setIs_have_live(CourseDirectoryBean is_have_live) {
        this.is_have_live = is_have_live;
    }

    public Integer getLast_page() {
        return last_page;
    }

    public void setLast_page(Integer last_page) {
        this.last_page = last_page;
    }

    public Integer getIs_have_lib() {
        return is_have_lib;
    }

    public void setIs_have_lib(Integer is_have_lib) {
        this.is_have_lib = is_have_lib;
    }

    public Integer getClass_count() {
        return class_count;
    }

    public void setClass_count(Integer class_count) {
        this.class_count = class_count;
    }

    public List<CourseDirectoryBean> getData() {
        return data;
    }

    public void setData(List<CourseDirectoryBean> data) {
        this.data = data;
    }

    public DirectoryDataBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.last_page);
        dest.writeValue(this.is_have_lib);
        dest.writeValue(this.class_count);
        dest.writeTypedList(this.data);
        // writeParcelable stores the class name before the object, so that readParcelable can
        // locate CourseDirectoryBean's CREATOR; a null is_have_live is written as a null name and
        // comes back as null.
        dest.writeParcelable(this.is_have_live, flags);
    }

    protected DirectoryDataBean(Parcel in) {
        this.last_page = (Integer) in.readValue(Integer.class.getClassLoader());
        this.is_have_lib = (Integer) in.readValue(Integer.class.getClassLoader());
        this.class_count = (Integer) in.readValue(Integer.class.getClassLoader());
        // Uses CourseDirectoryBean.CREATOR directly, so no class name is stored per element; each
        // entry is rebuilt by its own Parcel constructor, which in turn reads its goods_list.
        this.data = in.createTypedArrayList(CourseDirectoryBean.CREATOR);
        // Passes CourseDirectoryBean's class loader so that the class name written by
        // writeParcelable can be resolved.
        this.is_have_live = in.readParcelable(CourseDirectoryBean.class.getClassLoader());
    }

    public static final Creator<DirectoryDataBean> CREATOR = new Creator<DirectoryDataBean>() {
        @Override
        public DirectoryDataBean createFromParcel(Parcel source) {return new DirectoryDataBean(source);}

        @Override
        public DirectoryDataBean[] newArray(int size) {return new DirectoryDataBean[size];}
    };
}
