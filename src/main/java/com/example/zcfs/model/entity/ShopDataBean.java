/*
 * Carries app-wide settings: a web-closed flag, the Android download path, the startup guide
 * banners and the latest Android version name, code, must-update flag and description. Each field
 * has a plain getter and setter with no checks.
 */
package com.example.zcfs.model.entity;

import java.util.List;

public class ShopDataBean {

    /**
     * The number fields are boxed Integer, so one never set stays null, and assigning it to an int
     * throws NullPointerException; check for null or compare with equals.
     */
    private Integer web_is_closed;
    private String android_download_path;
    //开机引导
    private List<BannerBean> guide;
    private String android_version_name;
    private Integer android_version_code;
    private Integer android_must_update;
    private String android_version_desc;
    public Integer getWeb_is_closed() {
        return web_is_closed;
    }

    public void setWeb_is_closed(Integer web_is_closed) {
        this.web_is_closed = web_is_closed;
    }

    public String getAndroid_download_path() {
        return android_download_path;
    }

    public void setAndroid_download_path(String android_download_path) {
        this.android_download_path = android_download_path;
    }


    /**
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public List<BannerBean> getGuide() {
        return guide;
    }

    public void setGuide(List<BannerBean> guide) {
        this.guide = guide;
    }

    public String getAndroid_version_name() {
        return android_version_name;
    }

    public void setAndroid_version_name(String android_version_name) {
        this.android_version_name = android_version_name;
    }

    public Integer getAndroid_version_code() {
        return android_version_code;
    }

    public void setAndroid_version_code(Integer android_version_code) {
        this.android_version_code = android_version_code;
    }

    public Integer getAndroid_must_update() {
        return android_must_update;
    }

    public void setAndroid_must_update(Integer android_must_update) {
        this.android_must_update = android_must_update;
    }

    public String getAndroid_version_desc() {
        return android_version_desc;
    }

    public void setAndroid_version_desc(String android_version_desc) {
        this.android_version_desc = android_version_desc;
    }

}
