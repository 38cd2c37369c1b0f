/*
 * Holds one promotion-team member's profile and totals: names, avatar, mobile, level title, last
 * login time, a days string and three numeric totals.
 */
package com.example.zcfs.model.entity;

/**
 * A member of the user's promotion team.
 */
public class PromoteGroupDetailBean {
    private String nickname;
    private String avatar;
    /**
     * Held as a string, so leading zeros and any prefix are kept as received.
     */
    private String mobile;
    private String parent_nickname;
    private String level_title;
    private String last_login_time;
    /**
     * Kept as a string, like last_login_time, so no date parsing happens in this class.
     */
    private String days;
    /**
     * The three totals are boxed Doubles, so each is null when absent; using one in arithmetic
     * without a null check unboxes it and throws NullPointerException.
     */
    private Double total_profit;
    private Double total_order;
    private Double direct_total;

    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getParent_nickname() { return parent_nickname; }
    public void setParent_nickname(String parent_nickname) { this.parent_nickname = parent_nickname; }
    public String getLevel_title() { return level_title; }
    public void setLevel_title(String level_title) { this.level_title = level_title; }
    public String getLast_login_time() { return last_login_time; }
    public void setLast_login_time(String last_login_time) { this.last_login_time = last_login_time; }
    public String getDays() { return days; }
    public void setDays(String days) { this.days = days; }
    public Double getTotal_profit() { return total_profit; }
    public void setTotal_profit(Double total_profit) { this.total_profit = total_profit; }
    public Double getTotal_order() { return total_order; }
    public void setTotal_order(Double total_order) { this.total_order = total_order; }
    public Double getDirect_total() { return direct_total; }
    public void setDirect_total(Double direct_total) { this.direct_total = direct_total; }
}
