/*
 * Gson target of the data object that ShopMessageModelImpl reads: the page's messages, the unread
 * count and the page count. The two ints are primitives, so a reply that lacks them leaves 0
 * rather than null.
 */
package com.example.zcfs.model.entity;

import java.util.List;

/**
 * A page of the user's messages; has_new counts the unread ones.
 */
public class ShopMessageDataBean {
    private int has_new;
    private List<MessageBean> data;
    private int last_page;

    public int getHas_new() { return has_new; }
    public void setHas_new(int has_new) { this.has_new = has_new; }
    public List<MessageBean> getData() { return data; }
    public void setData(List<MessageBean> data) { this.data = data; }
    public int getLast_page() { return last_page; }
    public void setLast_page(int last_page) { this.last_page = last_page; }
}
