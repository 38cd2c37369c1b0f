/*
 * Holds the result of one question type within an exam, namely counts of questions and of right
 * and wrong answers plus the scores earned, and parcels them. Integer counts and ids go through
 * writeValue so a null survives, while the three scores are primitive doubles written with
 * writeDouble that default to 0.0. The write and read sides list the nine fields in the same
 * order.
 */
package com.example.zcfs.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  "id": "当前此类题型的答题结果ID",
 "question_number": "当前类型拥有的总题数,",
 "score": "当前类型的得分",
 "total_score": 当前类型的总分,
 "type_id": 当前的题型id,
 "title": "题型",
 "right_number": "正确的题数",
 "error_number": "错误的题数",
 "right_score": 正确的得分,
 */

public class ResultTypeBean implements Parcelable {
    private Integer id;
    private Integer question_number;
    /**
     * Primitive double, so an unset score is 0.0 rather than null; a value such as 7.5 round-trips
     * unchanged through writeDouble and readDouble.
     */
    private double score;
    private double total_score;
    private Integer type_id;
    private String title;
    /**
     * Boxed Integer, so a missing count stays null, and unboxing it to int would throw.
     */
    private Integer right_number;
    private Integer error_number;
    private double right_score;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getQuestion_number() {
        return question_number;
    }

    public void setQuestion_number(Integer question_number) {
        this.question_number = question_number;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getTotal_score() {
        return total_score;
    }

    public void setTotal_score(double total_score) {
        this.total_score = total_score;
    }

    public Integer getType_id() {
        return type_id;
    }

    public void setType_id(Integer type_id) {
        this.type_id = type_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getRight_number() {
        return right_number;
    }

    public void setRight_number(Integer right_number) {
        this.right_number = right_number;
    }

    public Integer getError_number() {
        return error_number;
    }

    public void setError_number(Integer error_number) {
        this.error_number = error_number;
    }

    public double getRight_score() {
        return right_score;
    }

    public void setRight_score(double right_score) {
        this.right_score = right_score;
    }



    /**
     * Writes fields in declaration order; the Parcel constructor must read them in this order,
     * since the parcel stores values by position without names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.question_number);
        dest.writeDouble(this.score);
        dest.writeDouble(this.total_score);
        dest.writeValue(this.type_id);
        dest.writeString(this.title);
        dest.writeValue(this.right_number);
        dest.writeValue(this.error_number);
        dest.writeDouble(this.right_score);
    }

    public ResultTypeBean() {
    }

    /**
     * Each readValue returns the Integer written or null, and the cast fails only if a different
     * type was written in that position.
     */
    protected ResultTypeBean(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.question_number = (Integer) in.readValue(Integer.class.getClassLoader());
        this.score = in.readDouble();
        this.total_score = in.readDouble();
        this.type_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.right_number = (Integer) in.readValue(Integer.class.getClassLoader());
        this.error_number = (Integer) in.readValue(Integer.class.getClassLoader());
        this.right_score = in.readDouble();
    }

    /**
     * Android calls createFromParcel to rebuild one result and newArray to size arrays of results.
     */
    public static final Creator<ResultTypeBean> CREATOR = new Creator<ResultTypeBean>() {
        @Override
        public ResultTypeBean createFromParcel(Parcel source) {
            return new ResultTypeBean(source);
        }

        @Override
        public ResultTypeBean[] newArray(int size) {
            return new ResultTypeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
