/*
 * Has no fields; an instance carries only its own type.
 */
package com.example.zcfs.model.entity;

public class RefreshMoneyBean {
    public RefreshMoneyBean() {
    }
}
