// Stand-in for Android-PickerView 4.x (not served by the registry): one wheel, or three linked wheels (the second
// lists options2.get(first), the third options3.get(first).get(second)); Confirm reports the three positions.
// setPicker takes wildcard lists so every call site compiles.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every wheel starts at position 0 here, because this stub has neither the library's
 * setSelectOptions for preselecting positions nor setNPicker for unlinked wheels.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final String[] labels;
    private final OnOptionsSelectListener listener;
    private List<? extends T> options1 = Collections.emptyList();
    private List<? extends List<? extends T>> options2;
    private List<? extends List<? extends List<? extends T>>> options3;
    private NumberPicker wheel1, wheel2, wheel3;

    public OptionsPickerView(Context context, String title, String[] labels, OnOptionsSelectListener listener) {
        super(context, title);
        this.labels = labels;
        this.listener = listener;
    }

    public void setPicker(List<? extends T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items,
                          List<? extends List<? extends List<? extends T>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
        if (wheel1 != null) refresh();
    }

    @Override
    void addWheels(LinearLayout row) {
        wheel1 = wheel(row, labels[0]);
        wheel1.setOnValueChangedListener((p, o, n) -> refresh());
        wheel2 = wheel(row, labels[1]);
        wheel2.setOnValueChangedListener((p, o, n) -> refresh());
        wheel3 = wheel(row, labels[2]);
        refresh();
    }

    private void refresh() {
        setValues(wheel1, texts(options1));
        int p1 = wheel1.getValue();
        List<? extends T> level2 = options2 != null && p1 < options2.size() ? options2.get(p1) : null;
        wheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        setValues(wheel2, texts(level2));
        int p2 = wheel2.getValue();
        List<? extends List<? extends T>> areas = options3 != null && p1 < options3.size() ? options3.get(p1) : null;
        wheel3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        setValues(wheel3, texts(areas != null && p2 < areas.size() ? areas.get(p2) : null));
    }

    private static List<String> texts(List<?> items) {
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            }
        }
        return texts;
    }

    @Override
    void onConfirm(View confirm) {
        if (listener != null) listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), confirm);
    }
}
