// Stand-in for Android-PickerView 4.x (not served by the registry): builds an OptionsPickerView. build() has the
// overload pair that lets every call site compile (Kotlin build(), build<String>(), build<Any>(); Java build()).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private String title;
    private String[] labels = new String[3];

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    /** Texts shown after the first, second and third wheel. */
    public OptionsPickerBuilder setLabels(String label1, String label2, String label3) {
        labels = new String[]{label1, label2, label3};
        return this;
    }

    public OptionsPickerView<Object> build() {
        return new OptionsPickerView<>(context, title, labels, listener);
    }

    @SafeVarargs
    public final <T> OptionsPickerView<T> build(T... unused) {
        return new OptionsPickerView<>(context, title, labels, listener);
    }
}
