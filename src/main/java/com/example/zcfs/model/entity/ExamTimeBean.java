/*
 * Holds exam timing as three primitive long values and parcels them in answer_time,
 * remaining_time, use_time order; the Parcel constructor reads them back in the same order.
 */
package com.example.zcfs.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ExamTimeBean implements Parcelable {
    /**
     * answer_time : 120
     * remaining_time : 110
     * use_time : 10
     */

    private long answer_time;
    /**
     * The class neither derives nor checks these values; in the sample above, 110 remaining plus
     * 10 used equals the 120 answer_time, but each setter stores its value alone.
     */
    private long remaining_time;
    private long use_time;

    public long getAnswer_time() {
        return answer_time;
    }

    public void setAnswer_time(long answer_time) {
        this.answer_time = answer_time;
    }

    public long getRemaining_time() {
        return remaining_time;
    }

    public void setRemaining_time(long remaining_time) {
        this.remaining_time = remaining_time;
    }

    public long getUse_time() {
        return use_time;
    }

    public void setUse_time(long use_time) {
        this.use_time = use_time;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.answer_time);
        dest.writeLong(this.remaining_time);
        dest.writeLong(this.use_time);
    }

    /**
     * Unset values are 0, never null, because all three fields are primitive longs.
     */
    public ExamTimeBean() {
    }

    protected ExamTimeBean(Parcel in) {
        this.answer_time = in.readLong();
        this.remaining_time = in.readLong();
        this.use_time = in.readLong();
    }

    public static final Creator<ExamTimeBean> CREATOR = new Creator<ExamTimeBean>() {
        @Override
        public ExamTimeBean createFromParcel(Parcel source) {return new ExamTimeBean(source);}

        @Override
        public ExamTimeBean[] newArray(int size) {return new ExamTimeBean[size];}
    };
}
