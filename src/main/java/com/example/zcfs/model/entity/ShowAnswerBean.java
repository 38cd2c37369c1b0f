/*
 * Holds whether answers are shown and a mode code; unless a constructor or setter sets them,
 * isShow is 0 and mode is 100.
 */
package com.example.zcfs.model.entity;

public class ShowAnswerBean {
    private int isShow = 0;
    private int mode = 100; //100看解析 101交卷

    public ShowAnswerBean() {
    }

    /**
     * Leaves mode at its default of 100.
     */
    public ShowAnswerBean(int isShow) {
        this.isShow = isShow;
    }

    public ShowAnswerBean(int isShow, int mode) {
        this.isShow = isShow;
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}
