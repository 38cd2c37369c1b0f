/*
 * An empty class: it declares no fields or methods of its own.
 */
package com.example.zcfs.model.entity;

public class TabControlClick {
}
