package com.example.zcfs.model.entity;

import java.util.List;

/**
 * A page of the courses of a package: total courses, page count and the courses.
 */
public class PackageCourseBean {
    private Integer total;
    private int last_page;
    private List<ClassDetailBean> data;

    public Integer getTotal() { return total; }
    public void setTotal(Integer total) { this.total = total; }
    public int getLast_page() { return last_page; }
    public void setLast_page(int last_page) { this.last_page = last_page; }
    public List<ClassDetailBean> getData() { return data; }
    public void setData(List<ClassDetailBean> data) { this.data = data; }
}
