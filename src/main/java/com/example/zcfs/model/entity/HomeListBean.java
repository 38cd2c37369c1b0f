/*
 * Describes one block of the home page list and lets a multi-type list adapter pick its row
 * layout. getItemType hands back the numeric type, and the constants below name those numbers. The
 * block's content and settings sit in value.
 */
package com.example.zcfs.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeListBean implements MultiItemEntity {
    private Integer id;
    private Integer page_id;
    private Integer type;
    private String tab_title;
    private HomePublicBean value;

    /**
     * Layout codes that type can carry; the numbering has no entry for 11.
     */
    public static final int SEARCH_LAYOUT = 1;
    public static final int BANNER_LAYOUT = 2;
    public static final int IMAGE_TEXT_TAB_LAYOUT = 3;
    public static final int CLASS_LAYOUT = 4;
    public static final int PACKAGE_LAYOUT = 5;
    public static final int IMAGE_TEXT_LAYOUT = 6;
    public static final int INFORMATION_LAYOUT = 7;
    public static final int LINE_LAYOUT = 8;
    public static final int EMPTY_LAYOUT = 9;//其他模块
    public static final int H5_LAYOUT = 10;
    public static final int EBOOK_LAYOUT = 12;

    public HomePublicBean getValue() {
        return value;
    }

    public void setValue(HomePublicBean value) {
        this.value = value;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPage_id() {
        return page_id;
    }

    public void setPage_id(Integer page_id) {
        this.page_id = page_id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTab_title() {
        return tab_title;
    }

    public void setTab_title(String tab_title) {
        this.tab_title = tab_title;
    }

    /**
     * Auto-unboxes type, so calling this while type is null throws a NullPointerException instead
     * of returning a layout code.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
