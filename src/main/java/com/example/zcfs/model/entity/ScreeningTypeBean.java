/*
 * Holds one filter option of the practice screen as the server sends it, plus a local selection
 * mark. The one-argument constructor builds an option that carries only a title, leaving id, cate
 * and question_number null.
 */
package com.example.zcfs.model.entity;

/**
 * A filter choice of the practice screen (category, question type or count); isSelect is client-side.
 */
public class ScreeningTypeBean {
    private Integer id;
    private Integer cate;
    private String title;
    private Integer question_number;
    /**
     * A primitive, so every parsed or newly built option starts unselected at 0 until the screen
     * sets it.
     */
    private int isSelect;

    public ScreeningTypeBean() {}
    public ScreeningTypeBean(String title) {
        this.title = title;
    }

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public Integer getCate() { return cate; }
    public void setCate(Integer cate) { this.cate = cate; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public Integer getQuestion_number() { return question_number; }
    public void setQuestion_number(Integer question_number) { this.question_number = question_number; }
    public int getIsSelect() { return isSelect; }
    public void setIsSelect(int isSelect) { this.isSelect = isSelect; }
}
