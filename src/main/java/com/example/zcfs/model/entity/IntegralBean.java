/*
 * Holds one points-history entry: a remark, a creation time string, the direction code and the
 * amount.
 */
package com.example.zcfs.model.entity;

/**
 * A points record: set_type 1 earned, 2 spent.
 */
public class IntegralBean {
    private String remark;
    private String wap_create_time;
    /**
     * Boxed, so null when absent; compare it with equals, or check for null before unboxing.
     */
    private Integer set_type;
    /**
     * Kept as a string, so it is shown as given, not parsed into a number.
     */
    private String point;

    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getWap_create_time() { return wap_create_time; }
    public void setWap_create_time(String wap_create_time) { this.wap_create_time = wap_create_time; }
    public Integer getSet_type() { return set_type; }
    public void setSet_type(Integer set_type) { this.set_type = set_type; }
    public String getPoint() { return point; }
    public void setPoint(String point) { this.point = point; }
}
