package com.example.zcfs.model.entity;

/**
 * A sort tab of the course ranking screen (local); sortString is the sort key sent to the server.
 */
public class CourseRankBean {
    private String title;
    private String sortString;
    private int isCheck;

    public CourseRankBean(String title, String sortString) {
        this.title = title;
        this.sortString = sortString;
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSortString() { return sortString; }
    public void setSortString(String sortString) { this.sortString = sortString; }
    public int getIsCheck() { return isCheck; }
    public void setIsCheck(int isCheck) { this.isCheck = isCheck; }
}
