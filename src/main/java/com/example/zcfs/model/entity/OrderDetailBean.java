/*
 * Holds the full detail of one order: identifiers, prices and deductions as Strings, status and
 * type codes, goods data, expiry values, subject and chapter ids, points, coupon and rebate data,
 * and payment text. Fields are declared in scattered places among the accessors, but each is
 * private and reached only through its own getter and setter, none of which validates or converts.
 * Money values are Strings and must be parsed before arithmetic, while ids, codes and counts are
 * boxed Integers that stay null when unset.
 */
package com.example.zcfs.model.entity;

public class OrderDetailBean {
    private Integer id;
    private String order_sn;
    /**
     * price, pay_price, coupon_deducted, point_deducted and rebate_deducted are all Strings, so
     * any check that deductions reconcile with the paid amount has to parse each one; new
     * BigDecimal(text) keeps decimal amounts exact where double would not, and throws
     * NumberFormatException on non-numeric text.
     */
    private String price;
    private String pay_price;
    private Integer order_status;
    /**
     * create_time is text while pay_expire_time is an Integer, so the two cannot be compared
     * without converting one, and this class does no conversion.
     */
    private String create_time;
    private Integer pay_expire_time;
    private Integer goods_id;
    /**
     * The goods fields are set independently, so goods_type_text is not derived from goods_type by
     * this class and may not match it.
     */
    private String goods_name;
    private String goods_sn;
    private Integer goods_type;
    private String goods_type_text;
    /**
     * surplus and expire_month are boxed; an unset one is null, and unboxing it, as in surplus >
     * 0, throws NullPointerException.
     */
    private Integer surplus;
    private String thumb;
    /**
     * These time values are already text and are returned exactly as set, with no parsing or
     * formatting here.
     */
    private String over_time_text;
    private String expire_time_text;
    private String wap_expire_time_text;
    private Integer expire_month;

    public Integer getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(Integer subject_id) {
        this.subject_id = subject_id;
    }

    public Integer getNo_end_exam() {
        return no_end_exam;
    }

    public void setNo_end_exam(Integer no_end_exam) {
        this.no_end_exam = no_end_exam;
    }

    public Integer getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(Integer chapter_id) {
        this.chapter_id = chapter_id;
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

    public String getCoupon_deducted() {
        return coupon_deducted;
    }

    public void setCoupon_deducted(String coupon_deducted) {
        this.coupon_deducted = coupon_deducted;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public Integer getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(Integer coupon_id) {
        this.coupon_id = coupon_id;
    }

    private Integer subject_id; //科目id
    private Integer no_end_exam; //不限考试时间

    public Integer getRebate_proportion() {
        return rebate_proportion;
    }

    public void setRebate_proportion(Integer rebate_proportion) {
        this.rebate_proportion = rebate_proportion;
    }

    private Integer chapter_id; //章节id
    /**
     * mode and point are plain Integers stored without range checks, so any value, negative
     * included, is kept.
     */
    private Integer mode;
    private String subject_title; //科目标题
    private String coupon_deducted;
    private String pay_time;
    private Integer point;
    private Integer coupon_id;
    /**
     * An Integer, so integer-only division truncates: 15 / 100 gives 0, and a double operand is
     * needed to get a fractional result.
     */
    private Integer rebate_proportion; //返点比例

    public String getPoint_deducted() {
        return point_deducted;
    }

    public void setPoint_deducted(String point_deducted) {
        this.point_deducted = point_deducted;
    }

    public String getRebate_deducted() {
        return rebate_deducted;
    }

    public void setRebate_deducted(String rebate_deducted) {
        this.rebate_deducted = rebate_deducted;
    }

    private String point_deducted;   //积分扣减
    private String rebate_deducted;   //返利扣减

    public String getPay_type_text() {
        return pay_type_text;
    }


    public void setPay_type_text(String pay_type_text) {
        this.pay_type_text = pay_type_text;
    }

    private String pay_type_text;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public Integer getOrder_status() {
        return order_status;
    }

    public void setOrder_status(Integer order_status) {
        this.order_status = order_status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public Integer getPay_expire_time() {
        return pay_expire_time;
    }

    public void setPay_expire_time(Integer pay_expire_time) {
        this.pay_expire_time = pay_expire_time;
    }

    public Integer getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(Integer goods_id) {
        this.goods_id = goods_id;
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

    public Integer getExpire_month() {
        return expire_month;
    }

    public void setExpire_month(Integer expire_month) {
        this.expire_month = expire_month;
    }

    public String getGoods_type_text() {
        return goods_type_text;
    }

    public void setGoods_type_text(String goods_type_text) {
        this.goods_type_text = goods_type_text;
    }

    public Integer getSurplus() {
        return surplus;
    }

    public void setSurplus(Integer surplus) {
        this.surplus = surplus;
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

    public String getExpire_time_text() {
        return expire_time_text;
    }

    public void setExpire_time_text(String expire_time_text) {
        this.expire_time_text = expire_time_text;
    }

    public String getWap_expire_time_text() {
        return wap_expire_time_text;
    }

    public void setWap_expire_time_text(String wap_expire_time_text) {
        this.wap_expire_time_text = wap_expire_time_text;
    }
}
