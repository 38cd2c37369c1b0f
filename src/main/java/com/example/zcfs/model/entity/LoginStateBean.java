package com.example.zcfs.model.entity;

/**
 * Event: the login state changed (0 logged out, 1 logged in).
 */
public class LoginStateBean {
    private int state;

    public LoginStateBean(int state) {
        this.state = state;
    }

    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
}
