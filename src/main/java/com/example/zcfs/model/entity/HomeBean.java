package com.example.zcfs.model.entity;

import java.util.List;

/**
 * The home page or a micro page: its modules, and whether the user may become a promoter.
 */
public class HomeBean {
    private List<HomeListBean> list;
    private Integer is_canbe_rebater;

    public List<HomeListBean> getList() { return list; }
    public void setList(List<HomeListBean> list) { this.list = list; }
    public Integer getIs_canbe_rebater() { return is_canbe_rebater; }
    public void setIs_canbe_rebater(Integer is_canbe_rebater) { this.is_canbe_rebater = is_canbe_rebater; }
}
