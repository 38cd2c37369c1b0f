/*
 * Holds one page of exam questions grouped by question type, with the exam's timing data and the
 * last page number, and moves it between components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the four fields in the same order; the type groups are rebuilt through
 * QuestionTypeBean.CREATOR, which in turn rebuilds each group's QuestionBean list.
 */
package com.example.zcfs.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 *  考试列表
 */
public class QuestionListBean implements Parcelable {
    private Integer exam_id;
    private List<QuestionTypeBean> data;
    private ExamTimeBean exam_time;
    /**
     * Boxed so a missing page number stays null through the parcel.
     */
    private Integer last_page;

    public Integer getLast_page() {
        return last_page;
    }

    public void setLast_page(Integer last_page) {
        this.last_page = last_page;
    }

    public ExamTimeBean getExam_time() {
        return exam_time;
    }

    public void setExam_time(ExamTimeBean exam_time) {
        this.exam_time = exam_time;
    }

    public Integer getExam_id() {
        return exam_id;
    }

    public void setExam_id(Integer exam_id) {
        this.exam_id = exam_id;
    }

    public List<QuestionTypeBean> getData() {
        return data;
    }

    public void setData(List<QuestionTypeBean> data) {
        this.data = data;
    }

    public QuestionListBean() {
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.exam_id);
        dest.writeTypedList(this.data);
        // exam_time is written with its class name, or a null marker when unset, so readParcelable
        // returns null when no timing object was set.
        dest.writeParcelable(this.exam_time, flags);
        dest.writeValue(this.last_page);
    }

    protected QuestionListBean(Parcel in) {
        this.exam_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.data = in.createTypedArrayList(QuestionTypeBean.CREATOR);
        // Uses ExamTimeBean's class loader to load the class named in the parcel.
        this.exam_time = in.readParcelable(ExamTimeBean.class.getClassLoader());
        this.last_page = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QuestionListBean> CREATOR = new Creator<QuestionListBean>() {
        @Override
        public QuestionListBean createFromParcel(Parcel source) {
            return new QuestionListBean(source);
        }

        @Override
        public QuestionListBean[] newArray(int size) {
            return new QuestionListBean[size];
        }
    };



}
