/*
 * Holds a learner's study counts (cumulative, today and continuous) plus a per-entry record held
 * as RecordDataBean. All four fields are boxed, so any value never set reads back as null, not 0.
 */
package com.example.zcfs.model.entity;

public class StudyRecordBean {


    /**
     * cumulative : 31
     * today : 0
     * continuous : 5
     * list : {"10":1,"11":1,"12":1,"13":1,"14":1,"15":1,"16":1,"17":1,"18":1,"19":1,"20":1,"21":1,"22":1,"3":0,"4":0,"5":0,"6":0,"7":0,"8":0,"9":0}
     */

    private Integer cumulative;
    private Integer today;
    private Integer continuous;
    /**
     * In the sample above this arrives as an object keyed by number strings with 0 or 1 values.
     */
    private RecordDataBean list;

    public Integer getCumulative() {
        return cumulative;
    }

    public void setCumulative(Integer cumulative) {
        this.cumulative = cumulative;
    }

    public Integer getToday() {
        return today;
    }

    public void setToday(Integer today) {
        this.today = today;
    }

    public Integer getContinuous() {
        return continuous;
    }

    public void setContinuous(Integer continuous) {
        this.continuous = continuous;
    }

    public RecordDataBean getList() {
        return list;
    }

    public void setList(RecordDataBean list) {
        this.list = list;
    }
}
