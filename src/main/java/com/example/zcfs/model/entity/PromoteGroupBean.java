/*
 * Wraps one page of PromoteGroupDetailBean rows with aggregate values: order_count,
 * pay_total_money, total_profit and last_page. There are only getters and setters, so the totals
 * are stored as supplied and never computed from data.
 */
package com.example.zcfs.model.entity;

import java.util.List;

public class PromoteGroupBean {
    private List<PromoteGroupDetailBean> data;
    private Integer order_count;
    /**
     * A Double, so a sum shown as money should be rounded, since binary doubles hold most decimal
     * fractions only approximately.
     */
    private Double pay_total_money;

    public List<PromoteGroupDetailBean> getData() {
        return data;
    }

    public void setData(List<PromoteGroupDetailBean> data) {
        this.data = data;
    }

    public Integer getOrder_count() {
        return order_count;
    }

    public void setOrder_count(Integer order_count) {
        this.order_count = order_count;
    }

    public Double getPay_total_money() {
        return pay_total_money;
    }

    public void setPay_total_money(Double pay_total_money) {
        this.pay_total_money = pay_total_money;
    }

    public Double getTotal_profit() {
        return total_profit;
    }

    public void setTotal_profit(Double total_profit) {
        this.total_profit = total_profit;
    }

    private Double total_profit;

    public Integer getLast_page() {
        return last_page;
    }

    public void setLast_page(Integer last_page) {
        this.last_page = last_page;
    }

    private Integer last_page;
}
