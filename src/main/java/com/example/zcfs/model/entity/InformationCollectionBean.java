/*
 * Groups one information collection: its id and title, two lists of InfoItemBean form fields in
 * info and content, an optional summary, and numeric flags. It only stores values. The lists are
 * kept as the references passed in, so a caller's later edits to them show through.
 */
package com.example.zcfs.model.entity;

import java.util.List;

public class InformationCollectionBean {
    private Integer collection_id;
    private String collection_title;
    /**
     * info and content hold the same element type, but nothing here copies between them or keeps
     * them in step.
     */
    private List<InfoItemBean> info;
    private String goods_sn;
    private List<InfoItemBean> content;
    /**
     * The flags are Integers, so unset means null, and a test such as is_relation == 1 unboxes and
     * throws on null unless guarded first.
     */
    private Integer is_relation;
    private Integer is_required;
    /**
     * A numeric switch kept apart from summary; the class never reads either one itself.
     */
    private Integer show_summary;
    private String summary;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Integer getShow_summary() {
        return show_summary;
    }

    public void setShow_summary(Integer show_summary) {
        this.show_summary = show_summary;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public List<InfoItemBean> getContent() {
        return content;
    }

    public void setContent(List<InfoItemBean> content) {
        this.content = content;
    }

    public List<InfoItemBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoItemBean> info) {
        this.info = info;
    }

    public String getCollection_title() {
        return collection_title;
    }

    public void setCollection_title(String collection_title) {
        this.collection_title = collection_title;
    }

    public Integer getCollection_id() {
        return collection_id;
    }

    public void setCollection_id(Integer collection_id) {
        this.collection_id = collection_id;
    }

    public Integer getIs_relation() {
        return is_relation;
    }

    public void setIs_relation(Integer is_relation) {
        this.is_relation = is_relation;
    }

    public Integer getIs_required() {
        return is_required;
    }

    public void setIs_required(Integer is_required) {
        this.is_required = is_required;
    }
}
