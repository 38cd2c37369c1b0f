/*
 * Pairs a CourseDirectoryBean with a haveSecond flag for the bottom item of a course directory;
 * the constructor sets both, and the setters can replace either later.
 */
package com.example.zcfs.model.entity;

//课程目录 的底部项
public class BottomDirectoryItemBean {

    public BottomDirectoryItemBean(int haveSecond, CourseDirectoryBean bean) {

        this.haveSecond = haveSecond;
        this.bean = bean;

    }

    private int haveSecond;//0 没有二级目录，1，有二级目录
    private CourseDirectoryBean bean;

    public int getHaveSecond() {
        return haveSecond;
    }

    public void setHaveSecond(int haveSecond) {
        this.haveSecond = haveSecond;
    }

    public CourseDirectoryBean getBean() {
        return bean;
    }

    public void setBean(CourseDirectoryBean bean) {
        this.bean = bean;
    }
}
