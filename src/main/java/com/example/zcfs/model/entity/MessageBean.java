/*
 * Holds one user message's id, title, content, creation time and read flag, plus a client-side int
 * for whether it is expanded.
 */
package com.example.zcfs.model.entity;

/**
 * A message of the user; openType (expanded or not) is client-side.
 */
public class MessageBean {
    private int message_id;
    private String title;
    private String content;
    private String create_time;
    /**
     * Boxed, so null when absent, unlike message_id, which defaults to 0.
     */
    private Integer is_read;
    /**
     * Only its setter changes it; it starts at the int default 0.
     */
    private int openType;

    public int getMessage_id() { return message_id; }
    public void setMessage_id(int message_id) { this.message_id = message_id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCreate_time() { return create_time; }
    public void setCreate_time(String create_time) { this.create_time = create_time; }
    public Integer getIs_read() { return is_read; }
    public void setIs_read(Integer is_read) { this.is_read = is_read; }
    public int getOpenType() { return openType; }
    public void setOpenType(int openType) { this.openType = openType; }
}
