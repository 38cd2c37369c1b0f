/*
 * Gson target of the data object that ShopNoticeModelImpl reads: the page's announcements, the
 * unread count and the page count. has_new_at and last_page are primitives, so a reply that lacks
 * them leaves 0.
 */
package com.example.zcfs.model.entity;

import java.util.List;

/**
 * A page of the shop announcements; has_new_at counts the unread ones.
 */
public class ShopNoticeDataBean {
    private int has_new_at;
    private List<NoticeBean> data;
    private int last_page;

    public int getHas_new_at() { return has_new_at; }
    public void setHas_new_at(int has_new_at) { this.has_new_at = has_new_at; }
    public List<NoticeBean> getData() { return data; }
    public void setData(List<NoticeBean> data) { this.data = data; }
    public int getLast_page() { return last_page; }
    public void setLast_page(int last_page) { this.last_page = last_page; }
}
