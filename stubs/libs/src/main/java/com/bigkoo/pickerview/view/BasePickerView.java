// Stand-in for Android-PickerView 4.x (not served by the registry): a bottom dialog with a title, Cancel and
// Confirm, and a row of wheels (NumberPicker); Confirm reports the wheels' values and closes it.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * Unlike the library, which by default attaches the picker to the activity's decor view and draws
 * its own WheelView wheels, this stub shows a plain bottom Dialog of NumberPicker wheels. It also
 * has no public dismiss() or isShowing(), so only its Cancel and Confirm close it.
 */
public abstract class BasePickerView {
    final Context context;
    private final String title;
    private Dialog dialog;

    BasePickerView(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    /** Adds this picker's wheels to the row. */
    abstract void addWheels(LinearLayout row);

    abstract void onConfirm(View confirm);

    public void show() {
        if (dialog == null) dialog = createDialog();
        dialog.show();
    }

    private Dialog createDialog() {
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xfff5f5f5);
        TextView cancel = button("取消", dp);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        TextView confirm = button("确定", dp);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * dp)));
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        addWheels(row);
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root);
        Window window = d.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancel.setOnClickListener(v -> d.dismiss());
        confirm.setOnClickListener(v -> {
            d.dismiss();
            onConfirm(v);
        });
        return d;
    }

    private TextView button(String text, float dp) {
        TextView b = new TextView(context);
        b.setText(text);
        b.setTextColor(0xff057dff);
        b.setPadding((int) (16 * dp), 0, (int) (16 * dp), 0);
        return b;
    }

    NumberPicker wheel(LinearLayout row, String label) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (label != null) {
            TextView labelView = new TextView(context);
            labelView.setText(label);
            labelView.setTextColor(Color.BLACK);
            row.addView(labelView);
        }
        return wheel;
    }

    /** Shows these texts on the wheel (one blank entry when empty) and keeps the current position if it still fits. */
    static void setValues(NumberPicker wheel, List<String> values) {
        String[] texts = values.isEmpty() ? new String[]{""} : values.toArray(new String[0]);
        int keep = Math.min(wheel.getValue(), texts.length - 1);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(keep);
    }

    static void setRange(NumberPicker wheel, int min, int max) {
        int keep = Math.max(min, Math.min(wheel.getValue(), max));
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(keep);
    }
}
