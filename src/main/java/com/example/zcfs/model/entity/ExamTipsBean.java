package com.example.zcfs.model.entity;

/**
 * Where a question type starts in an exam, and whether it is done (local).
 */
public class ExamTipsBean {
    private int position;
    private int isDone;

    public ExamTipsBean(int position) {
        this.position = position;
    }

    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public int getIsDone() { return isDone; }
    public void setIsDone(int isDone) { this.isDone = isDone; }
}
