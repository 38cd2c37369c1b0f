/*
 * Holds one int onBack value, set by the only constructor and changeable through its setter.
 */
package com.example.zcfs.model.entity;

public class FrontBackBean {



    /**
     * onBack : 1
     */

    private int onBack;

    public FrontBackBean(int onBack) {
        this.onBack = onBack;
    }

    public int getOnBack() {
        return onBack;
    }

    public void setOnBack(int onBack) {
        this.onBack = onBack;
    }
}
