package com.example.zcfs.model.entity;

/**
 * Event: open the lesson at position of the directory (-1 the first).
 */
public class JumpDirectoryBean {
    private int position;

    public JumpDirectoryBean(int position) {
        this.position = position;
    }

    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
}
