/*
 * A category node: children holds nested categories of this same type, so a tree of any depth maps
 * onto it. goods wraps the category's course list under a data field. isSelect reads 0 until set.
 */
package com.example.zcfs.model.entity;

import java.util.List;

/**
 * A course category with its sub-categories and, for second-level ones, their courses; isSelect is client-side.
 */
public class CateCourseBean {
    private Integer id;
    private String title;
    private int isSelect;
    /**
     * Null when absent, so check for null before iterating.
     */
    private List<CateCourseBean> children;
    private GoodsBean goods;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getIsSelect() { return isSelect; }
    public void setIsSelect(int isSelect) { this.isSelect = isSelect; }
    public List<CateCourseBean> getChildren() { return children; }
    public void setChildren(List<CateCourseBean> children) { this.children = children; }
    public GoodsBean getGoods() { return goods; }
    public void setGoods(GoodsBean goods) { this.goods = goods; }

    /** The courses of a category. */
    public static class GoodsBean {
        /**
         * Null when the category has no goods data, in the same way as children.
         */
        private List<ClassDetailBean> data;

        public List<ClassDetailBean> getData() { return data; }
        public void setData(List<ClassDetailBean> data) { this.data = data; }
    }
}
