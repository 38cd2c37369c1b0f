/*
 * Pairs the chosen category with the full category list, both as CerListBean; setters store what
 * they get, so nothing checks that detail is in subjectList.
 */
package com.example.zcfs.model.entity;

import java.util.List;

public class SubjectListBean {

    //选中类目数据
    private CerListBean detail;
    //类目列表
    private List<CerListBean> subjectList;

    public List<CerListBean> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<CerListBean> subjectList) {
        this.subjectList = subjectList;
    }

    public CerListBean getDetail() {
        return detail;
    }

    public void setDetail(CerListBean detail) {
        this.detail = detail;
    }
}
