/*
 * Holds one article's detail: title, thumbnail, body content, category, time, view count, link and
 * description, plus lists of related entries. The neighbouring articles in pro_article and
 * next_article use this same class, so a detail can nest further details to whatever depth the
 * data gives. It has no logic beyond plain getters and setters.
 */
package com.example.zcfs.model.entity;

import java.util.List;

public class InformationDetailBean {
    private Integer id;
    private String title;
    private Integer thumb_id;
    private String thumb;
    private String content;
    private String cate_title;

    /**
     * The time is stored twice, as a Long and as text. Nothing converts one into the other, so
     * they agree only if whoever sets them makes them agree.
     */
    private Long xtime;   //时间
    private String update_time_text; //时间
    /**
     * An Integer here, whereas HomeModelBean keeps its view count as a Long, so moving a value
     * between them needs a conversion.
     */
    private Integer views;  //浏览量
    private String h5_link;

    private Integer orderby;
    /**
     * Self-typed references that stay null until set. A nested bean may itself carry pro_article
     * and next_article, so code walking these links must stop on null.
     */
    private InformationDetailBean pro_article;
    private InformationDetailBean next_article;

    /**
     * tags and other_articles are lists of InformationListBean, a different type from this one,
     * and are held by reference exactly as given to their setters.
     */
    private List<InformationListBean> tags;
    private List<InformationListBean> other_articles;
    private String seo_description;

    public String getSeo_description() {
        return seo_description;
    }

    public void setSeo_description(String seo_description) {
        this.seo_description = seo_description;
    }

    public String getH5_link() {
        return h5_link;
    }

    public void setH5_link(String h5_link) {
        this.h5_link = h5_link;
    }

    public List<InformationListBean> getTags() {
        return tags;
    }

    public void setTags(List<InformationListBean> tags) {
        this.tags = tags;
    }

    public List<InformationListBean> getOther_articles() {
        return other_articles;
    }

    public void setOther_articles(List<InformationListBean> other_articles) {
        this.other_articles = other_articles;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getThumb_id() {
        return thumb_id;
    }

    public void setThumb_id(Integer thumb_id) {
        this.thumb_id = thumb_id;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public Long getXtime() {
        return xtime;
    }

    public void setXtime(Long xtime) {
        this.xtime = xtime;
    }

    public String getUpdate_time_text() {
        return update_time_text;
    }

    public void setUpdate_time_text(String update_time_text) {
        this.update_time_text = update_time_text;
    }

    public Integer getViews() {
        return views;
    }

    public void setViews(Integer views) {
        this.views = views;
    }

    public Integer getOrderby() {
        return orderby;
    }

    public void setOrderby(Integer orderby) {
        this.orderby = orderby;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCate_title() {
        return cate_title;
    }

    public void setCate_title(String cate_title) {
        this.cate_title = cate_title;
    }

    public InformationDetailBean getPro_article() {
        return pro_article;
    }

    public void setPro_article(InformationDetailBean pro_article) {
        this.pro_article = pro_article;
    }

    public InformationDetailBean getNext_article() {
        return next_article;
    }

    public void setNext_article(InformationDetailBean next_article) {
        this.next_article = next_article;
    }
}
