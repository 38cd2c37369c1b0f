/*
 * Holds one form-field option's label and an int selection flag, and makes both Parcelable, so
 * option lists can be written to and read from a Parcel.
 */
package com.example.zcfs.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An option of an information-collection form field; isCheck is client-side.
 */
public class OptionsBean implements Parcelable {
    private String label;
    private int isCheck;

    public OptionsBean() {}

    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public int getIsCheck() { return isCheck; }
    public void setIsCheck(int isCheck) { this.isCheck = isCheck; }

    /**
     * Reads label and then isCheck, the order writeToParcel writes them, so the selection flag
     * survives the parcel round trip.
     */
    protected OptionsBean(Parcel in) {
        label = in.readString();
        isCheck = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeInt(isCheck);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<OptionsBean> CREATOR = new Creator<OptionsBean>() {
        @Override public OptionsBean createFromParcel(Parcel source) { return new OptionsBean(source); }
        @Override public OptionsBean[] newArray(int size) { return new OptionsBean[size]; }
    };
}
