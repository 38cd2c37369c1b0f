package com.example.zcfs.model.entity;

import java.util.List;

/**
 * Holds a flat record of one item's id, title, content, switch and amount values, a creation time,
 * a list of ClassDetailBean entries and several Integer status fields, all reached through getters
 * and setters. No setter checks or converts its argument, so each value is stored exactly as
 * supplied, null included, and nothing is derived from other fields.
 */
public class JoinPromoteBean {
    private Integer id;
    private String title;
    private String content;
    /**
     * join_on and is_rebate are Integer while join_switch and rebate_on are Strings, so code that
     * tests them must use the matching type; a String flag compared with a number never matches
     * without parsing first.
     */
    private Integer join_on;
    private String join_switch;
    /**
     * The amount is kept as a String, so arithmetic needs parsing, and a null or non-numeric value
     * fails there, not when it is set here.
     */
    private String join_money;
    /**
     * A Long, unlike the String create_time of OrderDetailBean, so it is a raw number; this class
     * fixes no unit for it.
     */
    private Long create_time;
    /**
     * The getter hands back this same list reference and the setter stores the caller's list, so a
     * change made through either side is seen by both.
     */
    private List<ClassDetailBean> goods_list;
    private String rebate_on;
    private Integer is_rebate;
    private Integer has_apply;
    private String remark;

    /**
     * Unset status fields are null; unboxing one, as in join_money_fail == 1, throws
     * NullPointerException.
     */
    private Integer join_money_fail;
    private Integer join_goods_fail;

    private Integer rebate_status;

    private Integer status;

    public Integer getJoin_money_fail() {
        return join_money_fail;
    }

    public void setJoin_money_fail(Integer join_money_fail) {
        this.join_money_fail = join_money_fail;
    }

    public Integer getJoin_goods_fail() {
        return join_goods_fail;
    }

    public void setJoin_goods_fail(Integer join_goods_fail) {
        this.join_goods_fail = join_goods_fail;
    }

    public Integer getRebate_status() {
        return rebate_status;
    }

    public void setRebate_status(Integer rebate_status) {
        this.rebate_status = rebate_status;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getJoin_on() {
        return join_on;
    }

    public void setJoin_on(Integer join_on) {
        this.join_on = join_on;
    }

    public String getJoin_switch() {
        return join_switch;
    }

    public void setJoin_switch(String join_switch) {
        this.join_switch = join_switch;
    }

    public String getJoin_money() {
        return join_money;
    }

    public void setJoin_money(String join_money) {
        this.join_money = join_money;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public List<ClassDetailBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<ClassDetailBean> goods_list) {
        this.goods_list = goods_list;
    }

    public String getRebate_on() {
        return rebate_on;
    }

    public void setRebate_on(String rebate_on) {
        this.rebate_on = rebate_on;
    }

    public Integer getIs_rebate() {
        return is_rebate;
    }

    public void setIs_rebate(Integer is_rebate) {
        this.is_rebate = is_rebate;
    }

    public Integer getHas_apply() {
        return has_apply;
    }

    public void setHas_apply(Integer has_apply) {
        this.has_apply = has_apply;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
