package com.example.zcfs.model.entity;

/**
 * How to enter a live room: live_cloud 1 is the self-hosted room; student_code the room token, room_id and access_token for playback.
 */
public class LivePathBean {
    private Integer live_cloud;
    private String student_code;
    private String room_id;
    private String access_token;

    public Integer getLive_cloud() { return live_cloud; }
    public void setLive_cloud(Integer live_cloud) { this.live_cloud = live_cloud; }
    public String getStudent_code() { return student_code; }
    public void setStudent_code(String student_code) { this.student_code = student_code; }
    public String getRoom_id() { return room_id; }
    public void setRoom_id(String room_id) { this.room_id = room_id; }
    public String getAccess_token() { return access_token; }
    public void setAccess_token(String access_token) { this.access_token = access_token; }
}
