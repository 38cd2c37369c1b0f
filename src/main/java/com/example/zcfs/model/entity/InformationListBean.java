/*
 * Holds one list entry's id, title, thumb, two time texts, views, orderby and cate_title, and lets
 * it travel between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must stay in step: they visit the same eight fields in the same order. CREATOR is the static
 * hook the platform calls to rebuild one instance or allocate an array of them.
 */
package com.example.zcfs.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class InformationListBean implements Parcelable {
    /**
     * Boxed so that a missing value stays null rather than 0; auto-unboxing an unset id, as in id
     * == 5, throws NullPointerException.
     */
    private Integer id;
    private String title;
    private String thumb;
    private String update_time_text;
    private String wap_update_time_text;

    public String getWap_update_time_text() {
        return wap_update_time_text;
    }

    public void setWap_update_time_text(String wap_update_time_text) {
        this.wap_update_time_text = wap_update_time_text;
    }

    private Integer views;
    private Integer orderby;

    private String cate_title;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUpdate_time_text() {
        return update_time_text;
    }

    public void setUpdate_time_text(String update_time_text) {
        this.update_time_text = update_time_text;
    }

    public Integer getViews() {
        return views;
    }

    public void setViews(Integer views) {
        this.views = views;
    }

    public Integer getOrderby() {
        return orderby;
    }

    public void setOrderby(Integer orderby) {
        this.orderby = orderby;
    }

    public String getCate_title() {
        return cate_title;
    }

    public void setCate_title(String cate_title) {
        this.cate_title = cate_title;
    }

    /**
     * Needed explicitly because declaring the Parcel constructor below removes the implicit
     * no-argument one.
     */
    public InformationListBean() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Integers go through writeValue, which tags the type and records null, and Strings through
     * writeString; wap_update_time_text is written last, after cate_title, so the constructor
     * reads it last too, and any added field must take the same slot in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.title);
        dest.writeString(this.thumb);
        dest.writeString(this.update_time_text);
        dest.writeValue(this.views);
        dest.writeValue(this.orderby);
        dest.writeString(this.cate_title);
        dest.writeString(this.wap_update_time_text);
    }

    /**
     * Reads in exactly the written order; a shifted read would put a String where an Integer is
     * expected and fail the cast.
     */
    protected InformationListBean(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.thumb = in.readString();
        this.update_time_text = in.readString();
        this.views = (Integer) in.readValue(Integer.class.getClassLoader());
        this.orderby = (Integer) in.readValue(Integer.class.getClassLoader());
        this.cate_title = in.readString();
        this.wap_update_time_text = in.readString();
    }

    public static final Creator<InformationListBean> CREATOR = new Creator<InformationListBean>() {
        @Override
        public InformationListBean createFromParcel(Parcel source) {
            return new InformationListBean(source);
        }

        @Override
        public InformationListBean[] newArray(int size) {
            return new InformationListBean[size];
        }
    };
}
