/*
 * Holds one question-bank entry. The bank list nests entries of this same type, so a category can
 * carry its banks without a second class. No field is derived from another.
 */
package com.example.zcfs.model.entity;

import java.util.List;

/**
 * A question-bank category, bank or subject; isSelect and isCheck are client-side.
 */
public class CerListBean {
    private Integer id;
    private String title;
    private String thumb;
    private String icon;
    /**
     * Boxed, so a missing subject_id or cate_id stays null rather than 0. Unboxing either into an
     * int throws NullPointerException.
     */
    private Integer subject_id;
    private Integer cate_id;
    private List<CerListBean> bank;
    /**
     * isSelect and isCheck are separate int flags, both 0 until set, so one entry can be selected
     * and checked independently.
     */
    private int isSelect;
    private int isCheck;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public Integer getSubject_id() { return subject_id; }
    public void setSubject_id(Integer subject_id) { this.subject_id = subject_id; }
    public Integer getCate_id() { return cate_id; }
    public void setCate_id(Integer cate_id) { this.cate_id = cate_id; }
    public List<CerListBean> getBank() { return bank; }
    public void setBank(List<CerListBean> bank) { this.bank = bank; }
    public int getIsSelect() { return isSelect; }
    public void setIsSelect(int isSelect) { this.isSelect = isSelect; }
    public int getIsCheck() { return isCheck; }
    public void setIsCheck(int isCheck) { this.isCheck = isCheck; }
}
