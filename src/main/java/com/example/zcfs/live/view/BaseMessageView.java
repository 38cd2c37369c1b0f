/*
 * Lifecycle contract for a message view: setup, event wiring, tabs, paging, clearing.
 */
package com.example.zcfs.live.view;

public interface BaseMessageView {
    void init();
    void initEvent();
    void initTabLayout();
    void initViewPager();
    void clear();
}
