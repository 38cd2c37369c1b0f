/*
 * Describes one earnings record and can also stand for a day group: list holds further
 * PaymentDetailListBean records, so one type serves as both the group and its entries.
 */
package com.example.zcfs.model.entity;

import java.util.List;

/**
 * An earnings record (cost_type 1 order earnings, 2 level-up, 3 withdrawal); list groups the records of one day on the client.
 */
public class PaymentDetailListBean {
    private String days;
    private String title;
    private String title_sn;
    /**
     * Money is a string, so it is shown as received; summing amounts needs parsing first.
     */
    private String money;
    private Integer cost_type;
    /**
     * Boxed like cost_type, so both are null when absent; check for null before unboxing either.
     */
    private Integer withdraw_status;
    private List<PaymentDetailListBean> list;

    public String getDays() { return days; }
    public void setDays(String days) { this.days = days; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTitle_sn() { return title_sn; }
    public void setTitle_sn(String title_sn) { this.title_sn = title_sn; }
    public String getMoney() { return money; }
    public void setMoney(String money) { this.money = money; }
    public Integer getCost_type() { return cost_type; }
    public void setCost_type(Integer cost_type) { this.cost_type = cost_type; }
    public Integer getWithdraw_status() { return withdraw_status; }
    public void setWithdraw_status(Integer withdraw_status) { this.withdraw_status = withdraw_status; }
    public List<PaymentDetailListBean> getList() { return list; }
    public void setList(List<PaymentDetailListBean> list) { this.list = list; }
}
