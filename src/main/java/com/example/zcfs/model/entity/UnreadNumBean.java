/*
 * Pairs a list position with an unread flag, 0 for none and 1 for some; the only constructor takes
 * both, so no instance exists without them.
 */
package com.example.zcfs.model.entity;

public class UnreadNumBean {

    private int position;
    private int isHaveUnread;//0代表没有未读,1代表有未读

    public UnreadNumBean(int position, int isHaveUnread) {
        this.position = position;
        this.isHaveUnread = isHaveUnread;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getIsHaveUnread() {
        return isHaveUnread;
    }

    public void setIsHaveUnread(int isHaveUnread) {
        this.isHaveUnread = isHaveUnread;
    }
}
