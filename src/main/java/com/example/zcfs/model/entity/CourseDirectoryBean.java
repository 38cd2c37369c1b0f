/*
 * Carries one course directory entry as boxed, nullable fields plus a nested goods_list of the
 * same type, and moves it across Android Parcels. writeToParcel emits the fields in a fixed
 * sequence and the protected Parcel constructor reads them back in that same sequence, so the two
 * lists must always change together. Boxed numbers go through writeValue and readValue, which keep
 * null, strings through writeString and readString, and goods_list is flattened as a typed list
 * and rebuilt through CREATOR, recursing into each child. isOpen is the one field that starts
 * non-null, at 1.
 */
package com.example.zcfs.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseDirectoryBean implements Parcelable {

    /**
     * id : null
     * lib_id : null
     * lib_type : null
     * item_id : null
     * title : 正文
     * is_try : null
     * is_single : null
     * try_time : null
     * thumb_id : null
     * summary : null
     * content : 问题是意识的时候，他就变得更加突出了，尤其令人困惑的是对物理主义的基础知识的态度。意识就打定了很明显的非物理现象的架子，从而对物理主义的整个世界观提出了挑战。这是因为意识的基本属性好象不能在物理学的已知规范内得到解释。现在大量的文章都密切注意着意识的研究，并且有几本书是专门写意识的，有些杂志更不同寻常，专辟出了一个专栏队意识进行讨论。意识485 心的哲学 这么剧烈的意识不能只用学识渊博来解释。意识的研究和哲学的基础紧紧地纠缠在一起；没有哲学的基本知识就不可能懂得这些文章中的任何精髓。正是因为对这个主题的哲学性质的无知才导致了许
     * orderby : null
     * closed : null
     * lib_type_text : null
     * goods_sn :
     * study_text :
     * time_text :
     * is_show :
     * goods_list : [{"goods_sn":"JSX2011-010","id":27,"live_status":1,"live_text":"直播中","name":"专业课","percent":43.59,"status":1,"title":"专业课"}]
     */

    private String goods_sn;
    private String study_text;
    private String time_text;
    private String summary;
    private String content;
    /**
     * Boxed so that an absent id stays null rather than becoming 0, as the null ids in the sample
     * data above require.
     */
    private Integer id;
    private Integer lib_id;
    private Integer lib_type;
    private Integer item_id;
    private String title;
    private Integer is_try;
    private Integer is_single;
    private Integer try_time;
    private Integer thumb_id;
    private Integer orderby;
    private Integer closed;
    private String lib_type_text;
    private Integer is_show;
    /**
     * Child entries of this same type; the sample above shows them carrying goods_sn, live_status,
     * live_text, name, percent, status and title rather than the directory fields.
     */
    private List<CourseDirectoryBean> goods_list;
    /**
     * Starts at 1 only for objects built with the no-argument constructor; a copy rebuilt from a
     * Parcel takes whatever was written, including null.
     */
    private Integer isOpen = 1;
    private String live_text;
    private Integer live_status;
    private String name;
    /**
     * The one Double field; the sample child holds 43.59, and the Parcel constructor casts its
     * read value to Double.
     */
    private Double percent;
    private Integer status;
    private Integer details_id;
    private Integer is_has_ware;

    public Integer getIs_has_ware() {
        return is_has_ware;
    }

    public void setIs_has_ware(Integer is_has_ware) {
        this.is_has_ware = is_has_ware;
    }

    public Integer getLive_status() {
        return live_status;
    }

    public void setLive_status(Integer live_status) {
        this.live_status = live_status;
    }


    public Double getPercent() {
        return percent;
    }

    public void setPercent(Double percent) {
        this.percent = percent;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getDetails_id() {
        return details_id;
    }

    public void setDetails_id(Integer details_id) {
        this.details_id = details_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLive_text() {
        return live_text;
    }

    public void setLive_text(String live_text) {
        this.live_text = live_text;
    }

    public Integer getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(Integer isOpen) {
        this.isOpen = isOpen;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getLib_id() {
        return lib_id;
    }

    public void setLib_id(Integer lib_id) {
        this.lib_id = lib_id;
    }

    public Integer getLib_type() {
        return lib_type;
    }

    public void setLib_type(Integer lib_type) {
        this.lib_type = lib_type;
    }

    public Integer getItem_id() {
        return item_id;
    }

    public void setItem_id(Integer item_id) {
        this.item_id = item_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getIs_try() {
        return is_try;
    }

    public void setIs_try(Integer is_try) {
        this.is_try = is_try;
    }

    public Integer getIs_single() {
        return is_single;
    }

    public void setIs_single(Integer is_single) {
        this.is_single = is_single;
    }

    public Integer getTry_time() {
        return try_time;
    }

    public void setTry_time(Integer try_time) {
        this.try_time = try_time;
    }

    public Integer getThumb_id() {
        return thumb_id;
    }

    public void setThumb_id(Integer thumb_id) {
        this.thumb_id = thumb_id;
    }

    public Integer getOrderby() {
        return orderby;
    }

    public void setOrderby(Integer orderby) {
        this.orderby = orderby;
    }

    public Integer getClosed() {
        return closed;
    }

    public void setClosed(Integer closed) {
        this.closed = closed;
    }

    public String getLib_type_text() {
        return lib_type_text;
    }

    public void setLib_type_text(String lib_type_text) {
        this.lib_type_text = lib_type_text;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public String getStudy_text() {
        return study_text;
    }

    public void setStudy_text(String study_text) {
        this.study_text = study_text;
    }

    public String getTime_text() {
        return time_text;
    }

    public void setTime_text(String time_text) {
        this.time_text = time_text;
    }

    public Integer getIs_show() {
        return is_show;
    }

    public void setIs_show(Integer is_show) {
        this.is_show = is_show;
    }

    public List<CourseDirectoryBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<CourseDirectoryBean> goods_list) {
        this.goods_list = goods_list;
    }


    public CourseDirectoryBean() {
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened form holds no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write must stay at the same position as its read in CourseDirectoryBean(Parcel);
        // inserting, dropping or reordering one line here alone shifts every later field, so reads
        // receive the wrong values or fail their Integer or Double casts with ClassCastException.
        dest.writeValue(this.id);
        dest.writeValue(this.lib_id);
        dest.writeValue(this.lib_type);
        dest.writeValue(this.item_id);
        dest.writeString(this.title);
        dest.writeValue(this.is_try);
        dest.writeValue(this.is_single);
        dest.writeValue(this.try_time);
        dest.writeValue(this.thumb_id);
        dest.writeString(this.summary);
        dest.writeString(this.content);
        dest.writeValue(this.orderby);
        dest.writeValue(this.closed);
        dest.writeString(this.lib_type_text);
        dest.writeString(this.goods_sn);
        dest.writeString(this.study_text);
        dest.writeString(this.time_text);
        dest.writeValue(this.is_show);
        // Writes the list size, or -1 for a null list, then each child through its own
        // writeToParcel, so nested lists are flattened depth-first inside this entry.
        dest.writeTypedList(this.goods_list);
        dest.writeValue(this.isOpen);
        dest.writeString(this.live_text);
        dest.writeValue(this.live_status);
        dest.writeString(this.name);
        dest.writeValue(this.percent);
        dest.writeValue(this.status);
        dest.writeValue(this.details_id);
        dest.writeValue(this.is_has_ware);
    }

    /**
     * Reached through CREATOR.createFromParcel; it restores the fields in exactly the order
     * writeToParcel wrote them.
     */
    protected CourseDirectoryBean(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.lib_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.lib_type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.item_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.is_try = (Integer) in.readValue(Integer.class.getClassLoader());
        this.is_single = (Integer) in.readValue(Integer.class.getClassLoader());
        this.try_time = (Integer) in.readValue(Integer.class.getClassLoader());
        this.thumb_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.summary = in.readString();
        this.content = in.readString();
        this.orderby = (Integer) in.readValue(Integer.class.getClassLoader());
        this.closed = (Integer) in.readValue(Integer.class.getClassLoader());
        this.lib_type_text = in.readString();
        this.goods_sn = in.readString();
        this.study_text = in.readString();
        this.time_text = in.readString();
        this.is_show = (Integer) in.readValue(Integer.class.getClassLoader());
        // Rebuilds each child through CREATOR, which re-enters this constructor; a written size of
        // -1 yields null, not an empty list.
        this.goods_list = in.createTypedArrayList(CourseDirectoryBean.CREATOR);
        // Overwrites the initializer's 1, so a source object whose isOpen was set to null arrives
        // with null here.
        this.isOpen = (Integer) in.readValue(Integer.class.getClassLoader());
        this.live_text = in.readString();
        this.live_status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.percent = (Double) in.readValue(Double.class.getClassLoader());
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.details_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.is_has_ware = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Parcelable lookup point for rebuilding entries; goods_list here and the data list in
     * DirectoryDataBean both pass it to createTypedArrayList.
     */
    public static final Creator<CourseDirectoryBean> CREATOR = new Creator<CourseDirectoryBean>() {
        @Override
        public CourseDirectoryBean createFromParcel(Parcel source) {return new CourseDirectoryBean(source);}

        @Override
        public CourseDirectoryBean[] newArray(int size) {return new CourseDirectoryBean[size];}
    };
}
