package com.example.zcfs.model.entity;

/**
 * Event: open the e-book chapter orderBy in the mini program.
 */
public class OpenMiniProgramBean {
    private int orderBy;

    public OpenMiniProgramBean(int orderBy) {
        this.orderBy = orderBy;
    }

    public int getOrderBy() { return orderBy; }
    public void setOrderBy(int orderBy) { this.orderBy = orderBy; }
}
