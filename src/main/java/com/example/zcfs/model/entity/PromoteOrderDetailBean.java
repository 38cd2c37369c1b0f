/*
 * Holds one commission order: two user ids, the buyer's name and avatar, the goods name, type text
 * and thumbnail, the price, the order number, the commission money and the creation time.
 */
package com.example.zcfs.model.entity;

/**
 * An order that earned the user a commission; create_time is epoch seconds.
 */
public class PromoteOrderDetailBean {
    /**
     * Both ids are boxed Integers, so they are null when absent; comparing them with == compares
     * references, which fails for equal values outside the small cached Integer range.
     */
    private Integer user_id;
    private Integer devote_user_id;
    private String buy_nickname;
    private String buy_avatar;
    private String goods_name;
    private String goods_type_text;
    private String thumb;
    /**
     * The price is a string while money is a Double, so the two cannot be compared or combined
     * until price is parsed.
     */
    private String price;
    private String order_sn;
    private Double money;
    /**
     * Epoch seconds in a Long; APIs such as java.util.Date expect milliseconds, so multiply by
     * 1000 first, for example 1 becomes 1000.
     */
    private Long create_time;

    public Integer getUser_id() { return user_id; }
    public void setUser_id(Integer user_id) { this.user_id = user_id; }
    public Integer getDevote_user_id() { return devote_user_id; }
    public void setDevote_user_id(Integer devote_user_id) { this.devote_user_id = devote_user_id; }
    public String getBuy_nickname() { return buy_nickname; }
    public void setBuy_nickname(String buy_nickname) { this.buy_nickname = buy_nickname; }
    public String getBuy_avatar() { return buy_avatar; }
    public void setBuy_avatar(String buy_avatar) { this.buy_avatar = buy_avatar; }
    public String getGoods_name() { return goods_name; }
    public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
    public String getGoods_type_text() { return goods_type_text; }
    public void setGoods_type_text(String goods_type_text) { this.goods_type_text = goods_type_text; }
    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getOrder_sn() { return order_sn; }
    public void setOrder_sn(String order_sn) { this.order_sn = order_sn; }
    public Double getMoney() { return money; }
    public void setMoney(Double money) { this.money = money; }
    public Long getCreate_time() { return create_time; }
    public void setCreate_time(Long create_time) { this.create_time = create_time; }
}
