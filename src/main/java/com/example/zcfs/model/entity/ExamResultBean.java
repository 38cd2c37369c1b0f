/*
 * Holds an exam result (question totals split into right and error counts, total and right scores,
 * time used, and a list of ResultTypeBean entries) and flattens it into a Parcel. The counts and
 * use_time are boxed and go through writeValue, which keeps null. The two scores are primitive
 * doubles that are written raw and default to 0.0. writeToParcel and the Parcel constructor must
 * handle the same sequence of fields for a rebuilt object to match its source.
 */
package com.example.zcfs.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * flage: ""<p>
 * message: "考试结果"<p>
 * status: 1<p>
 * data

 */

public class ExamResultBean implements Parcelable {

    /**
     * Nothing here makes the right and error counts add up to this total; with 10 total, 7 right
     * and 2 error, all three are stored unchanged.
     */
    private Integer total_question_number;
    private Integer right_question_number;
    private Integer error_question_number;
    /**
     * Primitive, so an unset score reads as 0.0 rather than null and cannot be told apart from a
     * real zero.
     */
    private double total_score;
    private double right_score;
    private Integer use_time;
    private List<ResultTypeBean> main_list;

    public Integer getTotal_question_number() {
        return total_question_number;
    }

    public void setTotal_question_number(Integer total_question_number) {
        this.total_question_number = total_question_number;
    }

    public Integer getRight_question_number() {
        return right_question_number;
    }

    public void setRight_question_number(Integer right_question_number) {
        this.right_question_number = right_question_number;
    }

    public Integer getError_question_number() {
        return error_question_number;
    }

    public void setError_question_number(Integer error_question_number) {
        this.error_question_number = error_question_number;
    }

    public double getTotal_score() {
        return total_score;
    }

    public void setTotal_score(double total_score) {
        this.total_score = total_score;
    }

    public double getRight_score() {
        return right_score;
    }

    public void setRight_score(double right_score) {
        this.right_score = right_score;
    }

    public Integer getUse_time() {
        return use_time;
    }

    public void setUse_time(Integer use_time) {
        this.use_time = use_time;
    }

    public List<ResultTypeBean> getMain_list() {
        return main_list;
    }

    public void setMain_list(List<ResultTypeBean> main_list) {
        this.main_list = main_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.total_question_number);
        dest.writeValue(this.right_question_number);
        dest.writeValue(this.error_question_number);
        dest.writeDouble(this.total_score);
        dest.writeDouble(this.right_score);
        dest.writeValue(this.use_time);
        // Writes the list size, or -1 for a null list, then each ResultTypeBean; the constructor
        // rebuilds the list with ResultTypeBean.CREATOR.
        dest.writeTypedList(this.main_list);
    }

    /**
     * Leaves the counts, use_time and main_list null and both scores at 0.0.
     */
    public ExamResultBean() {
    }

    protected ExamResultBean(Parcel in) {
        this.total_question_number = (Integer) in.readValue(Integer.class.getClassLoader());
        this.right_question_number = (Integer) in.readValue(Integer.class.getClassLoader());
        this.error_question_number = (Integer) in.readValue(Integer.class.getClassLoader());
        this.total_score = in.readDouble();
        this.right_score = in.readDouble();
        this.use_time = (Integer) in.readValue(Integer.class.getClassLoader());
        this.main_list = in.createTypedArrayList(ResultTypeBean.CREATOR);
    }

    public static final Creator<ExamResultBean> CREATOR = new Creator<ExamResultBean>() {
        @Override
        public ExamResultBean createFromParcel(Parcel source) {return new ExamResultBean(source);}

        @Override
        public ExamResultBean[] newArray(int size) {return new ExamResultBean[size];}
    };
}
