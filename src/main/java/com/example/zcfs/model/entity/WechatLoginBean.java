package com.example.zcfs.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The WeChat login answer. The token arrives under User_Token like the phone login's (user_Token also read);
 * mobile is empty while the WeChat account has no bound phone.
 */
public class WechatLoginBean {
    @SerializedName(value = "User_Token", alternate = {"user_Token"})
    private String User_Token;
    private String nickname;
    private String avatar;
    private String uname;
    private String mobile;

    public String getUser_Token() { return User_Token; }
    public void setUser_Token(String User_Token) { this.User_Token = User_Token; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getUname() { return uname; }
    public void setUname(String uname) { this.uname = uname; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
}
