/*
 * Groups a list of QuestionChapterBean entries with one separate QuestionChapterBean subject and
 * an Integer wrong_number, through getters and setters only.
 */
package com.example.zcfs.model.entity;

import java.util.List;

public class MyQuestionBankBean {
    /**
     * Stored and returned by reference, so callers share one list with this object.
     */
    private List<QuestionChapterBean> data;

    public Integer getWrong_number() {
        return wrong_number;
    }

    public void setWrong_number(Integer wrong_number) {
        this.wrong_number = wrong_number;
    }

    private Integer wrong_number;


    private QuestionChapterBean subject;

    public QuestionChapterBean getSubject() {
        return subject;
    }

    public void setSubject(QuestionChapterBean subject) {
        this.subject = subject;
    }


    public List<QuestionChapterBean> getData() {
        return data;
    }

    public void setData(List<QuestionChapterBean> data) {
        this.data = data;
    }
}
