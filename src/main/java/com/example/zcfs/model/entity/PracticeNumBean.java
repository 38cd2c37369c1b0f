/*
 * Bundles two lists of ScreeningTypeBean, cateList and data, with a list of Integer values,
 * limitList, through getters and setters that store and return each list by reference.
 */
package com.example.zcfs.model.entity;

import java.util.List;

public class PracticeNumBean {

    private List<ScreeningTypeBean> cateList;

    public List<ScreeningTypeBean> getCateList() {
        return cateList;
    }

    public void setCateList(List<ScreeningTypeBean> cateList) {
        this.cateList = cateList;
    }

    public List<Integer> getLimitList() {
        return limitList;
    }

    public void setLimitList(List<Integer> limitList) {
        this.limitList = limitList;
    }

    /**
     * Elements are boxed, so a null entry throws NullPointerException when unboxed.
     */
    private List<Integer> limitList;
    private List<ScreeningTypeBean> data;

    public List<ScreeningTypeBean> getData() {
        return data;
    }

    public void setData(List<ScreeningTypeBean> data) {
        this.data = data;
    }

}
