/*
 * Carries a search keyword and a type string in one event object; the constructor sets both, and
 * the setters can change them later.
 */
package com.example.zcfs.model.entity;

/**
 * Event: search the promotion team for keyword.
 */
public class RefreshPromoteGroupBean {
    private String keyword;
    private String type;

    public RefreshPromoteGroupBean(String keyword, String type) {
        this.keyword = keyword;
        this.type = type;
    }

    public String getKeyword() { return keyword; }
    public void setKeyword(String keyword) { this.keyword = keyword; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
