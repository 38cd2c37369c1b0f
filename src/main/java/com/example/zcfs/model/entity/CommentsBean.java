/*
 * A plain holder for one comment: each field has a getter and a setter, and nothing is computed.
 */
package com.example.zcfs.model.entity;

/**
 * A comment of a course or lesson, with the teacher's reply (may be null).
 */
public class CommentsBean {
    private Integer id;
    private String nickname;
    private String avatar;
    private String content;
    /**
     * create_time is kept as the text received. Nothing here parses or checks it.
     */
    private String create_time;
    /**
     * likes and is_like are boxed and null when absent. Compare them with equals or after a null
     * check; unboxing a null throws NullPointerException.
     */
    private Integer likes;
    private Integer is_like;
    private String reply;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCreate_time() { return create_time; }
    public void setCreate_time(String create_time) { this.create_time = create_time; }
    public Integer getLikes() { return likes; }
    public void setLikes(Integer likes) { this.likes = likes; }
    public Integer getIs_like() { return is_like; }
    public void setIs_like(Integer is_like) { this.is_like = is_like; }
    public String getReply() { return reply; }
    public void setReply(String reply) { this.reply = reply; }
}
