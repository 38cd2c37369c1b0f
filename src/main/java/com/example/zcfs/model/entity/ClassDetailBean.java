/*
 * Holds one course or goods record as plain fields with getters and setters, and lets the record
 * be passed through an Android Parcel. writeToParcel writes every field in one fixed order. Both
 * the Parcel constructor (reached through CREATOR) and readFromParcel read the fields back in that
 * same order, so these three sequences must always change together. Boxed numbers go through
 * writeValue/readValue so a null survives the round trip, strings go through
 * writeString/readString, and primitive int and long fields go through writeInt/writeLong. Nested
 * records are handed to their own Parcelable code: the related_goods and related_types lists, the
 * seriesCourse field, and the CourseDirectoryBean and TeacherBean values.
 */
package com.example.zcfs.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A mutable record: no setter checks or changes its argument, and most numeric fields are boxed so
 * null can stand for a value that was never supplied. Fields with a non-null starting value
 * (isSelect, playSecond and the int flags) keep it only until a setter or a parcel read replaces
 * it.
 */
public class ClassDetailBean implements Parcelable {
    /**
     * Boxed like most numbers here, so it is null until set or read from a parcel, and code that
     * unboxes it must allow for that.
     */
    private Integer id;
    private Integer goods_type;
    private String goods_name;
    private String goods_sn;
    /**
     * Kept as text, unlike share_money and commission_money, which are Double. Nothing in this
     * class parses or formats it.
     */
    private String price;
    private Integer annex_id;
    private Integer try_annex_id;
    private Integer thumb_id;
    private Integer buy_num;
    private Integer virtual_buy_num;
    private Integer study_num;
    private Integer is_vip_free;
    private String share_title;
    private String share_desc;
    private Integer share_icon_id;
    private Integer is_copy;
    private Integer is_enable;
    private Integer is_ware;
    private Integer is_ware_free;
    private Integer ware_id;
    private String ware_address;
    private Integer course_mode;
    private Integer course_people;
    private Integer stock;
    private String summary;
    private String content;
    private String content_try;
    private Integer read_time;
    private String price_text;
    private Integer is_follow;
    private Integer people_number;
    private Integer comment_number;
    private Integer current_time;
    private Integer duration;
    private String annex_path;
    private Integer is_try;
    private String thumb;
    private String share_icon_path;
    private Integer is_must_buy;
    private Integer is_show_vip;
    private Integer is_has_order;
    /**
     * Written with writeTypedList and rebuilt with TeacherBean.CREATOR. A null list comes back as
     * null and an empty list comes back as an empty ArrayList.
     */
    private List<TeacherBean> teachers;
    /**
     * Holds more instances of this same class, each parceled in full by the same writeToParcel.
     * The graph reached through this list, related_types and seriesCourse must not lead back to an
     * object already being written, or writing recurses until the stack runs out.
     */
    private List<ClassDetailBean> related_goods;
    private Integer is_ware_down;
    private String wx_qrcode;
    private Integer is_bind_phone;
    private String goods_type_name;
    private Integer teacher_id;
    private String goods_type_text;
    private Integer live_status;
    private String title;
    private String expire_month;//过期时间
    private Integer status;
    private String expire_time;//购买过期时间
    private Integer is_remind;
    private String live_time_text;
    private Integer learningNum;
    private Integer coursesNum;
    private String annex_secret;//课程加密
    private String price_del_text;
    private Integer course_count;
    private Double percent;//当前课程进度
    /**
     * Parceled with writeParcelable, which records the class name before the object's own data. It
     * is read back through CourseDirectoryBean's class loader; a null field is stored as a null
     * name and comes back as null.
     */
    private CourseDirectoryBean lib;
    private CourseDirectoryBean try_data;
    /**
     * Starts at 0 but is a boxed Integer. setIsSelect(null), or a parcel that carried null,
     * replaces the default with null, and callers that unbox it must allow for that.
     */
    private Integer isSelect = 0;
    /**
     * A complete nested ClassDetailBean, parceled with writeParcelable and rebuilt through this
     * class's own CREATOR. It must not be this bean or an object that contains it.
     */
    private ClassDetailBean seriesCourse;
    private String series_goods_name;
    /**
     * Primitive long, so it reads 0 when never set and can never be null. It is parceled with
     * writeLong, not writeValue.
     */
    private long actual_start_time;
    /**
     * Boxed despite the 0L starting value. A null passed to setPlaySecond is parceled as null and
     * read back as null, not as 0.
     */
    private Long playSecond = (long) 0;//视频播放到的时长，秒
    private int isResource = 0;//是否是我的资源
    /**
     * Like isResource, showText and isCheck, this int flag starts at 0, cannot be null, and
     * travels through writeInt/readInt.
     */
    private int openType = 0;
    private String parentId;
    private Integer course_type;
    private Integer course_number;
    /**
     * apply_start_time and apply_end_time are primitive longs that read 0 when never set and are
     * written raw with writeLong.
     */
    private long apply_start_time;
    private long apply_end_time;
    private Integer is_apply;
    private Integer has_number;
    private Integer apply_number;
    private Integer live_join_open;
    private Integer live_id;
    private Integer live_count;
    private Integer study_count;
    private CourseDirectoryBean study_data;
    private int showText = 0;//是否包含文本
    /**
     * Primitive long: 0 until set, and parceled with writeLong at a fixed position near the end of
     * the sequence.
     */
    private long update_time;
    private Integer is_alone;
    private Integer bank_id;
    private String author;
    private Integer read_count;
    private String routine_page;
    private String h5_link;
    private String routine_read_page;
    private String text;
    private int isCheck = 0;
    /**
     * Like related_goods, its elements are this class, rebuilt through ClassDetailBean.CREATOR,
     * and the same no-cycle rule applies.
     */
    private List<ClassDetailBean> related_types;
    private Integer is_rebate;
    private Double share_money;
    private Double commission_money;

    /**
     * Builds a record whose fields are null, 0 or their declared defaults, to be filled in through
     * the setters.
     */
    public ClassDetailBean() {
    }

    public Integer getIs_rebate() {
        return is_rebate;
    }

    public void setIs_rebate(Integer is_rebate) {
        this.is_rebate = is_rebate;
    }

    public Double getShare_money() {
        return share_money;
    }

    public void setShare_money(Double share_money) {
        this.share_money = share_money;
    }

    public Double getCommission_money() {
        return commission_money;
    }

    public void setCommission_money(Double commission_money) {
        this.commission_money = commission_money;
    }

    public String getRoutine_read_page() {
        return routine_read_page;
    }

    public void setRoutine_read_page(String routine_read_page) {
        this.routine_read_page = routine_read_page;
    }

    public String getH5_link() {
        return h5_link;
    }

    public void setH5_link(String h5_link) {
        this.h5_link = h5_link;
    }

    public String getRoutine_page() {
        return routine_page;
    }

    public void setRoutine_page(String routine_page) {
        this.routine_page = routine_page;
    }

    /**
     * Returns the stored list itself, not a copy. Adding to or removing from it changes this bean
     * and what a later writeToParcel sends.
     */
    public List<ClassDetailBean> getRelated_types() {
        return related_types;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * up in this bean.
     */
    public void setRelated_types(List<ClassDetailBean> related_types) {
        this.related_types = related_types;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Integer getRead_count() {
        return read_count;
    }

    public void setRead_count(Integer read_count) {
        this.read_count = read_count;
    }

    public Integer getBank_id() {
        return bank_id;
    }

    public void setBank_id(Integer bank_id) {
        this.bank_id = bank_id;
    }

    public Integer getIs_alone() {
        return is_alone;
    }

    public void setIs_alone(Integer is_alone) {
        this.is_alone = is_alone;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public int getShowText() {
        return showText;
    }

    public void setShowText(int showText) {
        this.showText = showText;
    }

    public Integer getLive_count() {
        return live_count;
    }

    public void setLive_count(Integer live_count) {
        this.live_count = live_count;
    }

    public Integer getStudy_count() {
        return study_count;
    }

    public void setStudy_count(Integer study_count) {
        this.study_count = study_count;
    }

    public Integer getLive_id() {
        return live_id;
    }

    public void setLive_id(Integer live_id) {
        this.live_id = live_id;
    }

    public Integer getLive_join_open() {
        return live_join_open;
    }

    public void setLive_join_open(Integer live_join_open) {
        this.live_join_open = live_join_open;
    }

    public Integer getCourse_type() {
        return course_type;
    }

    public void setCourse_type(Integer course_type) {
        this.course_type = course_type;
    }

    public Integer getCourse_number() {
        return course_number;
    }

    public void setCourse_number(Integer course_number) {
        this.course_number = course_number;
    }

    public long getApply_start_time() {
        return apply_start_time;
    }

    public void setApply_start_time(long apply_start_time) {
        this.apply_start_time = apply_start_time;
    }

    public long getApply_end_time() {
        return apply_end_time;
    }

    public void setApply_end_time(long apply_end_time) {
        this.apply_end_time = apply_end_time;
    }

    public Integer getIs_apply() {
        return is_apply;
    }

    public void setIs_apply(Integer is_apply) {
        this.is_apply = is_apply;
    }

    public Integer getHas_number() {
        return has_number;
    }

    public void setHas_number(Integer has_number) {
        this.has_number = has_number;
    }

    public Integer getApply_number() {
        return apply_number;
    }

    public void setApply_number(Integer apply_number) {
        this.apply_number = apply_number;
    }

    public Integer getCourse_count() {
        return course_count;
    }

    public void setCourse_count(Integer course_count) {
        this.course_count = course_count;
    }

    public Integer getIs_bind_phone() {
        return is_bind_phone;
    }

    public void setIs_bind_phone(Integer is_bind_phone) {
        this.is_bind_phone = is_bind_phone;
    }

    public String getWx_qrcode() {
        return wx_qrcode;
    }

    public void setWx_qrcode(String wx_qrcode) {
        this.wx_qrcode = wx_qrcode;
    }

    public Integer getIs_remind() {
        return is_remind;
    }

    public void setIs_remind(Integer is_remind) {
        this.is_remind = is_remind;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getIsResource() {
        return isResource;
    }

    public void setIsResource(int isResource) {
        this.isResource = isResource;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public Long getPlaySecond() {
        return playSecond;
    }

    /**
     * Accepts null, which replaces the 0L default and is carried through a parcel as null.
     */
    public void setPlaySecond(Long playSecond) {
        this.playSecond = playSecond;
    }

    public ClassDetailBean getSeriesCourse() {
        return seriesCourse;
    }

    /**
     * Stores the reference as given. Because writeToParcel writes seriesCourse recursively, the
     * value must not be this bean or an object that contains it.
     */
    public void setSeriesCourse(ClassDetailBean seriesCourse) {
        this.seriesCourse = seriesCourse;
    }

    public String getSeries_goods_name() {
        return series_goods_name;
    }

    public void setSeries_goods_name(String series_goods_name) {
        this.series_goods_name = series_goods_name;
    }

    public long getActual_start_time() {
        return actual_start_time;
    }

    public void setActual_start_time(long actual_start_time) {
        this.actual_start_time = actual_start_time;
    }

    public Integer getIs_ware_down() {
        return is_ware_down;
    }

    public void setIs_ware_down(Integer is_ware_down) {
        this.is_ware_down = is_ware_down;
    }

    public Double getPercent() {
        return percent;
    }

    public void setPercent(Double percent) {
        this.percent = percent;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public Integer getLearningNum() {
        return learningNum;
    }

    public void setLearningNum(Integer learningNum) {
        this.learningNum = learningNum;
    }

    public Integer getCoursesNum() {
        return coursesNum;
    }

    public void setCoursesNum(Integer coursesNum) {
        this.coursesNum = coursesNum;
    }

    public CourseDirectoryBean getLib() {
        return lib;
    }

    public void setLib(CourseDirectoryBean lib) {
        this.lib = lib;
    }

    public CourseDirectoryBean getStudy_data() {
        return study_data;
    }

    public void setStudy_data(CourseDirectoryBean study_data) {
        this.study_data = study_data;
    }

    public String getAnnex_secret() {
        return annex_secret;
    }

    public void setAnnex_secret(String annex_secret) {
        this.annex_secret = annex_secret;
    }

    public String getPrice_del_text() {
        return price_del_text;
    }

    public void setPrice_del_text(String price_del_text) {
        this.price_del_text = price_del_text;
    }

    public String getExpire_month() {
        return expire_month;
    }

    public void setExpire_month(String expire_month) {
        this.expire_month = expire_month;
    }

    public String getLive_time_text() {
        return live_time_text;
    }

    public void setLive_time_text(String live_time_text) {
        this.live_time_text = live_time_text;
    }

    public CourseDirectoryBean getTry_data() {
        return try_data;
    }

    public void setTry_data(CourseDirectoryBean try_data) {
        this.try_data = try_data;
    }

    public Integer getIsSelect() {
        return isSelect;
    }

    /**
     * A null argument is kept as is; the 0 default is not restored.
     */
    public void setIsSelect(Integer isSelect) {
        this.isSelect = isSelect;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getLive_status() {
        return live_status;
    }

    public void setLive_status(Integer live_status) {
        this.live_status = live_status;
    }

    public String getGoods_type_text() {
        return goods_type_text;
    }

    public void setGoods_type_text(String goods_type_text) {
        this.goods_type_text = goods_type_text;
    }

    public Integer getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(Integer teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getGoods_type_name() {
        return goods_type_name;
    }

    public void setGoods_type_name(String goods_type_name) {
        this.goods_type_name = goods_type_name;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(Integer goods_type) {
        this.goods_type = goods_type;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Integer getAnnex_id() {
        return annex_id;
    }

    public void setAnnex_id(Integer annex_id) {
        this.annex_id = annex_id;
    }

    public Integer getTry_annex_id() {
        return try_annex_id;
    }

    public void setTry_annex_id(Integer try_annex_id) {
        this.try_annex_id = try_annex_id;
    }

    public Integer getThumb_id() {
        return thumb_id;
    }

    public void setThumb_id(Integer thumb_id) {
        this.thumb_id = thumb_id;
    }

    public Integer getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(Integer buy_num) {
        this.buy_num = buy_num;
    }

    public Integer getVirtual_buy_num() {
        return virtual_buy_num;
    }

    public void setVirtual_buy_num(Integer virtual_buy_num) {
        this.virtual_buy_num = virtual_buy_num;
    }

    public Integer getStudy_num() {
        return study_num;
    }

    public void setStudy_num(Integer study_num) {
        this.study_num = study_num;
    }

    public Integer getIs_vip_free() {
        return is_vip_free;
    }

    public void setIs_vip_free(Integer is_vip_free) {
        this.is_vip_free = is_vip_free;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public Integer getShare_icon_id() {
        return share_icon_id;
    }

    public void setShare_icon_id(Integer share_icon_id) {
        this.share_icon_id = share_icon_id;
    }

    public Integer getIs_copy() {
        return is_copy;
    }

    public void setIs_copy(Integer is_copy) {
        this.is_copy = is_copy;
    }

    public Integer getIs_enable() {
        return is_enable;
    }

    public void setIs_enable(Integer is_enable) {
        this.is_enable = is_enable;
    }

    public Integer getIs_ware() {
        return is_ware;
    }

    public void setIs_ware(Integer is_ware) {
        this.is_ware = is_ware;
    }

    public Integer getIs_ware_free() {
        return is_ware_free;
    }

    public void setIs_ware_free(Integer is_ware_free) {
        this.is_ware_free = is_ware_free;
    }

    public Integer getWare_id() {
        return ware_id;
    }

    public void setWare_id(Integer ware_id) {
        this.ware_id = ware_id;
    }

    public String getWare_address() {
        return ware_address;
    }

    public void setWare_address(String ware_address) {
        this.ware_address = ware_address;
    }

    public Integer getCourse_mode() {
        return course_mode;
    }

    public void setCourse_mode(Integer course_mode) {
        this.course_mode = course_mode;
    }

    public Integer getCourse_people() {
        return course_people;
    }

    public void setCourse_people(Integer course_people) {
        this.course_people = course_people;
    }

    public Integer getStock() {
        return stock;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent_try() {
        return content_try;
    }

    public void setContent_try(String content_try) {
        this.content_try = content_try;
    }

    public Integer getRead_time() {
        return read_time;
    }

    public void setRead_time(Integer read_time) {
        this.read_time = read_time;
    }

    public String getPrice_text() {
        return price_text;
    }

    public void setPrice_text(String price_text) {
        this.price_text = price_text;
    }

    public Integer getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(Integer is_follow) {
        this.is_follow = is_follow;
    }

    public Integer getPeople_number() {
        return people_number;
    }

    public void setPeople_number(Integer people_number) {
        this.people_number = people_number;
    }

    public Integer getComment_number() {
        return comment_number;
    }

    public void setComment_number(Integer comment_number) {
        this.comment_number = comment_number;
    }

    public Integer getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(Integer current_time) {
        this.current_time = current_time;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public String getAnnex_path() {
        return annex_path;
    }

    public void setAnnex_path(String annex_path) {
        this.annex_path = annex_path;
    }

    public Integer getIs_try() {
        return is_try;
    }

    public void setIs_try(Integer is_try) {
        this.is_try = is_try;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getShare_icon_path() {
        return share_icon_path;
    }

    public void setShare_icon_path(String share_icon_path) {
        this.share_icon_path = share_icon_path;
    }

    public Integer getIs_must_buy() {
        return is_must_buy;
    }

    public void setIs_must_buy(Integer is_must_buy) {
        this.is_must_buy = is_must_buy;
    }

    public Integer getIs_show_vip() {
        return is_show_vip;
    }

    public void setIs_show_vip(Integer is_show_vip) {
        this.is_show_vip = is_show_vip;
    }

    public Integer getIs_has_order() {
        return is_has_order;
    }

    public void setIs_has_order(Integer is_has_order) {
        this.is_has_order = is_has_order;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this bean directly.
     */
    public List<TeacherBean> getTeachers() {
        return teachers;
    }

    /**
     * Elements may be null: writeTypedList writes a marker for each null element, and
     * createTypedArrayList restores it as a null entry.
     */
    public void setTeachers(List<TeacherBean> teachers) {
        this.teachers = teachers;
    }

    public List<ClassDetailBean> getRelated_goods() {
        return related_goods;
    }

    /**
     * Stored by reference. Each element is later written with the full ClassDetailBean
     * writeToParcel, so a large or deeply nested list makes a large parcel.
     */
    public void setRelated_goods(List<ClassDetailBean> related_goods) {
        this.related_goods = related_goods;
    }

    /**
     * Returns 0 to declare that the flattened data holds no file descriptors. The nested
     * parcelables are not asked for their own flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flattens every field into dest in one fixed order that the constructor and readFromParcel
     * must mirror exactly. Boxed values carry a type tag, so null is kept; strings are written
     * with a null marker when absent; primitives are written raw. For example, with id = 7 and
     * goods_name = null, writeValue writes an Integer tag followed by 7, and writeString writes a
     * null marker; the constructor's readValue and readString turn these back into 7 and null. If
     * a new String were written after title but read after expire_month, expire_month would take
     * that value and every later read would be shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the value, or only a null tag when the field is
        // null, which is why the reader must use readValue at this position.
        dest.writeValue(this.id);
        dest.writeValue(this.goods_type);
        dest.writeString(this.goods_name);
        dest.writeString(this.goods_sn);
        dest.writeString(this.price);
        dest.writeValue(this.annex_id);
        dest.writeValue(this.try_annex_id);
        dest.writeValue(this.thumb_id);
        dest.writeValue(this.buy_num);
        dest.writeValue(this.virtual_buy_num);
        dest.writeValue(this.study_num);
        dest.writeValue(this.is_vip_free);
        dest.writeString(this.share_title);
        dest.writeString(this.share_desc);
        dest.writeValue(this.share_icon_id);
        dest.writeValue(this.is_copy);
        dest.writeValue(this.is_enable);
        dest.writeValue(this.is_ware);
        dest.writeValue(this.is_ware_free);
        dest.writeValue(this.ware_id);
        dest.writeString(this.ware_address);
        dest.writeValue(this.course_mode);
        dest.writeValue(this.course_people);
        dest.writeValue(this.stock);
        dest.writeString(this.summary);
        dest.writeString(this.content);
        dest.writeString(this.content_try);
        dest.writeValue(this.read_time);
        dest.writeString(this.price_text);
        dest.writeValue(this.is_follow);
        dest.writeValue(this.people_number);
        dest.writeValue(this.comment_number);
        dest.writeValue(this.current_time);
        dest.writeValue(this.duration);
        dest.writeString(this.annex_path);
        dest.writeValue(this.is_try);
        dest.writeString(this.thumb);
        dest.writeString(this.share_icon_path);
        dest.writeValue(this.is_must_buy);
        dest.writeValue(this.is_show_vip);
        dest.writeValue(this.is_has_order);
        // Writes the element count (-1 for a null list), then for each element either a null
        // marker or a present marker followed by that TeacherBean's own data. createTypedArrayList
        // expects exactly this layout.
        dest.writeTypedList(teachers);
        // Each related record is written with this same method, so nesting depth follows the data;
        // a cycle back to this bean would never end.
        dest.writeTypedList(this.related_goods);
        dest.writeValue(this.is_ware_down);
        dest.writeString(this.wx_qrcode);
        dest.writeValue(this.is_bind_phone);
        dest.writeString(this.goods_type_name);
        dest.writeValue(this.teacher_id);
        dest.writeString(this.goods_type_text);
        dest.writeValue(this.live_status);
        dest.writeString(this.title);
        dest.writeString(this.expire_month);
        // isSelect is boxed, so it goes through writeValue even though it has a non-null default.
        dest.writeValue(this.isSelect);
        // writeParcelable writes the object's class name followed by its own data, or only a null
        // name for a null field, and passes flags down to the nested writer.
        dest.writeParcelable(this.try_data, flags);
        dest.writeParcelable(this.study_data, flags);
        dest.writeString(this.live_time_text);
        dest.writeValue(this.is_remind);
        dest.writeString(this.price_del_text);
        dest.writeValue(this.course_count);
        dest.writeString(this.annex_secret);
        // The Double is written with its own type tag, so readValue restores a Double and the cast
        // in the readers holds.
        dest.writeValue(this.percent);
        dest.writeValue(this.status);
        dest.writeString(this.expire_time);
        dest.writeValue(this.learningNum);
        dest.writeValue(this.coursesNum);
        dest.writeParcelable(this.lib, flags);
        // A nested instance of this class is written with its class name, so the reader can locate
        // CREATOR by that name.
        dest.writeParcelable(this.seriesCourse, flags);
        dest.writeString(this.series_goods_name);
        // Primitive fields are written without a type tag. The reader must use readLong or readInt
        // at the matching position; readValue would misread these bytes.
        dest.writeLong(this.actual_start_time);
        // Boxed Long, so a null playSecond stays null after a round trip.
        dest.writeValue(this.playSecond);
        dest.writeInt(this.isResource);
        dest.writeInt(this.openType);
        dest.writeString(this.parentId);
        dest.writeValue(this.course_type);
        dest.writeValue(this.course_number);
        dest.writeLong(this.apply_start_time);
        dest.writeLong(this.apply_end_time);
        dest.writeValue(this.is_apply);
        dest.writeValue(this.has_number);
        dest.writeValue(this.apply_number);
        dest.writeValue(this.live_join_open);
        dest.writeValue(this.live_id);
        dest.writeValue(this.live_count);
        dest.writeValue(this.study_count);
        // showText and isCheck are primitive ints written with writeInt; they cannot carry null.
        dest.writeInt(this.showText);
        dest.writeLong(this.update_time);
        dest.writeValue(this.is_alone);
        dest.writeValue(this.bank_id);
        dest.writeString(this.author);
        dest.writeValue(this.read_count);
        dest.writeString(this.routine_page);
        dest.writeString(this.h5_link);
        dest.writeString(this.routine_read_page);
        dest.writeString(this.text);
        dest.writeInt(this.isCheck);
        // Same layout as the other typed lists: count or -1, then a marker and data for each
        // element.
        dest.writeTypedList(this.related_types);
        dest.writeValue(this.is_rebate);
        dest.writeValue(this.share_money);
        // Last value in the sequence. A new field has to be appended here and at the same position
        // in both readers below.
        dest.writeValue(this.commission_money);
    }

    /**
     * Refills this existing instance from a parcel instead of creating a new one. The reads match
     * the constructor's reads one for one. The parcel must be positioned at the start of data
     * produced by writeToParcel. Every field is overwritten, including the declared defaults.
     * CREATOR uses the constructor instead, so this method runs only when code calls it directly.
     */
    public void readFromParcel(Parcel source) {
        // readValue reads the type tag and returns null for a null tag. The cast works only
        // because the writer put an Integer at this same position.
        this.id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.goods_type = (Integer) source.readValue(Integer.class.getClassLoader());
        this.goods_name = source.readString();
        this.goods_sn = source.readString();
        this.price = source.readString();
        this.annex_id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.try_annex_id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.thumb_id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.buy_num = (Integer) source.readValue(Integer.class.getClassLoader());
        this.virtual_buy_num = (Integer) source.readValue(Integer.class.getClassLoader());
        this.study_num = (Integer) source.readValue(Integer.class.getClassLoader());
        this.is_vip_free = (Integer) source.readValue(Integer.class.getClassLoader());
        this.share_title = source.readString();
        this.share_desc = source.readString();
        this.share_icon_id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.is_copy = (Integer) source.readValue(Integer.class.getClassLoader());
        this.is_enable = (Integer) source.readValue(Integer.class.getClassLoader());
        this.is_ware = (Integer) source.readValue(Integer.class.getClassLoader());
        this.is_ware_free = (Integer) source.readValue(Integer.class.getClassLoader());
        this.ware_id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.ware_address = source.readString();
        this.course_mode = (Integer) source.readValue(Integer.class.getClassLoader());
        this.course_people = (Integer) source.readValue(Integer.class.getClassLoader());
        this.stock = (Integer) source.readValue(Integer.class.getClassLoader());
        this.summary = source.readString();
        this.content = source.readString();
        this.content_try = source.readString();
        this.read_time = (Integer) source.readValue(Integer.class.getClassLoader());
        this.price_text = source.readString();
        this.is_follow = (Integer) source.readValue(Integer.class.getClassLoader());
        this.people_number = (Integer) source.readValue(Integer.class.getClassLoader());
        this.comment_number = (Integer) source.readValue(Integer.class.getClassLoader());
        this.current_time = (Integer) source.readValue(Integer.class.getClassLoader());
        this.duration = (Integer) source.readValue(Integer.class.getClassLoader());
        this.annex_path = source.readString();
        this.is_try = (Integer) source.readValue(Integer.class.getClassLoader());
        this.thumb = source.readString();
        this.share_icon_path = source.readString();
        this.is_must_buy = (Integer) source.readValue(Integer.class.getClassLoader());
        this.is_show_vip = (Integer) source.readValue(Integer.class.getClassLoader());
        this.is_has_order = (Integer) source.readValue(Integer.class.getClassLoader());
        // Returns null when the stored count is -1, and otherwise a new ArrayList built by
        // TeacherBean.CREATOR, with null entries where null markers were written.
        this.teachers = source.createTypedArrayList(TeacherBean.CREATOR);
        this.related_goods = source.createTypedArrayList(ClassDetailBean.CREATOR);
        this.is_ware_down = (Integer) source.readValue(Integer.class.getClassLoader());
        this.wx_qrcode = source.readString();
        this.is_bind_phone = (Integer) source.readValue(Integer.class.getClassLoader());
        this.goods_type_name = source.readString();
        this.teacher_id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.goods_type_text = source.readString();
        this.live_status = (Integer) source.readValue(Integer.class.getClassLoader());
        this.title = source.readString();
        this.expire_month = source.readString();
        // Overwrites the 0 default with whatever was written, including null.
        this.isSelect = (Integer) source.readValue(Integer.class.getClassLoader());
        // readParcelable reads the stored class name, finds its CREATOR through the given class
        // loader, and returns null when the stored name was null.
        this.try_data = source.readParcelable(CourseDirectoryBean.class.getClassLoader());
        this.study_data = source.readParcelable(CourseDirectoryBean.class.getClassLoader());
        this.live_time_text = source.readString();
        this.is_remind = (Integer) source.readValue(Integer.class.getClassLoader());
        this.price_del_text = source.readString();
        this.course_count = (Integer) source.readValue(Integer.class.getClassLoader());
        this.annex_secret = source.readString();
        this.percent = (Double) source.readValue(Double.class.getClassLoader());
        this.status = (Integer) source.readValue(Integer.class.getClassLoader());
        this.expire_time = source.readString();
        this.learningNum = (Integer) source.readValue(Integer.class.getClassLoader());
        this.coursesNum = (Integer) source.readValue(Integer.class.getClassLoader());
        this.lib = source.readParcelable(CourseDirectoryBean.class.getClassLoader());
        // Rebuilds the nested record through this class's CREATOR, which recurses into the
        // constructor below.
        this.seriesCourse = source.readParcelable(ClassDetailBean.class.getClassLoader());
        this.series_goods_name = source.readString();
        this.actual_start_time = source.readLong();
        // Overwrites the 0L default, so a parceled null comes back as null.
        this.playSecond = (Long) source.readValue(Long.class.getClassLoader());
        // Matches the raw writeInt in writeToParcel; no tag is read for primitives.
        this.isResource = source.readInt();
        this.openType = source.readInt();
        this.parentId = source.readString();
        this.course_type = (Integer) source.readValue(Integer.class.getClassLoader());
        this.course_number = (Integer) source.readValue(Integer.class.getClassLoader());
        this.apply_start_time = source.readLong();
        this.apply_end_time = source.readLong();
        this.is_apply = (Integer) source.readValue(Integer.class.getClassLoader());
        this.has_number = (Integer) source.readValue(Integer.class.getClassLoader());
        this.apply_number = (Integer) source.readValue(Integer.class.getClassLoader());
        this.live_join_open = (Integer) source.readValue(Integer.class.getClassLoader());
        this.live_id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.live_count = (Integer) source.readValue(Integer.class.getClassLoader());
        this.study_count = (Integer) source.readValue(Integer.class.getClassLoader());
        this.showText = source.readInt();
        this.update_time = source.readLong();
        this.is_alone = (Integer) source.readValue(Integer.class.getClassLoader());
        this.bank_id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.author = source.readString();
        this.read_count = (Integer) source.readValue(Integer.class.getClassLoader());
        this.routine_page = source.readString();
        this.h5_link = source.readString();
        this.routine_read_page = source.readString();
        this.text = source.readString();
        this.isCheck = source.readInt();
        // The rebuilt elements are new ClassDetailBean objects. The written bean and the read bean
        // share no list or element instances.
        this.related_types = source.createTypedArrayList(ClassDetailBean.CREATOR);
        this.is_rebate = (Integer) source.readValue(Integer.class.getClassLoader());
        this.share_money = (Double) source.readValue(Double.class.getClassLoader());
        // Final read; it must stay paired with the final write of commission_money.
        this.commission_money = (Double) source.readValue(Double.class.getClassLoader());
    }

    /**
     * Builds a new bean from a parcel for CREATOR.createFromParcel, reading fields in exactly the
     * order writeToParcel wrote them. This sequence is identical to readFromParcel, so any change
     * here must be made there and in writeToParcel too, or every field after the change would take
     * a neighbour's value.
     */
    protected ClassDetailBean(Parcel in) {
        // Same tagged read as in readFromParcel: null tags give null, and the Integer cast relies
        // on the writer's order.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.goods_type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.goods_name = in.readString();
        this.goods_sn = in.readString();
        this.price = in.readString();
        this.annex_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.try_annex_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.thumb_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.buy_num = (Integer) in.readValue(Integer.class.getClassLoader());
        this.virtual_buy_num = (Integer) in.readValue(Integer.class.getClassLoader());
        this.study_num = (Integer) in.readValue(Integer.class.getClassLoader());
        this.is_vip_free = (Integer) in.readValue(Integer.class.getClassLoader());
        this.share_title = in.readString();
        this.share_desc = in.readString();
        this.share_icon_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.is_copy = (Integer) in.readValue(Integer.class.getClassLoader());
        this.is_enable = (Integer) in.readValue(Integer.class.getClassLoader());
        this.is_ware = (Integer) in.readValue(Integer.class.getClassLoader());
        this.is_ware_free = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ware_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ware_address = in.readString();
        this.course_mode = (Integer) in.readValue(Integer.class.getClassLoader());
        this.course_people = (Integer) in.readValue(Integer.class.getClassLoader());
        this.stock = (Integer) in.readValue(Integer.class.getClassLoader());
        this.summary = in.readString();
        this.content = in.readString();
        this.content_try = in.readString();
        this.read_time = (Integer) in.readValue(Integer.class.getClassLoader());
        this.price_text = in.readString();
        this.is_follow = (Integer) in.readValue(Integer.class.getClassLoader());
        this.people_number = (Integer) in.readValue(Integer.class.getClassLoader());
        this.comment_number = (Integer) in.readValue(Integer.class.getClassLoader());
        this.current_time = (Integer) in.readValue(Integer.class.getClassLoader());
        this.duration = (Integer) in.readValue(Integer.class.getClassLoader());
        this.annex_path = in.readString();
        this.is_try = (Integer) in.readValue(Integer.class.getClassLoader());
        this.thumb = in.readString();
        this.share_icon_path = in.readString();
        this.is_must_buy = (Integer) in.readValue(Integer.class.getClassLoader());
        this.is_show_vip = (Integer) in.readValue(Integer.class.getClassLoader());
        this.is_has_order = (Integer) in.readValue(Integer.class.getClassLoader());
        // A count of -1 gives a null list, 0 gives an empty list, and each null marker gives a
        // null entry.
        this.teachers = in.createTypedArrayList(TeacherBean.CREATOR);
        this.related_goods = in.createTypedArrayList(ClassDetailBean.CREATOR);
        this.is_ware_down = (Integer) in.readValue(Integer.class.getClassLoader());
        this.wx_qrcode = in.readString();
        this.is_bind_phone = (Integer) in.readValue(Integer.class.getClassLoader());
        this.goods_type_name = in.readString();
        this.teacher_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.goods_type_text = in.readString();
        this.live_status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.expire_month = in.readString();
        // The declared 0 default is replaced by whatever was written, including null.
        this.isSelect = (Integer) in.readValue(Integer.class.getClassLoader());
        this.try_data = in.readParcelable(CourseDirectoryBean.class.getClassLoader());
        this.study_data = in.readParcelable(CourseDirectoryBean.class.getClassLoader());
        this.live_time_text = in.readString();
        this.is_remind = (Integer) in.readValue(Integer.class.getClassLoader());
        this.price_del_text = in.readString();
        this.course_count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.annex_secret = in.readString();
        this.percent = (Double) in.readValue(Double.class.getClassLoader());
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.expire_time = in.readString();
        this.learningNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.coursesNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.lib = in.readParcelable(CourseDirectoryBean.class.getClassLoader());
        // Looks up CREATOR for the stored class name through ClassDetailBean's class loader, so a
        // nested seriesCourse is built by this same constructor.
        this.seriesCourse = in.readParcelable(ClassDetailBean.class.getClassLoader());
        this.series_goods_name = in.readString();
        this.actual_start_time = in.readLong();
        // Restores the boxed Long as written, so null stays null rather than 0.
        this.playSecond = (Long) in.readValue(Long.class.getClassLoader());
        this.isResource = in.readInt();
        this.openType = in.readInt();
        this.parentId = in.readString();
        this.course_type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.course_number = (Integer) in.readValue(Integer.class.getClassLoader());
        this.apply_start_time = in.readLong();
        this.apply_end_time = in.readLong();
        this.is_apply = (Integer) in.readValue(Integer.class.getClassLoader());
        this.has_number = (Integer) in.readValue(Integer.class.getClassLoader());
        this.apply_number = (Integer) in.readValue(Integer.class.getClassLoader());
        this.live_join_open = (Integer) in.readValue(Integer.class.getClassLoader());
        this.live_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.live_count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.study_count = (Integer) in.readValue(Integer.class.getClassLoader());
        // Raw int read, matching writeInt(showText) at the same position.
        this.showText = in.readInt();
        this.update_time = in.readLong();
        this.is_alone = (Integer) in.readValue(Integer.class.getClassLoader());
        this.bank_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.author = in.readString();
        this.read_count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.routine_page = in.readString();
        this.h5_link = in.readString();
        this.routine_read_page = in.readString();
        this.text = in.readString();
        this.isCheck = in.readInt();
        // Builds each element through this class's CREATOR, which calls this constructor again for
        // every nested record.
        this.related_types = in.createTypedArrayList(ClassDetailBean.CREATOR);
        this.is_rebate = (Integer) in.readValue(Integer.class.getClassLoader());
        this.share_money = (Double) in.readValue(Double.class.getClassLoader());
        // Last read, paired with the last write; reading past the written data would leave
        // commission_money wrong.
        this.commission_money = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Static field that the Parcel framework finds by the exact name CREATOR. It is also what
     * createTypedArrayList and readParcelable use here to rebuild related_goods, related_types and
     * seriesCourse.
     */
    public static final Parcelable.Creator<ClassDetailBean> CREATOR = new Parcelable.Creator<ClassDetailBean>() {
        @Override
        public ClassDetailBean createFromParcel(Parcel source) {
            // Hands the parcel to the protected constructor, which reads every field in
            // writeToParcel order.
            return new ClassDetailBean(source);
        }

        @Override
        public ClassDetailBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the framework fills it.
            return new ClassDetailBean[size];
        }
    };
}
