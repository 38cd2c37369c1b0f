package com.example.zcfs.model.entity;

/**
 * Event: go on from the question at position.
 */
public class NextQuestionBean {
    private int position;

    public NextQuestionBean(int position) {
        this.position = position;
    }

    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
}
