/*
 * Holds one exam paper entry in an exam list: identifiers, price, timing and question counts, and
 * purchase and VIP flags. It exposes them through plain getters and setters with no checks and no
 * derived values. Unlike ExamResultBean and ExamTimeBean, it does not implement Parcelable.
 */
package com.example.zcfs.model.entity;

/**
 * status : 1
 * message : 获取成功！
 */

public class ExamListBean {

    /**
     * id : 164455
     * no_end_exam : 19859
     * question_count : 10
     * answer_time : 120
     * title : 1
     */

    private String goods_sn; //订单编号
    /**
     * Held as text, so any comparison or sum on the price needs parsing first, and a non-numeric
     * value would only fail at that point.
     */
    private String price;    //试卷功能价格    单位元
    private Integer id;      //试卷id
    private String title;    //试卷名称
    /**
     * Boxed, so a missing value stays null; a test against 1 must handle null before unboxing, or
     * it throws NullPointerException.
     */
    private Integer is_must_buy;//  是否需要购买  0 可以使用，1不可以使用，需要续费  如果该字段为1页面禁止开始考试按钮
    private Integer is_vip_free;//是否vip专享，0不是，非0是
    private Integer answer_time;//考试分钟数
    private Integer question_count; //本试卷题目数量
    /**
     * Text here, whereas ExamResultBean holds its total_score as a double.
     */
    private String total_score;
    private Integer no_end_exam;//未结束的答题id
    private Integer exam_id;//开始考试 answer_id //查看考试报告history/{answer_id}
    /**
     * This class never compares do_question_number with question_count, so, for example, 12 done
     * against 10 questions is stored as given.
     */
    private Integer do_question_number;//已做过的题目的数量

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String  getTitle() {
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

    public Integer getIs_vip_free() {
        return is_vip_free;
    }

    public void setIs_vip_free(Integer is_vip_free) {
        this.is_vip_free = is_vip_free;
    }

    public Integer getAnswer_time() {
        return answer_time;
    }

    public void setAnswer_time(Integer answer_time) {
        this.answer_time = answer_time;
    }

    public Integer getQuestion_count() {
        return question_count;
    }

    public void setQuestion_count(Integer question_count) {
        this.question_count = question_count;
    }

    public String getTotal_score() {
        return total_score;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public Integer getNo_end_exam() {
        return no_end_exam;
    }

    public void setNo_end_exam(Integer no_end_exam) {
        this.no_end_exam = no_end_exam;
    }
    public Integer getExam_id() {
        return exam_id;
    }

    public void setExam_id(Integer exam_id) {
        this.exam_id = exam_id;
    }

    public Integer getDo_question_number() {
        return do_question_number;
    }

    public void setDo_question_number(Integer do_question_number) {
        this.do_question_number = do_question_number;
    }


    public Integer getIs_must_buy() {
        return is_must_buy;
    }

    public void setIs_must_buy(Integer is_must_buy) {
        this.is_must_buy = is_must_buy;
    }

}
