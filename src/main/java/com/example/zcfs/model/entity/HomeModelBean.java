/*
 * Holds one entry shown inside a home page block as a single flat bean. The entry may be a course,
 * a category link, a poster or a topic; each kind fills the fields it needs and leaves the rest
 * unset. HomePublicBean keeps a list of these as its items. There is no logic: each field has a
 * plain getter and setter, and none of them reads another field. Boxed fields stay null until set,
 * while price, a primitive double, reads 0.0.
 */
package com.example.zcfs.model.entity;

public class HomeModelBean {
    /**
     * id, item_id and thumb_id are separate Integers; the bean never links one to another.
     */
    private Integer id;
    private String title;
    private String thumb;
    /**
     * Stored as a raw String; nothing here checks its form or ties it to link_type or menu_type.
     */
    private String link;
    private Integer item_id;
    private Integer thumb_id;
    /**
     * A String, unlike the Integer goods_type, so it must be compared as text.
     */
    private String menu_type;
    private String goods_sn;
    private String goods_name;
    private Integer goods_type;

    //课程
    private String author;
    /**
     * A Long holds counts beyond the int range; null here means the count was not supplied, not
     * that it is zero.
     */
    private Long views;  //浏览量
    private Integer live_status;
    private String update_time_text;
    /**
     * A primitive double, so an entry with no price reads 0.0 and looks the same as a free one,
     * whereas share_money stays null when unset.
     */
    private double price;
    private Integer course_mode;  //普通模式1、密闭模式

    //分类导航
    private String cate_title;

    //营销海报
    private String link_title;  //topic下链接标题

    //话题
    private String seo_title;

    //编码图片
    private String link_type;

    private Integer course_count;

    private Integer course_type;   //1一对一 3大班

    private Integer course_people;

    private String live_time_text;

    /**
     * buy_num and virtual_buy_num are kept apart and the bean never adds them, so a caller wanting
     * both must sum them itself; for example, 12 and 30 give 42.
     */
    private Integer buy_num;
    private Integer virtual_buy_num;
    /**
     * Independent of buy_num; no method relates the two.
     */
    private Integer study_num;

    private Integer subject_id;  //科目

    /**
     * Text kept alongside the numeric goods_type; nothing keeps the two in step.
     */
    private String goods_type_name;  //付费类型
    private Integer people_number;
    /**
     * share_money and commission_money are boxed Doubles, so they are null when unset, and
     * unboxing them to double before a value arrives throws a NullPointerException.
     */
    private Double share_money;
    private Double commission_money;
    private String path;
    /**
     * An Integer code rather than a boolean, null until set.
     */
    private Integer is_rebate;

    public Integer getIs_rebate() {
        return is_rebate;
    }

    public void setIs_rebate(Integer is_rebate) {
        this.is_rebate = is_rebate;
    }

    public Double getShare_money() {
        return share_money;
    }

    public void setShare_money(Double share_money) {
        this.share_money = share_money;
    }

    public Double getCommission_money() {
        return commission_money;
    }

    public void setCommission_money(Double commission_money) {
        this.commission_money = commission_money;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Integer getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(Integer subject_id) {
        this.subject_id = subject_id;
    }

    public Integer getCourse_people() {
        return course_people;
    }

    public void setCourse_people(Integer course_people) {
        this.course_people = course_people;
    }

    public Integer getCourse_mode() {
        return course_mode;
    }

    public void setCourse_mode(Integer course_mode) {
        this.course_mode = course_mode;
    }

    public Integer getCourse_type() {
        return course_type;
    }

    public void setCourse_type(Integer course_type) {
        this.course_type = course_type;
    }

    public String getLive_time_text() {
        return live_time_text;
    }

    public void setLive_time_text(String live_time_text) {
        this.live_time_text = live_time_text;
    }

    public Integer getCourse_count() {
        return course_count;
    }

    public void setCourse_count(Integer course_count) {
        this.course_count = course_count;
    }

    public String getCate_title() {
        return cate_title;
    }

    public void setCate_title(String cate_title) {
        this.cate_title = cate_title;
    }

    public String getLink_title() {
        return link_title;
    }

    public void setLink_title(String link_title) {
        this.link_title = link_title;
    }

    public String getSeo_title() {
        return seo_title;
    }

    public void setSeo_title(String seo_title) {
        this.seo_title = seo_title;
    }

    public String getLink_type() {
        return link_type;
    }

    public void setLink_type(String link_type) {
        this.link_type = link_type;
    }

    public Long getViews() {
        return views;
    }

    public void setViews(Long views) {
        this.views = views;
    }

    public Integer getLive_status() {
        return live_status;
    }

    public void setLive_status(Integer live_status) {
        this.live_status = live_status;
    }

    public String getUpdate_time_text() {
        return update_time_text;
    }

    public void setUpdate_time_text(String update_time_text) {
        this.update_time_text = update_time_text;
    }

    /**
     * Never null, because the field behind it is primitive.
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public Integer getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(Integer buy_num) {
        this.buy_num = buy_num;
    }

    public Integer getVirtual_buy_num() {
        return virtual_buy_num;
    }

    public void setVirtual_buy_num(Integer virtual_buy_num) {
        this.virtual_buy_num = virtual_buy_num;
    }

    public Integer getStudy_num() {
        return study_num;
    }

    public void setStudy_num(Integer study_num) {
        this.study_num = study_num;
    }

    public String getGoods_type_name() {
        return goods_type_name;
    }

    public void setGoods_type_name(String goods_type_name) {
        this.goods_type_name = goods_type_name;
    }

    public Integer getPeople_number() {
        return people_number;
    }

    public void setPeople_number(Integer people_number) {
        this.people_number = people_number;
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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public Integer getItem_id() {
        return item_id;
    }

    public void setItem_id(Integer item_id) {
        this.item_id = item_id;
    }

    public Integer getThumb_id() {
        return thumb_id;
    }

    public void setThumb_id(Integer thumb_id) {
        this.thumb_id = thumb_id;
    }

    public String getMenu_type() {
        return menu_type;
    }

    public void setMenu_type(String menu_type) {
        this.menu_type = menu_type;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public Integer getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(Integer goods_type) {
        this.goods_type = goods_type;
    }
}
