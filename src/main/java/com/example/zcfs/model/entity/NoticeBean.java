/*
 * Holds one shop announcement: id, title, content, publish time and a boxed read flag that stays
 * null when absent.
 */
package com.example.zcfs.model.entity;

/**
 * A shop announcement.
 */
public class NoticeBean {
    private int id;
    private String title;
    private String content;
    /**
     * Kept as a string, not parsed into a date type.
     */
    private String publish_time;
    private Integer is_read;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getPublish_time() { return publish_time; }
    public void setPublish_time(String publish_time) { this.publish_time = publish_time; }
    public Integer getIs_read() { return is_read; }
    public void setIs_read(Integer is_read) { this.is_read = is_read; }
}
