/*
 * Wraps one int openType; the only constructor requires it, so callers must supply a value when
 * creating one.
 */
package com.example.zcfs.model.entity;

//是否证书点击
public class CerClickBean {
    public CerClickBean(int openType) {
        this.openType = openType;
    }


    /**
     * openType : 1
     */
    private int openType;

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }
}
