/*
 * Holds the details of one goods order as plain data: identifiers, the goods description, course
 * settings, the money amounts of the order, and the coupon and points options. There is no
 * constructor and no logic. Each field is private and reached only through its own getter and
 * setter, and no method reads any other field. Values therefore stay exactly as the caller sets
 * them, and nothing keeps them consistent with one another. Boxed Integer fields start as null,
 * while the double fields start at 0.0.
 */
package com.example.zcfs.model.entity;

public class GoodsOrderBean {
    private String title;
    /**
     * This and the other Integer fields stay null until their setter runs, so unboxing one into an
     * int before then throws a NullPointerException.
     */
    private Integer buy_point;
    private Integer id;
    private String goods_name;
    private String goods_sn;
    private Integer goods_type;
    /**
     * Kept as text, while the amounts further down are doubles; nothing in the class parses one
     * form or compares it with the other.
     */
    private String price;
    private String goods_type_text;
    private String thumb;
    private String over_time_text;
    private String order_sn;

    private Integer course_people;
    private Integer course_mode;
    private Integer course_type;

    private String price_text;  //价格
    /**
     * These four amounts are primitive doubles, so an unset one reads as 0.0 and cannot be told
     * apart from a real zero. The bean does no arithmetic on them: order_price is not derived from
     * coupon_money or deducted_money, so each value must be set on its own.
     */
    private double coupon_money;
    private double deducted_money;
    private double cash_money;
    private double order_price;

    private Integer discount_type;   //0没有优惠 1折扣 2抵扣
    /**
     * Stored as a String; the class never parses it or checks it against discount_type, so any
     * numeric use needs parsing by the caller.
     */
    private String discount;        //实际优惠百分比

    /**
     * Paired with coupon_msg below; as an Integer the unset case is null, which matches none of
     * the listed codes.
     */
    private Integer coupon_flag;    //0不显示 1使用 2正常
    private String coupon_msg;

    /**
     * Works the same way as coupon_flag, paired with point_msg, and is also null when unset.
     */
    private Integer point_flag;    //0不显示 1使用 2正常
    private String point_msg;

    /**
     * A point count kept apart from deducted_money; the bean holds no rate linking points to
     * money.
     */
    private Integer deducted_point;
    /**
     * An Integer code rather than a boolean, so callers compare numbers and must handle null.
     */
    private Integer is_enable;

    private Integer subject_id;
    private String subject_title;
    /**
     * Independent of course_mode above; no method copies one into the other.
     */
    private Integer mode;

    public Integer getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(Integer subject_id) {
        this.subject_id = subject_id;
    }

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public String getSubject_title() {
        return subject_title;
    }

    public void setSubject_title(String subject_title) {
        this.subject_title = subject_title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    /**
     * Returns a primitive, so unlike the Integer getters this never yields null.
     */
    public double getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(double coupon_money) {
        this.coupon_money = coupon_money;
    }

    public Integer getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(Integer discount_type) {
        this.discount_type = discount_type;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public double getCash_money() {
        return cash_money;
    }

    public void setCash_money(double cash_money) {
        this.cash_money = cash_money;
    }

    public Integer getCoupon_flag() {
        return coupon_flag;
    }

    public void setCoupon_flag(Integer coupon_flag) {
        this.coupon_flag = coupon_flag;
    }

    public String getCoupon_msg() {
        return coupon_msg;
    }

    public void setCoupon_msg(String coupon_msg) {
        this.coupon_msg = coupon_msg;
    }

    public Integer getPoint_flag() {
        return point_flag;
    }

    public void setPoint_flag(Integer point_flag) {
        this.point_flag = point_flag;
    }

    public String getPoint_msg() {
        return point_msg;
    }

    public void setPoint_msg(String point_msg) {
        this.point_msg = point_msg;
    }

    public Integer getIs_enable() {
        return is_enable;
    }

    public void setIs_enable(Integer is_enable) {
        this.is_enable = is_enable;
    }

    public Integer getDeducted_point() {
        return deducted_point;
    }

    public void setDeducted_point(Integer deducted_point) {
        this.deducted_point = deducted_point;
    }

    public double getDeducted_money() {
        return deducted_money;
    }

    public void setDeducted_money(double deducted_money) {
        this.deducted_money = deducted_money;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice_text() {
        return price_text;
    }

    public void setPrice_text(String price_text) {
        this.price_text = price_text;
    }

    public double getOrder_price() {
        return order_price;
    }

    public void setOrder_price(double order_price) {
        this.order_price = order_price;
    }

    public Integer getBuy_point() {
        return buy_point;
    }

    public void setBuy_point(Integer buy_point) {
        this.buy_point = buy_point;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public Integer getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(Integer goods_type) {
        this.goods_type = goods_type;
    }

    public String getGoods_type_text() {
        return goods_type_text;
    }

    public void setGoods_type_text(String goods_type_text) {
        this.goods_type_text = goods_type_text;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getOver_time_text() {
        return over_time_text;
    }

    public void setOver_time_text(String over_time_text) {
        this.over_time_text = over_time_text;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }
}
