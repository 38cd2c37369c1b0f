// Stand-in for Android-PickerView 4.x (not served by the registry): wheels for the fields setType turned on
// (year, month, day, hour, minute, second), starting at now; Confirm reports the date.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private final boolean[] type;
    private final OnTimeSelectListener listener;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar calendar = Calendar.getInstance();

    public TimePickerView(Context context, boolean[] type, OnTimeSelectListener listener) {
        super(context, null);
        this.type = type;
        this.listener = listener;
    }

    @Override
    void addWheels(LinearLayout row) {
        int[][] ranges = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (!type[i]) continue;
            NumberPicker w = wheel(row, LABELS[i]);
            w.setMinValue(ranges[i][0]);
            w.setMaxValue(ranges[i][1]);
            w.setValue(calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            w.setOnValueChangedListener((p, o, n) -> read());
            wheels[i] = w;
        }
        read();
    }

    /** Copies the wheels into the calendar and keeps the day wheel within the chosen month. */
    private void read() {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null && i != 2) calendar.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
        }
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (wheels[2] != null) {
            setRange(wheels[2], 1, maxDay);
            calendar.set(Calendar.DAY_OF_MONTH, wheels[2].getValue());
        }
    }

    @Override
    void onConfirm(View confirm) {
        read();
        if (listener != null) listener.onTimeSelect(calendar.getTime(), confirm);
    }
}
