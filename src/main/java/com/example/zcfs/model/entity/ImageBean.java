/*
 * Holds an image's two strings and makes them Parcelable, so QuestionBean can read and write its
 * nested image lists through CREATOR.
 */
package com.example.zcfs.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An uploaded image: thumb is its key or path, thumb_url the URL to show.
 */
public class ImageBean implements Parcelable {
    /**
     * Starts as an empty string, not null, so a bean from the no-arg constructor has a non-null
     * thumb until set.
     */
    private String thumb = "";
    private String thumb_url;

    public ImageBean() {}

    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
    public String getThumb_url() { return thumb_url; }
    public void setThumb_url(String thumb_url) { this.thumb_url = thumb_url; }

    /**
     * Reads thumb and then thumb_url, the order writeToParcel writes them; changing one order
     * alone swaps the two values.
     */
    protected ImageBean(Parcel in) {
        thumb = in.readString();
        thumb_url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumb);
        dest.writeString(thumb_url);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
        @Override public ImageBean createFromParcel(Parcel source) { return new ImageBean(source); }
        @Override public ImageBean[] newArray(int size) { return new ImageBean[size]; }
    };
}
