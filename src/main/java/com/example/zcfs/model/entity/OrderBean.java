/*
 * Carries the result of creating an order, namely mweb_url, is_pay, order_sn, goods_type and
 * goods_sn, and lets it travel between Android components as a Parcelable. The writer and the
 * Parcel constructor handle those five fields in that order, and CREATOR is the static hook the
 * platform uses to rebuild them.
 */
package com.example.zcfs.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderBean implements Parcelable {
    private String rc_Result;
    private String mweb_url;
    private Integer is_pay;
    private String order_sn;
    private Integer goods_type;
    private String goods_sn;

    public String getRc_Result() {
        return rc_Result;
    }

    public void setRc_Result(String rc_Result) {
        this.rc_Result = rc_Result;
    }

    public String getMweb_url() {
        return mweb_url;
    }

    public void setMweb_url(String mweb_url) {
        this.mweb_url = mweb_url;
    }

    public Integer getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(Integer is_pay) {
        this.is_pay = is_pay;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public Integer getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(Integer goods_type) {
        this.goods_type = goods_type;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Integers go through writeValue so a null survives the trip; the five writes must match the
     * five reads in the constructor one for one, since a Parcel keeps no field names and a shifted
     * read would assign values to the wrong fields or fail the Integer cast.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mweb_url);
        dest.writeValue(this.is_pay);
        dest.writeString(this.order_sn);
        dest.writeValue(this.goods_type);
        dest.writeString(this.goods_sn);
    }

    /**
     * Declared because the Parcel constructor below would otherwise leave the class without a
     * no-argument constructor.
     */
    public OrderBean() {
    }

    protected OrderBean(Parcel in) {
        this.mweb_url = in.readString();
        this.is_pay = (Integer) in.readValue(Integer.class.getClassLoader());
        this.order_sn = in.readString();
        this.goods_type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.goods_sn = in.readString();
    }

    public static final Parcelable.Creator<OrderBean> CREATOR = new Parcelable.Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel source) {
            return new OrderBean(source);
        }

        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };
}
