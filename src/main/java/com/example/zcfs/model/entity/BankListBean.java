/*
 * A withdrawal account type that can travel in an Intent or Bundle. writeToParcel writes id, title
 * and isCheck in that order, and the Parcel constructor reads them back in the same order. Any new
 * field must be added at the same position in both.
 */
package com.example.zcfs.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A withdrawal account type (element of WithdrawalDetailBean.method_list); isCheck is client-side.
 */
public class BankListBean implements Parcelable {
    private Integer id;
    private String title;
    private int isCheck;

    public BankListBean() {}

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getIsCheck() { return isCheck; }
    public void setIsCheck(int isCheck) { this.isCheck = isCheck; }

    protected BankListBean(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        title = in.readString();
        isCheck = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type marker with the value, so a null id comes back as null.
        // Unboxing a null id into writeInt would throw NullPointerException instead.
        dest.writeValue(id);
        dest.writeString(title);
        dest.writeInt(isCheck);
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * Parcelable needs this static CREATOR field to rebuild instances, and it does so through the
     * protected Parcel constructor.
     */
    public static final Creator<BankListBean> CREATOR = new Creator<BankListBean>() {
        @Override public BankListBean createFromParcel(Parcel source) { return new BankListBean(source); }
        @Override public BankListBean[] newArray(int size) { return new BankListBean[size]; }
    };
}
