/*
 * Pairs a display name with a boxed count, both given to the constructor; num may be null because
 * it is an Integer.
 */
package com.example.zcfs.model.entity;

/**
 * A count on the question-bank home (local).
 */
public class QuestionNumBean {
    private String name;
    private Integer num;

    public QuestionNumBean(String name, Integer num) {
        this.name = name;
        this.num = num;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Integer getNum() { return num; }
    public void setNum(Integer num) { this.num = num; }
}
