/*
 * Holds a promotion-centre tab's icon string, text and int selection flag, all given to the
 * constructor, so the tab list can be built with one tab already marked.
 */
package com.example.zcfs.model.entity;

/**
 * A tab of the promotion centre (local).
 */
public class PromoteBottomBean {
    private String icon;
    private String text;
    private int isCheck;

    public PromoteBottomBean(String icon, String text, int isCheck) {
        this.icon = icon;
        this.text = text;
        this.isCheck = isCheck;
    }

    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public int getIsCheck() { return isCheck; }
    public void setIsCheck(int isCheck) { this.isCheck = isCheck; }
}
