/*
 * Holds sharing data, namely a domain, QR code string, icon path, bank id, share address and
 * subject title, each with a plain getter and setter. It implements neither Parcelable nor
 * Serializable, so unlike the Parcelable beans it cannot be written to a Parcel directly.
 */
package com.example.zcfs.model.entity;

public class ShareBean {
    private String domain;// 域名
    private String qrcode;
    private String share_icon_path;
    /**
     * Boxed Integer, so an absent id reads as null.
     */
    private Integer bank_id;// 分享的库ID
    private String share_url;
    private String subject_title;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getSubject_title() {
        return subject_title;
    }

    public void setSubject_title(String subject_title) {
        this.subject_title = subject_title;
    }

    public Integer getBank_id() {
        return bank_id;
    }

    public void setBank_id(Integer bank_id) {
        this.bank_id = bank_id;
    }

    public String getShare_icon_path() {
        return share_icon_path;
    }

    public void setShare_icon_path(String share_icon_path) {
        this.share_icon_path = share_icon_path;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
