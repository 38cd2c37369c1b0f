/*
 * Gson target for the Mine tab's profile reply: identity, points, VIP and expiry state, sign-in,
 * rebate and unread flags, and a nested object whose data array holds the recent courses. It only
 * stores what was parsed; nothing is derived here.
 */
package com.example.zcfs.model.entity;

import java.util.List;

/**
 * The "Mine" tab profile, with the courses the user studied last.
 */
public class UserDataBean {
    private String nickname;
    private String avatar;
    private String mobile;
    private Integer point;
    private Integer is_vip;
    /**
     * Kept as the server's text; this class does no date parsing.
     */
    private String expire_time;
    private Integer is_expired;
    private Integer is_show_vip;
    /**
     * The one primitive flag: a reply without is_sign reads as 0. Each other numeric field is an
     * Integer that stays null when absent, so it needs a null check before unboxing or comparing
     * it to an int.
     */
    private int is_sign;
    private Integer is_rebate;
    private String rebate_on;
    private Integer has_new;
    /**
     * Adds one more level of nesting: the courses are reached as getList().getData(), and either
     * step is null when the reply omits it.
     */
    private ListBean list;

    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public Integer getPoint() { return point; }
    public void setPoint(Integer point) { this.point = point; }
    public Integer getIs_vip() { return is_vip; }
    public void setIs_vip(Integer is_vip) { this.is_vip = is_vip; }
    public String getExpire_time() { return expire_time; }
    public void setExpire_time(String expire_time) { this.expire_time = expire_time; }
    public Integer getIs_expired() { return is_expired; }
    public void setIs_expired(Integer is_expired) { this.is_expired = is_expired; }
    public Integer getIs_show_vip() { return is_show_vip; }
    public void setIs_show_vip(Integer is_show_vip) { this.is_show_vip = is_show_vip; }
    public int getIs_sign() { return is_sign; }
    public void setIs_sign(int is_sign) { this.is_sign = is_sign; }
    public Integer getIs_rebate() { return is_rebate; }
    public void setIs_rebate(Integer is_rebate) { this.is_rebate = is_rebate; }
    public String getRebate_on() { return rebate_on; }
    public void setRebate_on(String rebate_on) { this.rebate_on = rebate_on; }
    public Integer getHas_new() { return has_new; }
    public void setHas_new(Integer has_new) { this.has_new = has_new; }
    public ListBean getList() { return list; }
    public void setList(ListBean list) { this.list = list; }

    /** The courses studied last. */
    public static class ListBean {
        private List<ClassDetailBean> data;

        public List<ClassDetailBean> getData() { return data; }
        public void setData(List<ClassDetailBean> data) { this.data = data; }
    }
}
