/*
 * Holds a user's VIP state and the classes listed under it: an expiry flag and time, a permanent
 * flag, the VIP flag and text, whether the user has an order and a bound phone, a list of
 * ClassDetailBean, share data and an H5 link. It only stores values; each getter returns the field
 * itself and each setter replaces it without checks. The sample above shows just is_vip and list;
 * the other fields have no sample values.
 */
package com.example.zcfs.model.entity;

import java.util.List;

public class VipDataBean {

    /**
     * is_vip : 0
     * list : [{"id":"10","title":"经济法基础","detail":[],"progress":0,"total_chapter":12,"learned_chapter":0,"recent_chapter":""},{"id":"1","title":"初级会计实务","detail":[],"progress":0,"total_chapter":22,"learned_chapter":0,"recent_chapter":""},{"id":"9","title":"初级会计职称实务","detail":[],"progress":0,"total_chapter":22,"learned_chapter":0,"recent_chapter":""},{"id":"126","title":"3","detail":[],"progress":0,"total_chapter":0,"learned_chapter":0,"recent_chapter":""},{"id":"127","title":"54","detail":[],"progress":0,"total_chapter":0,"learned_chapter":0,"recent_chapter":""},{"id":"98","title":"16","detail":[],"progress":0,"total_chapter":0,"learned_chapter":0,"recent_chapter":""},{"id":"123","title":"初级会计1班","detail":[],"progress":0,"total_chapter":0,"learned_chapter":0,"recent_chapter":""},{"id":"97","title":"初级职称","detail":[],"progress":0,"total_chapter":0,"learned_chapter":0,"recent_chapter":""},{"id":"69","title":"4654321356456456","detail":[],"progress":0,"total_chapter":0,"learned_chapter":0,"recent_chapter":""},{"id":"33","title":"110","detail":[],"progress":0,"total_chapter":0,"learned_chapter":0,"recent_chapter":""},{"id":"131","title":"中级会计1","detail":[],"progress":0,"total_chapter":0,"learned_chapter":0,"recent_chapter":""},{"id":"130","title":"初级会计班2","detail":[],"progress":0,"total_chapter":0,"learned_chapter":0,"recent_chapter":""},{"id":"129","title":"中页资料","detail":[],"progress":0,"total_chapter":0,"learned_chapter":0,"recent_chapter":""},{"id":"124","title":"初级会计2班","detail":[],"progress":0,"total_chapter":0,"learned_chapter":0,"recent_chapter":""},{"id":"122","title":"初级基础班1班","detail":[],"progress":0,"total_chapter":0,"learned_chapter":0,"recent_chapter":""},{"id":"118","title":"定位班2班","detail":[],"progress":0,"total_chapter":0,"learned_chapter":0,"recent_chapter":""},{"id":"120","title":"双科3班","detail":[],"progress":0,"total_chapter":0,"learned_chapter":0,"recent_chapter":""},{"id":"119","title":"双科2班","detail":[],"progress":0,"total_chapter":0,"learned_chapter":0,"recent_chapter":""},{"id":"117","title":"定位班1班","detail":[],"progress":0,"total_chapter":0,"learned_chapter":0,"recent_chapter":""},{"id":"116","title":"双科1班","detail":[],"progress":0,"total_chapter":0,"learned_chapter":0,"recent_chapter":""},{"id":"115","title":"初级基础1班","detail":[],"progress":0,"total_chapter":0,"learned_chapter":0,"recent_chapter":""}]
     */
    private Integer is_expired;
    /**
     * Kept as text exactly as set; nothing here parses it or ties it to is_expired or
     * is_permanent.
     */
    private String expire_time;
    private Integer is_permanent;
    private Integer is_vip;
    private String vip_text;
    private Integer is_has_order;
    private Integer is_bind_phone;
    /**
     * In the sample each entry has a string id, a title, an empty detail array, progress,
     * total_chapter, learned_chapter and recent_chapter; the getter returns this list itself, so
     * changes made through it show in the bean.
     */
    private List<ClassDetailBean> list;
    private ShareBean share;
    private String h5_link;

    public String getH5_link() {
        return h5_link;
    }

    public void setH5_link(String h5_link) {
        this.h5_link = h5_link;
    }

    public Integer getIs_expired() {
        return is_expired;
    }

    public void setIs_expired(Integer is_expired) {
        this.is_expired = is_expired;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public Integer getIs_permanent() {
        return is_permanent;
    }

    public void setIs_permanent(Integer is_permanent) {
        this.is_permanent = is_permanent;
    }

    /**
     * Returns null if is_vip was never set; the sample gives 0.
     */
    public Integer getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(Integer is_vip) {
        this.is_vip = is_vip;
    }

    public List<ClassDetailBean> getList() {
        return list;
    }

    public void setList(List<ClassDetailBean> list) {
        this.list = list;
    }

    public String getVip_text() {
        return vip_text;
    }

    public void setVip_text(String vip_text) {
        this.vip_text = vip_text;
    }

    public Integer getIs_has_order() {
        return is_has_order;
    }

    public void setIs_has_order(Integer is_has_order) {
        this.is_has_order = is_has_order;
    }

    public Integer getIs_bind_phone() {
        return is_bind_phone;
    }

    public void setIs_bind_phone(Integer is_bind_phone) {
        this.is_bind_phone = is_bind_phone;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }
}
