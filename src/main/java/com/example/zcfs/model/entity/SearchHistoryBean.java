package com.example.zcfs.model.entity;

import java.util.List;

/**
 * The search history, kept in the preferences as JSON.
 */
public class SearchHistoryBean {
    private List<String> strList;

    public List<String> getStrList() { return strList; }
    public void setStrList(List<String> strList) { this.strList = strList; }
}
