/*
 * A country or area entry that can be put in an Intent. writeToParcel writes area then code, and
 * the Parcel constructor must read them in that same order.
 */
package com.example.zcfs.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A country or area of the phone login: area is its name, code the dialling code.
 */
public class CountryCodeBean implements Parcelable {
    private String area;
    private String code;

    public CountryCodeBean() {}

    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }

    protected CountryCodeBean(Parcel in) {
        // readString returns null where writeString stored null, so either field may come back
        // null.
        area = in.readString();
        code = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(area);
        dest.writeString(code);
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * The CREATOR field is what Parcelable uses to rebuild an instance, through the protected
     * Parcel constructor.
     */
    public static final Creator<CountryCodeBean> CREATOR = new Creator<CountryCodeBean>() {
        @Override public CountryCodeBean createFromParcel(Parcel source) { return new CountryCodeBean(source); }
        @Override public CountryCodeBean[] newArray(int size) { return new CountryCodeBean[size]; }
    };
}
