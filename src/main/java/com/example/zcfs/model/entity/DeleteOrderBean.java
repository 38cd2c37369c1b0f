/*
 * Empty entity class: it declares no fields and no methods.
 */
package com.example.zcfs.model.entity;

public class DeleteOrderBean {

}
