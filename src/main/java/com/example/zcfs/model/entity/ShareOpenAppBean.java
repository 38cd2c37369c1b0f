/*
 * Carries the parameters an in-app share link passes for opening its target: section type, how to
 * open it, goods sn, the parent category id of shared material, a resource flag, a directory id,
 * an is_alone value and the home slot type. It only stores values: each field has a plain getter
 * and setter with no checks, and toString prints all eight fields on one line.
 */
package com.example.zcfs.model.entity;

public class ShareOpenAppBean {

    //App分享跳转参数
    private int goods_type;//版块类型
    /**
     * An int defaults to 0, which is none of the codes listed for open_type (1 to 3) or lib_type
     * (101 to 106), so a value never set reads as 0 rather than as a valid choice.
     */
    private int open_type;//打开方式 1 原生新开 2 H5新开 3 大课详情
    private String goods_sn;//商品sn
    private String parent_id;//分享资料所属上级分类id
    private int is_resources;//1 跳转至超值资料详情，已购买资料的会提示【免费领取】
    private int directory_id;
    private int is_alone;
    private int lib_type;//首页运营位类型 101 直播 102 大纲 103 章节 104 资料 105 商城 106 老师主页

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null goods_sn prints as 'null', the
        // same as the text null.
        return "ShareOpenAppBean{" +
                "goods_type=" + goods_type +
                ", open_type=" + open_type +
                ", goods_sn='" + goods_sn + '\'' +
                ", parent_id='" + parent_id + '\'' +
                ", is_resources=" + is_resources +
                ", directory_id=" + directory_id +
                ", is_alone=" + is_alone +
                ", lib_type=" + lib_type +
                '}';
    }


    public int getLib_type() {
        return lib_type;
    }

    public void setLib_type(int lib_type) {
        this.lib_type = lib_type;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public int getOpen_type() {
        return open_type;
    }

    public void setOpen_type(int open_type) {
        this.open_type = open_type;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public int getIs_resources() {
        return is_resources;
    }

    public void setIs_resources(int is_resources) {
        this.is_resources = is_resources;
    }

    public int getDirectory_id() {
        return directory_id;
    }

    public void setDirectory_id(int directory_id) {
        this.directory_id = directory_id;
    }

    public int getIs_alone() {
        return is_alone;
    }

    public void setIs_alone(int is_alone) {
        this.is_alone = is_alone;
    }
}
