/*
 * Groups the questions of one question type under an id, title and summary, and parcels them as a
 * unit. The question list is written first and rebuilt through QuestionBean.CREATOR, then id,
 * title and summary follow in the same order on both sides.
 */
package com.example.zcfs.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QuestionTypeBean implements Parcelable {
    private List<QuestionBean> question_list;
    private Integer id;
    private String title;

    /**
     * The accessors use the name questionList while the field is question_list; the setter assigns
     * that same field.
     */
    public List<QuestionBean> getQuestionList() {
        return question_list;
    }

    public void setQuestionList(List<QuestionBean> questionList) {
        question_list = questionList;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Declared after its accessors but parceled last, after title.
     */
    private String summary;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public QuestionTypeBean() {
    }

    /**
     * Reads the list before the scalar fields, mirroring writeToParcel; swapping these would
     * misread every field that follows.
     */
    protected QuestionTypeBean(Parcel in) {
        question_list = in.createTypedArrayList(QuestionBean.CREATOR);
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        title = in.readString();
        summary = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(question_list);
        dest.writeValue(id);
        dest.writeString(title);
        dest.writeString(summary);
    }

    public static final Creator<QuestionTypeBean> CREATOR = new Creator<QuestionTypeBean>() {
        @Override
        public QuestionTypeBean createFromParcel(Parcel in) {
            return new QuestionTypeBean(in);
        }

        @Override
        public QuestionTypeBean[] newArray(int size) {
            return new QuestionTypeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
