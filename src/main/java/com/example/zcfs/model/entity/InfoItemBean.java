/*
 * Represents one field of an information collection form and tells a multi-type list adapter which
 * input row to show, through getItemType returning int_type. The field's answer and display text
 * sit in label, value and content. Image fields use imgUrl and urlLocal, and key, require and
 * renderProps hold the form rules. The class only stores values.
 */
package com.example.zcfs.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class InfoItemBean implements MultiItemEntity {
    /**
     * label and value are declared as Object, so callers must check the runtime type before
     * casting.
     */
    private Object label;
    private Object value;
    private String code;
    private String content;

    private String imgUrl;
    private String urlLocal;
    /**
     * A plain int set to 0 at construction; unlike the Integer fields, it is never null.
     */
    private int isOpen = 0;

    private String key;
    /**
     * Drives getItemType. The String type below is a separate field and is never converted into
     * this one.
     */
    private Integer int_type;
    private String type;
    private RenderPropsBean renderProps;
    private boolean require;

    private int successGet;

    /**
     * Named codes for int_type values.
     */
    public static final int INPUT_LAYOUT = 1; //文本输入框
    public static final int RADIO_LAYOUT = 2; //单选
    public static final int DATA_LAYOUT = 3; //时间
    public static final int REGION_LAYOUT = 4; //省市区
    public static final int SELECT_LAYOUT = 5; //下拉单选
    public static final int CHECKBOX_LAYOUT = 6; //多选
    public static final int TEXT_AREALAYOUT = 7;  //文本域
    public static final int UPLOAD_LAYOUT = 8; //上传图片

    public int getSuccessGet() {
        return successGet;
    }

    public void setSuccessGet(int successGet) {
        this.successGet = successGet;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Object getLabel() {
        return label;
    }

    public void setLabel(Object label) {
        this.label = label;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrlLocal() {
        return urlLocal;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUrlLocal(String urlLocal) {
        this.urlLocal = urlLocal;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public Integer getInt_type() {
        return int_type;
    }

    public void setInt_type(Integer int_type) {
        this.int_type = int_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isRequire() {
        return require;
    }

    public void setRequire(boolean require) {
        this.require = require;
    }

    public RenderPropsBean getRenderProps() {
        return renderProps;
    }

    public void setRenderProps(RenderPropsBean renderProps) {
        this.renderProps = renderProps;
    }

    /**
     * Unboxes int_type, so a null int_type makes this throw a NullPointerException.
     */
    @Override
    public int getItemType() {
        return int_type;
    }
}
