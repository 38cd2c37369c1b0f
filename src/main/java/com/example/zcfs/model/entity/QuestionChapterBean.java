/*
 * Holds one chapter or exam entry of a question bank, with nested entries of the same type in the
 * children and section lists, and passes it between Android components as a Parcelable. The
 * CREATOR builds instances through the protected Parcel constructor, which reads fields in exactly
 * the order writeToParcel writes them. Both lists are written and rebuilt recursively through this
 * same CREATOR, so a whole subtree travels in one parcel. Boxed Integer fields go through
 * writeValue and readValue so a null survives the round trip, while state and total_score are
 * primitives that always carry a number. Outside parceling, the getters and setters only store and
 * return field references.
 */
package com.example.zcfs.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 *  "parent_id": "章节的父级id,0就是第一章节",
 "subject_id": "章节所属的科目ID",
 "bank_id":"章节所属库ID",
 "is_vip_free": 收费时候是否免费,1为免费,
 "mode":"考试的模式,1为关联库考试，2为章节考试",
 "answer_time": "考试时长，单位秒",
 "enable_time": "拥有章节的时长，单位秒",
 "is_enable": 考试是否上架开启,
 "buy_num": 购买数量,
 "subject_title": 科目名称,
 "question_count": 题数,
 "done_num": 已做题数,
 "total_score": 总分,
 */

public class QuestionChapterBean implements Parcelable {
    private Integer exam_id;//练习的时候需要作为key
    private Integer type_id;//题型ID
    private Integer parent_id;// "章节的父级id,0就是第一章节"
    private Integer subject_id;//"章节所属的科目ID",
    private Integer bank_id;//"章节所属库ID",
    private Integer is_vip_free;//"收费时候是否免费,1为免费,"
    private Integer mode;//"考试的模式,1为关联库考试，2为章节考试",
    private Integer answer_time;// "考试时长，单位秒",
    private Integer enable_time;// "拥有章节的时长，单位秒",
    private Integer is_enable;// "考试是否上架开启,"
    private Integer buy_num;// "购买数量,"
    private String subject_title;// "科目名称,"
    private Integer question_count;// "题数,"
    private Integer done_num;// "已做题数,
    /**
     * Primitive, so it reads 0.0 when never set and cannot signal an absent score the way the
     * boxed Integer fields can with null.
     */
    private double total_score;
    /**
     * Nested entries of the same type; writeToParcel emits them through writeTypedList, so each
     * child's own fields and children follow it in the stream.
     */
    private List<QuestionChapterBean> children;
    private String goods_sn;

    private String title;
    /**
     * Primitive int, so a bean that was never given a state reports 0, the not-started value
     * listed beside it.
     */
    private int state;//状态  0未开始  1进行中 2已经完成
    private Integer question_number;
    private Integer id;
    private Integer chapter_id;
    private Integer done_question_number;
    private String price;
    private Integer is_must_buy;
    /**
     * Second list of nested entries of this type, parceled before children and rebuilt through the
     * same CREATOR; either list may be null, which writeTypedList and createTypedArrayList carry
     * as null rather than as an empty list.
     */
    private List<QuestionChapterBean> section;

    /**
     * Rebuilds a bean by reading each field in the same sequence writeToParcel wrote it; the
     * Parcel keeps no field names, so moving, adding or dropping one read without the matching
     * write shifts every later field, e.g. reading price before title would put the title text
     * into price. Each readValue returns the boxed Integer or null exactly as it was written.
     */
    protected QuestionChapterBean(Parcel in) {
        state = in.readInt();
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        title = in.readString();
        price = in.readString();
        is_must_buy = (Integer) in.readValue(Integer.class.getClassLoader());
        question_number = (Integer) in.readValue(Integer.class.getClassLoader());
        done_question_number = (Integer) in.readValue(Integer.class.getClassLoader());
        // Reads the nested list recursively: for each element the CREATOR calls this constructor
        // again, so a parcel holding one chapter with two sections builds three beans.
        section = in.createTypedArrayList(QuestionChapterBean.CREATOR);
        chapter_id = (Integer) in.readValue(Integer.class.getClassLoader());
        goods_sn = in.readString();
        parent_id = (Integer) in.readValue(Integer.class.getClassLoader());
        subject_id = (Integer) in.readValue(Integer.class.getClassLoader());
        bank_id = (Integer) in.readValue(Integer.class.getClassLoader());
        is_vip_free = (Integer) in.readValue(Integer.class.getClassLoader());
        mode = (Integer) in.readValue(Integer.class.getClassLoader());
        answer_time = (Integer) in.readValue(Integer.class.getClassLoader());
        enable_time = (Integer) in.readValue(Integer.class.getClassLoader());
        is_enable = (Integer) in.readValue(Integer.class.getClassLoader());
        buy_num = (Integer) in.readValue(Integer.class.getClassLoader());
        subject_title = in.readString();
        question_count = (Integer) in.readValue(Integer.class.getClassLoader());
        done_num = (Integer) in.readValue(Integer.class.getClassLoader());
        total_score = in.readDouble();
        children = in.createTypedArrayList(QuestionChapterBean.CREATOR);
        type_id = (Integer) in.readValue(Integer.class.getClassLoader());
        exam_id = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Leaves every boxed field, string and list null, state at 0 and total_score at 0.0, for code
     * that fills the bean through setters.
     */
    public QuestionChapterBean() {
    }

    public Integer getExam_id() {
        return exam_id;
    }

    public void setExam_id(Integer exam_id) {
        this.exam_id = exam_id;
    }

    public Integer getType_id() {
        return type_id;
    }

    public void setType_id(Integer type_id) {
        this.type_id = type_id;
    }

    public Integer getParent_id() {
        return parent_id;
    }

    public void setParent_id(Integer parent_id) {
        this.parent_id = parent_id;
    }

    public Integer getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(Integer subject_id) {
        this.subject_id = subject_id;
    }

    public Integer getBank_id() {
        return bank_id;
    }

    public void setBank_id(Integer bank_id) {
        this.bank_id = bank_id;
    }

    public Integer getIs_vip_free() {
        return is_vip_free;
    }

    public void setIs_vip_free(Integer is_vip_free) {
        this.is_vip_free = is_vip_free;
    }

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public Integer getAnswer_time() {
        return answer_time;
    }

    public void setAnswer_time(Integer answer_time) {
        this.answer_time = answer_time;
    }

    public Integer getEnable_time() {
        return enable_time;
    }

    public void setEnable_time(Integer enable_time) {
        this.enable_time = enable_time;
    }

    public Integer getIs_enable() {
        return is_enable;
    }

    public void setIs_enable(Integer is_enable) {
        this.is_enable = is_enable;
    }

    public Integer getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(Integer buy_num) {
        this.buy_num = buy_num;
    }

    public String getSubject_title() {
        return subject_title;
    }

    public void setSubject_title(String subject_title) {
        this.subject_title = subject_title;
    }

    public Integer getQuestion_count() {
        return question_count;
    }

    public void setQuestion_count(Integer question_count) {
        this.question_count = question_count;
    }

    public Integer getDone_num() {
        return done_num;
    }

    public void setDone_num(Integer done_num) {
        this.done_num = done_num;
    }

    public double getTotal_score() {
        return total_score;
    }

    public void setTotal_score(double total_score) {
        this.total_score = total_score;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean's children.
     */
    public List<QuestionChapterBean> getChildren() {
        return children;
    }

    public void setChildren(List<QuestionChapterBean> children) {
        this.children = children;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public Integer getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(Integer chapter_id) {
        this.chapter_id = chapter_id;
    }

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Integer getIs_must_buy() {
        return is_must_buy;
    }

    public void setIs_must_buy(Integer is_must_buy) {
        this.is_must_buy = is_must_buy;
    }

    public Integer getQuestion_number() {
        return question_number;
    }

    public void setQuestion_number(Integer question_number) {
        this.question_number = question_number;
    }

    public Integer getDone_question_number() {
        return done_question_number;
    }

    public void setDone_question_number(Integer done_question_number) {
        this.done_question_number = done_question_number;
    }

    public List<QuestionChapterBean> getSection() {
        return section;
    }

    public void setSection(List<QuestionChapterBean> section) {
        this.section = section;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Writes every field once, in the order the Parcel constructor reads them; Integers go through
     * writeValue, which stores a type tag before the value so a null field is read back as null
     * instead of failing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // state is first and primitive, so writeInt here pairs with readInt at the head of the
        // constructor.
        dest.writeInt(state);
        dest.writeValue(id);
        dest.writeString(title);
        dest.writeString(price);
        dest.writeValue(is_must_buy);
        dest.writeValue(question_number);
        dest.writeValue(done_question_number);
        dest.writeTypedList(section);
        dest.writeValue(chapter_id);
        dest.writeString(goods_sn);
        dest.writeValue(parent_id);
        dest.writeValue(subject_id);
        dest.writeValue(bank_id);
        dest.writeValue(is_vip_free);
        dest.writeValue(mode);
        dest.writeValue(answer_time);
        dest.writeValue(enable_time);
        dest.writeValue(is_enable);
        dest.writeValue(buy_num);
        dest.writeString(subject_title);
        dest.writeValue(question_count);
        dest.writeValue(done_num);
        // total_score uses writeDouble to match the primitive readDouble; changing its type or
        // write call requires changing the read side the same way.
        dest.writeDouble(total_score);
        dest.writeTypedList(children);
        dest.writeValue(type_id);
        dest.writeValue(exam_id);
    }

    /**
     * Factory Android uses to rebuild beans and arrays of beans from a parcel; the constructor
     * also passes it to createTypedArrayList for the nested lists.
     */
    public static final Creator<QuestionChapterBean> CREATOR = new Creator<QuestionChapterBean>() {
        @Override
        public QuestionChapterBean createFromParcel(Parcel in) {
            return new QuestionChapterBean(in);
        }

        @Override
        public QuestionChapterBean[] newArray(int size) {
            return new QuestionChapterBean[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor or other object that needs flagging.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
