/*
 * Holds one user's earnings summary: identity fields, period totals as Double, balances and
 * withdrawal amounts as String, and counts and status as Integer. It has only getters and setters
 * with no checks, so a null stored stays null. The mixed representation matters to callers: the
 * Double amounts can be added directly, while the String amounts must be parsed first.
 */
package com.example.zcfs.model.entity;

public class MyEarnBean {

    /**
     * Two identifiers, id and user_id, are each set independently; nothing in this class ties one
     * to the other.
     */
    private Integer id;
    private String avatar;
    private String nickname;
    private String level_title;
    /**
     * Double amounts carry binary rounding, so 0.1 + 0.2 comes out as 0.30000000000000004 and
     * should be rounded before display or equality tests.
     */
    private Double today_money;
    private Double yesterday_money;
    private Double month_money;
    private Double premonth_money;
    private Double apply_money;
    private String withdraw_day;
    /**
     * balance, tobe_balance and withdraw_money are Strings while apply_money is a Double, so
     * comparing a withdrawal with a balance means converting one side; Double.parseDouble throws
     * NumberFormatException on non-numeric text and NullPointerException on null.
     */
    private String balance;
    private String tobe_balance;
    /**
     * Returned exactly as set; no formatting or markup handling happens in this class.
     */
    private String rebate_rule_content;
    private Integer status;
    /**
     * Counts are boxed; unboxing an unset one, as in withdraw_count > 0, throws
     * NullPointerException.
     */
    private Integer withdraw_count;
    private Integer user_id;
    private String withdraw_money;
    private Integer apply_count;

    public Integer getApply_count() {
        return apply_count;
    }

    public void setApply_count(Integer apply_count) {
        this.apply_count = apply_count;
    }

    public String getWithdraw_money() {
        return withdraw_money;
    }

    public void setWithdraw_money(String withdraw_money) {
        this.withdraw_money = withdraw_money;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public Integer getWithdraw_count() {
        return withdraw_count;
    }

    public void setWithdraw_count(Integer withdraw_count) {
        this.withdraw_count = withdraw_count;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Double getToday_money() {
        return today_money;
    }

    public void setToday_money(Double today_money) {
        this.today_money = today_money;
    }

    public Double getYesterday_money() {
        return yesterday_money;
    }

    public void setYesterday_money(Double yesterday_money) {
        this.yesterday_money = yesterday_money;
    }

    public Double getMonth_money() {
        return month_money;
    }

    public void setMonth_money(Double month_money) {
        this.month_money = month_money;
    }

    public Double getPremonth_money() {
        return premonth_money;
    }

    public void setPremonth_money(Double premonth_money) {
        this.premonth_money = premonth_money;
    }

    public Double getApply_money() {
        return apply_money;
    }

    public void setApply_money(Double apply_money) {
        this.apply_money = apply_money;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getTobe_balance() {
        return tobe_balance;
    }

    public void setTobe_balance(String tobe_balance) {
        this.tobe_balance = tobe_balance;
    }

    public String getLevel_title() {
        return level_title;
    }

    public void setLevel_title(String level_title) {
        this.level_title = level_title;
    }

    public String getWithdraw_day() {
        return withdraw_day;
    }

    public void setWithdraw_day(String withdraw_day) {
        this.withdraw_day = withdraw_day;
    }

    public String getRebate_rule_content() {
        return rebate_rule_content;
    }

    public void setRebate_rule_content(String rebate_rule_content) {
        this.rebate_rule_content = rebate_rule_content;
    }
}
