/*
 * Pairs a tab's display text with an int selection flag, both given to the constructor, so a tab
 * list can be built with one tab already marked.
 */
package com.example.zcfs.model.entity;

/**
 * A tab of the earnings detail screen (local).
 */
public class EarnTakeTabBean {
    private String text;
    private int isCheck;

    public EarnTakeTabBean(String text, int isCheck) {
        this.text = text;
        this.isCheck = isCheck;
    }

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public int getIsCheck() { return isCheck; }
    public void setIsCheck(int isCheck) { this.isCheck = isCheck; }
}
