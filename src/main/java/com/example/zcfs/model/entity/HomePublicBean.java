/*
 * Carries the settings of one home page block together with the entries it shows. The settings
 * cover style, size, spacing, alignment, colour and scrolling, and the entries are the items list
 * of HomeModelBean. HomeListBean holds one of these as its value. It does nothing beyond storing
 * values, and its Integer settings are null until set.
 */
package com.example.zcfs.model.entity;

import java.util.List;

public class HomePublicBean {
    private Integer style;  //课程样式1：大图，2：小图，3：图文
    private Integer size;
    private String content;  //分类导航|图文
    /**
     * Public and primitive, so it can be read directly as well as through isIs_title, and it is
     * false until set; the accessor name keeps the field's is_ prefix. is_more below works the
     * same way.
     */
    public boolean is_title; //分类导航|图文，是否显示标题
    private String title;  //标题
    public boolean is_more;  //图文
    private Integer margin;  //图文，课程间距，1.标准 2.无
    private Integer padding;
    /**
     * setItems keeps the list reference it is given rather than a copy, so later changes to the
     * caller's list show up here. The field is null if never set.
     */
    private List<HomeModelBean> items;  //课程
    private String text_align;

    /**
     * Plain text with no format check.
     */
    private String color;
    private Integer show_type;//0 并列显示 1 分开显示 2： 仅显示标题 3： 仅显示图片
    private Integer content_style;//1：大横幅，2：标准，3：小横幅，4：轮播
    private Integer slide_type; //1：左右滑动，2：上下滑动，3：静止
    /**
     * An Integer with no default, so a caller laying out rows must handle null.
     */
    private Integer row_num;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Integer getPadding() {
        return padding;
    }

    public void setPadding(Integer padding) {
        this.padding = padding;
    }

    public Integer getStyle() {
        return style;
    }

    public void setStyle(Integer style) {
        this.style = style;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getSlide_type() {
        return slide_type;
    }

    public void setSlide_type(Integer slide_type) {
        this.slide_type = slide_type;
    }

    public Integer getRow_num() {
        return row_num;
    }

    public void setRow_num(Integer row_num) {
        this.row_num = row_num;
    }

    public boolean isIs_title() {
        return is_title;
    }

    public void setIs_title(boolean is_title) {
        this.is_title = is_title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isIs_more() {
        return is_more;
    }

    public void setIs_more(boolean is_more) {
        this.is_more = is_more;
    }

    public Integer getMargin() {
        return margin;
    }

    public void setMargin(Integer margin) {
        this.margin = margin;
    }

    public List<HomeModelBean> getItems() {
        return items;
    }

    public void setItems(List<HomeModelBean> items) {
        this.items = items;
    }

    public String getText_align() {
        return text_align;
    }

    public void setText_align(String text_align) {
        this.text_align = text_align;
    }

    public Integer getShow_type() {
        return show_type;
    }

    public void setShow_type(Integer show_type) {
        this.show_type = show_type;
    }

    public Integer getContent_style() {
        return content_style;
    }

    public void setContent_style(Integer content_style) {
        this.content_style = content_style;
    }
}
