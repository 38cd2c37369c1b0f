/*
 * Holds one timetable lesson. The received fields are kept as they arrive. The display fields
 * (date string, month, day, week, start and end text, and two show flags) are plain setters for
 * the caller to fill, and nothing here computes them. Primitive fields read 0 until set, and boxed
 * ones read null.
 */
package com.example.zcfs.model.entity;

/**
 * A live lesson of a timetable. Times are epoch seconds; the fields after live_join_open are filled by the client.
 */
public class CourseScheduleBean {
    /**
     * Kept as long so that arithmetic on the value stays in 64 bits. Converting seconds to
     * milliseconds multiplies by 1000: in int, 3,000,000 × 1000 = 3,000,000,000 already exceeds
     * Integer.MAX_VALUE (2,147,483,647), while in long it fits.
     */
    private long actual_start_time;
    private long actual_end_time;
    private String title;
    private String goods_name;
    private String goods_sn;
    private Integer goods_type;
    private String teacher_name;
    private String teacher_thumb;
    private String thumb;
    /**
     * live_status, goods_type, course_mode and course_people are boxed and null when absent.
     * Unboxing any of them into an int throws NullPointerException.
     */
    private Integer live_status;
    /**
     * live_id and live_join_open are primitive, so a missing value reads as 0 and cannot be told
     * apart from a real 0.
     */
    private int live_id;
    private int live_join_open;
    private Integer course_mode;
    private Integer course_people;
    private String dateString;
    private String month;
    private String day;
    private String week;
    /**
     * startTime and endTime are text, separate from the long actual_start_time and
     * actual_end_time. Setting one pair does not update the other.
     */
    private String startTime;
    private String endTime;
    /**
     * Both show flags start at 0. They are ints rather than booleans, so any value a caller stores
     * is kept as it is.
     */
    private int isShowMonth;
    private int isShowDayAndWeek;

    public long getActual_start_time() { return actual_start_time; }
    public void setActual_start_time(long actual_start_time) { this.actual_start_time = actual_start_time; }
    public long getActual_end_time() { return actual_end_time; }
    public void setActual_end_time(long actual_end_time) { this.actual_end_time = actual_end_time; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getGoods_name() { return goods_name; }
    public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
    public String getGoods_sn() { return goods_sn; }
    public void setGoods_sn(String goods_sn) { this.goods_sn = goods_sn; }
    public Integer getGoods_type() { return goods_type; }
    public void setGoods_type(Integer goods_type) { this.goods_type = goods_type; }
    public String getTeacher_name() { return teacher_name; }
    public void setTeacher_name(String teacher_name) { this.teacher_name = teacher_name; }
    public String getTeacher_thumb() { return teacher_thumb; }
    public void setTeacher_thumb(String teacher_thumb) { this.teacher_thumb = teacher_thumb; }
    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
    public Integer getLive_status() { return live_status; }
    public void setLive_status(Integer live_status) { this.live_status = live_status; }
    public int getLive_id() { return live_id; }
    public void setLive_id(int live_id) { this.live_id = live_id; }
    public int getLive_join_open() { return live_join_open; }
    public void setLive_join_open(int live_join_open) { this.live_join_open = live_join_open; }
    public Integer getCourse_mode() { return course_mode; }
    public void setCourse_mode(Integer course_mode) { this.course_mode = course_mode; }
    public Integer getCourse_people() { return course_people; }
    public void setCourse_people(Integer course_people) { this.course_people = course_people; }
    public String getDateString() { return dateString; }
    public void setDateString(String dateString) { this.dateString = dateString; }
    public String getMonth() { return month; }
    public void setMonth(String month) { this.month = month; }
    public String getDay() { return day; }
    public void setDay(String day) { this.day = day; }
    public String getWeek() { return week; }
    public void setWeek(String week) { this.week = week; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public int getIsShowMonth() { return isShowMonth; }
    public void setIsShowMonth(int isShowMonth) { this.isShowMonth = isShowMonth; }
    public int getIsShowDayAndWeek() { return isShowDayAndWeek; }
    public void setIsShowDayAndWeek(int isShowDayAndWeek) { this.isShowDayAndWeek = isShowDayAndWeek; }
}
