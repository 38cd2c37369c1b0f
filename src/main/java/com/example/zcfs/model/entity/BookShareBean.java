package com.example.zcfs.model.entity;

//复制章节数据
public class BookShareBean {

}
