/*
 * Holds one exam or practice question, both the fields the server sends and the client-side
 * answering state, and makes it Parcelable so it can be written to a Parcel and read back. The
 * parcel constructor reads the fields in exactly the order writeToParcel writes them. The nested
 * ImageBean, ChapterBean and QuestionOptionBean lists go through their own CREATORs. image_ids is
 * parceled by hand as a count followed by that many typed lists.
 */
package com.example.zcfs.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One exam or practice question. type_id: 1 single, 2 multiple, 3 indefinite choice, 4 true/false, 5 fill-in, 6 short answer.
 * The fields after is_done are filled by the client.
 */
public class QuestionBean implements Parcelable {
    private int id;
    private int question_id;
    private int chapter_id;
    /**
     * Boxed, so null when the type is missing; a switch on it unboxes it and throws
     * NullPointerException in that case.
     */
    private Integer type_id;
    private String title;
    private String show_title;
    private List<String> option;
    private String answer;
    private String correct_option;
    private String parse;
    private int difficulty;
    /**
     * A list of lists, holding one inner image list per entry; it is the only field parceled by
     * hand, because Parcel has no typed reader or writer for nested lists.
     */
    private List<List<ImageBean>> image_ids;
    private List<ChapterBean> chapter_list;
    private int is_done;
    private List<QuestionOptionBean> optionBeanList;
    private int isRight;
    private int seeAnswerClick;
    private int realPosition;
    private String userAnswer;

    /**
     * Fields keep their defaults until a setter or parser fills them: 0 for ints and null for
     * references, including type_id.
     */
    public QuestionBean() {}

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getQuestion_id() { return question_id; }
    public void setQuestion_id(int question_id) { this.question_id = question_id; }
    public int getChapter_id() { return chapter_id; }
    public void setChapter_id(int chapter_id) { this.chapter_id = chapter_id; }
    public Integer getType_id() { return type_id; }
    public void setType_id(Integer type_id) { this.type_id = type_id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getShow_title() { return show_title; }
    public void setShow_title(String show_title) { this.show_title = show_title; }
    public List<String> getOption() { return option; }
    public void setOption(List<String> option) { this.option = option; }
    public String getAnswer() { return answer; }
    public void setAnswer(String answer) { this.answer = answer; }
    public String getCorrect_option() { return correct_option; }
    public void setCorrect_option(String correct_option) { this.correct_option = correct_option; }
    public String getParse() { return parse; }
    public void setParse(String parse) { this.parse = parse; }
    public int getDifficulty() { return difficulty; }
    public void setDifficulty(int difficulty) { this.difficulty = difficulty; }
    public List<List<ImageBean>> getImage_ids() { return image_ids; }
    public void setImage_ids(List<List<ImageBean>> image_ids) { this.image_ids = image_ids; }
    public List<ChapterBean> getChapter_list() { return chapter_list; }
    public void setChapter_list(List<ChapterBean> chapter_list) { this.chapter_list = chapter_list; }
    public int getIs_done() { return is_done; }
    public void setIs_done(int is_done) { this.is_done = is_done; }
    public List<QuestionOptionBean> getOptionBeanList() { return optionBeanList; }
    public void setOptionBeanList(List<QuestionOptionBean> optionBeanList) { this.optionBeanList = optionBeanList; }
    public int getIsRight() { return isRight; }
    public void setIsRight(int isRight) { this.isRight = isRight; }
    public int getSeeAnswerClick() { return seeAnswerClick; }
    public void setSeeAnswerClick(int seeAnswerClick) { this.seeAnswerClick = seeAnswerClick; }
    public int getRealPosition() { return realPosition; }
    public void setRealPosition(int realPosition) { this.realPosition = realPosition; }
    public String getUserAnswer() { return userAnswer; }
    public void setUserAnswer(String userAnswer) { this.userAnswer = userAnswer; }

    protected QuestionBean(Parcel in) {
        id = in.readInt();
        question_id = in.readInt();
        chapter_id = in.readInt();
        // readValue with the Integer class loader pairs with writeValue and restores a null
        // type_id as null, which readInt could not do.
        type_id = (Integer) in.readValue(Integer.class.getClassLoader());
        title = in.readString();
        show_title = in.readString();
        // createStringArrayList pairs with writeStringList and gives back null when null was
        // written.
        option = in.createStringArrayList();
        answer = in.readString();
        correct_option = in.readString();
        parse = in.readString();
        difficulty = in.readInt();
        // This is the count writeToParcel wrote: -1 for a null image_ids, otherwise the number of
        // inner lists.
        int image_idsSize = in.readInt();
        // A negative count leaves image_ids null, and 0 gives an empty list; with a count of 2,
        // two typed lists are read in turn through ImageBean.CREATOR.
        if (image_idsSize >= 0) {
            image_ids = new ArrayList<>();
            for (int i = 0; i < image_idsSize; i++) image_ids.add(in.createTypedArrayList(ImageBean.CREATOR));
        }
        // Each typed list must be read at the same place as its writeTypedList call; moving one
        // shifts every later field.
        chapter_list = in.createTypedArrayList(ChapterBean.CREATOR);
        is_done = in.readInt();
        optionBeanList = in.createTypedArrayList(QuestionOptionBean.CREATOR);
        isRight = in.readInt();
        seeAnswerClick = in.readInt();
        realPosition = in.readInt();
        // userAnswer is the last value in the parcel; a new field must take the same position in
        // both methods.
        userAnswer = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(question_id);
        dest.writeInt(chapter_id);
        dest.writeValue(type_id);
        dest.writeString(title);
        dest.writeString(show_title);
        dest.writeStringList(option);
        dest.writeString(answer);
        dest.writeString(correct_option);
        dest.writeString(parse);
        dest.writeInt(difficulty);
        // Writing -1 for null lets the reader tell a null list from an empty one.
        dest.writeInt(image_ids == null ? -1 : image_ids.size());
        // Each inner list goes through writeTypedList, so a null inner list is written as null and
        // read back as null by createTypedArrayList.
        if (image_ids != null) for (List<ImageBean> item : image_ids) dest.writeTypedList(item);
        dest.writeTypedList(chapter_list);
        dest.writeInt(is_done);
        dest.writeTypedList(optionBeanList);
        dest.writeInt(isRight);
        dest.writeInt(seeAnswerClick);
        dest.writeInt(realPosition);
        dest.writeString(userAnswer);
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * The Parcelable contract needs this static CREATOR to rebuild a QuestionBean; newArray sizes
     * the arrays used for typed array reads.
     */
    public static final Creator<QuestionBean> CREATOR = new Creator<QuestionBean>() {
        @Override public QuestionBean createFromParcel(Parcel source) { return new QuestionBean(source); }
        @Override public QuestionBean[] newArray(int size) { return new QuestionBean[size]; }
    };

    /** A chapter or paper the question belongs to; mode 1 chapter practice, 2 simulation paper, 3 past paper. */
    public static class ChapterBean implements Parcelable {
        private String title;
        /**
         * Boxed, so null when absent; writeValue and readValue carry that null through the parcel.
         */
        private Integer mode;

        public ChapterBean() {}

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public Integer getMode() { return mode; }
        public void setMode(Integer mode) { this.mode = mode; }

        /**
         * Reads title and then mode, the order writeToParcel writes them.
         */
        protected ChapterBean(Parcel in) {
            title = in.readString();
            mode = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeValue(mode);
        }

        @Override
        public int describeContents() { return 0; }

        public static final Creator<ChapterBean> CREATOR = new Creator<ChapterBean>() {
            @Override public ChapterBean createFromParcel(Parcel source) { return new ChapterBean(source); }
            @Override public ChapterBean[] newArray(int size) { return new ChapterBean[size]; }
        };
    }
}
