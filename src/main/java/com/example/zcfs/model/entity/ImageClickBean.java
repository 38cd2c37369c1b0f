package com.example.zcfs.model.entity;

/**
 * Event: an image in a question was clicked.
 */
public class ImageClickBean {
    private String imgUrl;

    public ImageClickBean(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
}
