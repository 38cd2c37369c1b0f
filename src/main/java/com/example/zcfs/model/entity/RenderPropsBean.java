/*
 * Holds a placeholder string, a validation type string, a list of OptionsBean choices and a
 * boolean check flag, and parcels them. writeToParcel and the Parcel constructor share one order,
 * with the options rebuilt through OptionsBean.CREATOR and the flag stored as a single byte.
 */
package com.example.zcfs.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RenderPropsBean implements Parcelable {
    private String placeholder;
    private String validateType;
    /**
     * The getter and setter drop the field's is prefix and are named isCodeCheck and setCodeCheck.
     */
    private boolean isCodeCheck;// 判断是不是  模板模式下的邮编

    public boolean isCodeCheck() {
        return isCodeCheck;
    }

    public void setCodeCheck(boolean codeCheck) {
        isCodeCheck = codeCheck;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public String getValidateType() {
        return validateType;
    }

    public void setValidateType(String validateType) {
        this.validateType = validateType;
    }

    private List<OptionsBean> options;

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    public RenderPropsBean() {
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.placeholder);
        dest.writeString(this.validateType);
        dest.writeTypedList(this.options);
        // The flag is written last, after options, so the constructor reads its byte only after
        // the list; 1 reads back as true, 0 as false.
        dest.writeByte(this.isCodeCheck ? (byte) 1 : (byte) 0);
    }

    protected RenderPropsBean(Parcel in) {
        this.placeholder = in.readString();
        this.validateType = in.readString();
        this.options = in.createTypedArrayList(OptionsBean.CREATOR);
        this.isCodeCheck = in.readByte() != 0;
    }

    public static final Creator<RenderPropsBean> CREATOR = new Creator<RenderPropsBean>() {
        @Override
        public RenderPropsBean createFromParcel(Parcel source) {
            return new RenderPropsBean(source);
        }

        @Override
        public RenderPropsBean[] newArray(int size) {
            return new RenderPropsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
