/*
 * Carries an audio playback command as an int status code plus an isClose flag, filled through one
 * of three constructors or through the setters, with no checks on either value.
 */
package com.example.zcfs.model.entity;

//播放音频
public class AudioPlayType {


    /**
     * status : 1
     */
    //播放 1 继续播放 2 暂停3  下一首3
    private int status;

    //    关闭弹窗   1 关闭 0 继续
    private int isClose;

    public AudioPlayType() {
    }

    /**
     * Leaves isClose at its int default of 0, the value that field's comment maps to 继续.
     */
    public AudioPlayType(int status) {
        this.status = status;
    }

    public AudioPlayType(int status, int isClose) {
        this.status = status;
        this.isClose = isClose;
    }

    public int getIsClose() {
        return isClose;
    }

    public void setIsClose(int isClose) {
        this.isClose = isClose;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
