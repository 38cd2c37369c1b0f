/*
 * Carries a withdrawal method between screens as a Parcelable. writeToParcel writes title, type
 * and isCheck in that order, and the Parcel constructor reads them back in the same order; CREATOR
 * calls that constructor to rebuild each instance.
 */
package com.example.zcfs.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A withdrawal method ("offline" for a bank or cash account); isCheck is client-side.
 */
public class WithdrawalTypeBean implements Parcelable {
    private String title;
    private String type;
    private int isCheck;

    public WithdrawalTypeBean() {}

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public int getIsCheck() { return isCheck; }
    public void setIsCheck(int isCheck) { this.isCheck = isCheck; }

    /**
     * Reads in the exact order that writeToParcel writes. A new field must go at the same position
     * in both, or every later value is read into the wrong field.
     */
    protected WithdrawalTypeBean(Parcel in) {
        title = in.readString();
        type = in.readString();
        isCheck = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(type);
        dest.writeInt(isCheck);
    }

    /**
     * 0, as no file descriptors are written.
     */
    @Override
    public int describeContents() { return 0; }

    public static final Creator<WithdrawalTypeBean> CREATOR = new Creator<WithdrawalTypeBean>() {
        @Override public WithdrawalTypeBean createFromParcel(Parcel source) { return new WithdrawalTypeBean(source); }
        @Override public WithdrawalTypeBean[] newArray(int size) { return new WithdrawalTypeBean[size]; }
    };
}
