package com.example.zcfs.model.entity;

/**
 * Event: the code WeChat returned for a login.
 */
public class LoginWechatCode {
    private String code;

    public LoginWechatCode(String code) {
        this.code = code;
    }

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
}
