/*
 * Collects search results into five lists by kind: articles as InformationListBean, course, live
 * and package entries as ClassDetailBean, and questions as QuestionChapterBean. It is a plain
 * holder without parceling, and each getter returns the stored list, which stays null until set.
 */
package com.example.zcfs.model.entity;

import java.util.List;

public class SearchCourseBean {
    private List<InformationListBean> article;
    private List<ClassDetailBean> course;
    private List<ClassDetailBean> live;
    private List<ClassDetailBean> package_app;
    /**
     * Reuses the chapter type, so question results carry the same fields as chapter entries.
     */
    private List<QuestionChapterBean> question;

    public List<QuestionChapterBean> getQuestion() {
        return question;
    }

    public void setQuestion(List<QuestionChapterBean> question) {
        this.question = question;
    }

    public List<ClassDetailBean> getLive() {
        return live;
    }

    public void setLive(List<ClassDetailBean> live) {
        this.live = live;
    }
    public List<ClassDetailBean> getCourse() {
        return course;
    }
    public void setCourse(List<ClassDetailBean> course) {
        this.course = course;
    }

    public List<ClassDetailBean> getPackage_app() {
        return package_app;
    }

    public void setPackage_app(List<ClassDetailBean> package_app) {
        this.package_app = package_app;
    }

    public List<InformationListBean> getArticle() {
        return article;
    }

    public void setArticle(List<InformationListBean> article) {
        this.article = article;
    }
}
