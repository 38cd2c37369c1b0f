/*
 * Defines PaySuccessBean with no fields or methods, so an instance carries no data.
 */
package com.example.zcfs.model.entity;

public class PaySuccessBean {

}
