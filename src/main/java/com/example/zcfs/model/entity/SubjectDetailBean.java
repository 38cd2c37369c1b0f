/*
 * Holds one subject's practice summary: title, total and done question counts, a percentage,
 * simulation and real exam counts, wrong-question count, chapters and share data. Chapters sit one
 * level down, in ChapterList's data list of QuestionChapterBean, so a caller reaches them through
 * getChapterList().getData(), and either step may give null when unset. Setters store values as
 * given.
 */
package com.example.zcfs.model.entity;

import java.util.List;

public class SubjectDetailBean {

    private String subject_title;
    private Integer question_number;
    private Integer done_question_number;
    /**
     * Kept as the text it was given; nothing here computes it from question_number and
     * done_question_number, so it can differ from their ratio when they are set separately.
     */
    private String percentage;
    private Integer simulation_exam_number;
    private Integer real_exam_number;
    private Integer error_question_number;
    private ChapterList chapterList;
    private ShareBean share;

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public String getSubject_title() {
        return subject_title;
    }

    public void setSubject_title(String subject_title) {
        this.subject_title = subject_title;
    }

    public Integer getQuestion_number() {
        return question_number;
    }

    public void setQuestion_number(Integer question_number) {
        this.question_number = question_number;
    }

    public Integer getDone_question_number() {
        return done_question_number;
    }

    public void setDone_question_number(Integer done_question_number) {
        this.done_question_number = done_question_number;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public Integer getSimulation_exam_number() {
        return simulation_exam_number;
    }

    public void setSimulation_exam_number(Integer simulation_exam_number) {
        this.simulation_exam_number = simulation_exam_number;
    }

    public Integer getReal_exam_number() {
        return real_exam_number;
    }

    public void setReal_exam_number(Integer real_exam_number) {
        this.real_exam_number = real_exam_number;
    }

    public Integer getError_question_number() {
        return error_question_number;
    }

    public void setError_question_number(Integer error_question_number) {
        this.error_question_number = error_question_number;
    }

    public ChapterList getChapterList() {
        return chapterList;
    }

    public void setChapterList(ChapterList chapterList) {
        this.chapterList = chapterList;
    }

    /**
     * A non-static inner class: each instance holds a reference to its enclosing
     * SubjectDetailBean, and code outside this class must create one as bean.new ChapterList().
     */
    public class ChapterList {

        private List<QuestionChapterBean> data;

        public List<QuestionChapterBean> getData() {
            return data;
        }

        public void setData(List<QuestionChapterBean> data) {
            this.data = data;
        }
    }
}
