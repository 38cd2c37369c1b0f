/*
 * Holds one course-type tab's label and an int selection flag; the constructor sets only the
 * label, so isCheck starts at the int default 0.
 */
package com.example.zcfs.model.entity;

/**
 * A course type tab (local).
 */
public class CourseTypeBean {
    private String courseType;
    private int isCheck;

    public CourseTypeBean(String courseType) {
        this.courseType = courseType;
    }

    public String getCourseType() { return courseType; }
    public void setCourseType(String courseType) { this.courseType = courseType; }
    public int getIsCheck() { return isCheck; }
    public void setIsCheck(int isCheck) { this.isCheck = isCheck; }
}
