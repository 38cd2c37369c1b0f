/*
 * Holds one article category's id and title; id is a boxed Integer, so it is null when no value
 * was set.
 */
package com.example.zcfs.model.entity;

/**
 * An article category.
 */
public class InformationKindBean {
    private Integer id;
    private String title;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
