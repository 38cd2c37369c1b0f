/*
 * Groups one page of articles with the banner and category list that arrive in the same response.
 */
package com.example.zcfs.model.entity;

import java.util.List;

/**
 * A page of articles, with the banner and the article categories.
 */
public class InforDataBean {
    private BannerBean banner;
    private List<InformationKindBean> categorys;
    private List<InformationListBean> data;
    /**
     * Number of the final page; comparing the current page number to it tells a pager whether more
     * pages exist.
     */
    private int last_page;

    public BannerBean getBanner() { return banner; }
    public void setBanner(BannerBean banner) { this.banner = banner; }
    public List<InformationKindBean> getCategorys() { return categorys; }
    public void setCategorys(List<InformationKindBean> categorys) { this.categorys = categorys; }
    public List<InformationListBean> getData() { return data; }
    public void setData(List<InformationListBean> data) { this.data = data; }
    public int getLast_page() { return last_page; }
    public void setLast_page(int last_page) { this.last_page = last_page; }
}
