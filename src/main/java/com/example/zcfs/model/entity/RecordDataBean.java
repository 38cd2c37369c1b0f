/*
 * Holds one page of ClassDetailBean records and the last page number, as a plain object with no
 * parceling support.
 */
package com.example.zcfs.model.entity;

import java.util.List;

public class RecordDataBean {
    private Integer last_page;
    private List<ClassDetailBean> data;

    public Integer getLast_page() {
        return last_page;
    }

    public void setLast_page(Integer last_page) {
        this.last_page = last_page;
    }

    public List<ClassDetailBean> getData() {
        return data;
    }

    public void setData(List<ClassDetailBean> data) {
        this.data = data;
    }
}
