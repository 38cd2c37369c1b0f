/*
 * Holds one live-type tab's label and an int selection flag, both set only through setters, since
 * there is no constructor taking them.
 */
package com.example.zcfs.model.entity;

/**
 * A live type tab (local).
 */
public class LiveTypeBean {
    private String type;
    private int isCheck;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public int getIsCheck() { return isCheck; }
    public void setIsCheck(int isCheck) { this.isCheck = isCheck; }
}
