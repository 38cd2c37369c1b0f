/*
 * Carries the five values of one answered-question event, all set together by the constructor in
 * the order answer, id, typeId, position, isRight.
 */
package com.example.zcfs.model.entity;

/**
 * Event: a question was answered (answer, question id, type, position in the list, 1 right / other wrong).
 */
public class DoneBean {
    private String answer;
    private int id;
    private int typeId;
    private int position;
    private int isRight;

    /**
     * Three adjacent int parameters (id, typeId, position) come before isRight, so swapping any of
     * them still compiles but stores wrong values.
     */
    public DoneBean(String answer, int id, int typeId, int position, int isRight) {
        this.answer = answer;
        this.id = id;
        this.typeId = typeId;
        this.position = position;
        this.isRight = isRight;
    }

    public String getAnswer() { return answer; }
    public void setAnswer(String answer) { this.answer = answer; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getTypeId() { return typeId; }
    public void setTypeId(int typeId) { this.typeId = typeId; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public int getIsRight() { return isRight; }
    public void setIsRight(int isRight) { this.isRight = isRight; }
}
