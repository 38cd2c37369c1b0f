/*
 * Holds one answer option of a question together with its display and answer state, so an option
 * list can be passed between components as a Parcelable. The option text and key describe the
 * choice, while the checked, done, right and answer fields record what the user picked and whether
 * it matched. writeToParcel and the Parcel constructor handle the eleven fields in one shared
 * order, storing booleans as single bytes and images through ImageBean.CREATOR.
 */
package com.example.zcfs.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 *  题 的选项
 */
public class QuestionOptionBean implements Parcelable {
    private String option;//选项的名称
    /**
     * Public alongside its accessors, so it can be changed without the setter; is_correct below is
     * the same.
     */
    public boolean is_checked=false;//是否有选，用于视图显示
    public boolean is_correct;//是否为正确答案
    private String key;//选项的key，后期提交答案的时候需要提交的值，跟ABCD对应
    /**
     * Starts at 0 in every constructor except the Parcel one, which replaces it with the written
     * value, including null.
     */
    private Integer isRight=0;// S多选题 的是否正确 0 未选择择 1错误 2正确
    private String correct_option;//此题的正确答案，如果选错，这个答案原来对应的答题框就会显示正确答案 点击查看答案的时候用到
    private  String my_answer="";//自己选的答案
    private Integer answer_status;//答案的状态，用来作为多选题提交ABCD到网络端
    private boolean is_done;// 是否选择了答案，用于判断是否能提交答案
    /**
     * A boolean separate from the Integer isRight above; the two are parceled independently and
     * neither is derived from the other.
     */
    private boolean is_right;// 是否选对了答案
    private List<ImageBean> imgs;

    /**
     * Reads fields in the order writeToParcel writes them; each boolean is one byte where any
     * non-zero value means true, so a byte written as 0x01 reads back true.
     */
    protected QuestionOptionBean(Parcel in) {
        option = in.readString();
        is_checked = in.readByte() != 0;
        is_correct = in.readByte() != 0;
        key = in.readString();
        isRight = (Integer) in.readValue(Integer.class.getClassLoader());
        correct_option = in.readString();
        my_answer = in.readString();
        answer_status = (Integer) in.readValue(Integer.class.getClassLoader());
        is_done = in.readByte() != 0x00;
        is_right = in.readByte() != 0x00;
        imgs = in.createTypedArrayList(ImageBean.CREATOR);
    }

    public QuestionOptionBean() {
    }

    public List<ImageBean> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImageBean> imgs) {
        this.imgs = imgs;
    }

    /**
     * Sets only the option text and key; other fields keep their initializers, so isRight is 0,
     * is_checked is false, and correct_option, answer_status and imgs are null.
     */
    public QuestionOptionBean(String option , String key) {
        this.option = option;
        this.key =key;
    }

    public boolean isIs_done() {
        return is_done;
    }

    public void setIs_done(boolean is_done) {
        this.is_done = is_done;
    }

    public boolean isIs_right() {
        return is_right;
    }

    public void setIs_right(boolean is_right) {
        this.is_right = is_right;
    }

    public String getCorrect_option() {
        return correct_option;
    }

    public void setCorrect_option(String correct_option) {
        this.correct_option = correct_option;
    }

    public String getMy_answer() {
        return my_answer;
    }

    public void setMy_answer(String my_answer) {
        this.my_answer = my_answer;
    }

    public Integer getAnswer_status() {
        return answer_status;
    }

    public void setAnswer_status(Integer answer_status) {
        this.answer_status = answer_status;
    }

    public Integer getIsRight() {
        return isRight;
    }

    public void setIsRight(Integer isRight) {
        this.isRight = isRight;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public boolean isIs_checked() {
        return is_checked;
    }

    public void setIs_checked(boolean is_checked) {
        this.is_checked = is_checked;
    }

    public boolean isIs_correct() {
        return is_correct;
    }

    public void setIs_correct(boolean is_correct) {
        this.is_correct = is_correct;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(option);
        // Booleans are written as 0x01 or 0x00 because the constructor reads them back with
        // readByte.
        dest.writeByte((byte) (is_checked ? 0x01 : 0x00));
        dest.writeByte((byte) (is_correct ? 0x01 : 0x00));
        dest.writeString(key);
        dest.writeValue(isRight);
        dest.writeString(correct_option);
        dest.writeString(my_answer);
        dest.writeValue(answer_status);
        dest.writeByte((byte) (is_done ? 0x01 : 0x00));
        dest.writeByte((byte) (is_right ? 0x01 : 0x00));
        // imgs goes last; a null list is written as absent and read back as null.
        dest.writeTypedList(imgs);
    }

    public static final Creator<QuestionOptionBean> CREATOR = new Creator<QuestionOptionBean>() {
        @Override
        public QuestionOptionBean createFromParcel(Parcel in) {
            return new QuestionOptionBean(in);
        }

        @Override
        public QuestionOptionBean[] newArray(int size) {
            return new QuestionOptionBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
