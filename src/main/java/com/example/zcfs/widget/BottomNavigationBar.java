package com.example.zcfs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's tabs: the fragments shown one at a time in a container above a row of tab
 * buttons (icon glyph over title). Titles, icons and fragments go by index. Configured fluently
 * and made with build(); tab 0 is selected then. A fragment is added the first time its tab is
 * selected and kept (hidden) afterwards.
 */
public class BottomNavigationBar extends LinearLayout {
    private final FrameLayout container;
    private final LinearLayout tabLayout;
    private String[] titles = new String[0];
    private String[] normalIcons = new String[0];
    private String[] selectIcons = new String[0];
    private final List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;
    private boolean smoothScroll;
    private int normalTextColor = android.R.color.darker_gray;
    private int selectTextColor = android.R.color.black;
    private int tabTextSize = 12;
    private static final int ICON_SIZE = 22;
    private int current = -1;

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        container = new FrameLayout(context);
        container.setId(generateViewId());
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(HORIZONTAL);
        tabLayout.setBackgroundColor(0xFFFFFFFF);
        tabLayout.setElevation(4 * getResources().getDisplayMetrics().density);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (54 * getResources().getDisplayMetrics().density)));
    }

    public BottomNavigationBar titleItems(String[] titles) {
        this.titles = titles;
        return this;
    }

    public BottomNavigationBar normalIconItems(String[] icons) {
        this.normalIcons = icons;
        return this;
    }

    public BottomNavigationBar selectIconItems(String[] icons) {
        this.selectIcons = icons;
        return this;
    }

    public BottomNavigationBar fragmentList(List<? extends Fragment> fragments) {
        this.fragments.clear();
        this.fragments.addAll(fragments);
        return this;
    }

    public BottomNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    /** Kept for the builder; tabs switch without a page animation. */
    public BottomNavigationBar smoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
        return this;
    }

    /** A colour resource. */
    public BottomNavigationBar normalTextColor(int colorRes) {
        this.normalTextColor = colorRes;
        return this;
    }

    /** A colour resource. */
    public BottomNavigationBar selectTextColor(int colorRes) {
        this.selectTextColor = colorRes;
        return this;
    }

    /** In sp. */
    public BottomNavigationBar tabTextSize(int sp) {
        this.tabTextSize = sp;
        return this;
    }

    public void build() {
        tabLayout.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            FontIconView icon = new FontIconView(getContext());
            icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, ICON_SIZE);
            icon.setGravity(Gravity.CENTER);
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
            title.setGravity(Gravity.CENTER);
            tab.addView(icon);
            tab.addView(title);
            tab.setOnClickListener(v -> selectTab(index));
            tabLayout.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        current = -1;
        selectTab(0);
    }

    /** Shows the fragment of the tab at index and marks that tab. */
    public void selectTab(int index) {
        if (index < 0 || index >= tabLayout.getChildCount()) return;
        if (fragmentManager != null && index < fragments.size() && index != current) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (i == index) {
                    if (fragment.isAdded()) transaction.show(fragment);
                    else transaction.add(container.getId(), fragment, "tab" + i);
                } else if (fragment.isAdded()) {
                    transaction.hide(fragment);
                }
            }
            transaction.commitAllowingStateLoss();
        }
        current = index;
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) tabLayout.getChildAt(i);
            boolean selected = i == index;
            int color = getResources().getColor(selected ? selectTextColor : normalTextColor, null);
            TextView icon = (TextView) tab.getChildAt(0);
            String[] icons = selected ? selectIcons : normalIcons;
            icon.setText(i < icons.length ? icons[i] : "");
            icon.setTextColor(color);
            ((TextView) tab.getChildAt(1)).setTextColor(color);
        }
    }

    /** Shows or hides the row of tabs (hidden while the soft keyboard is up). */
    public void setNavigationLayoutVisible(boolean visible) {
        tabLayout.setVisibility(visible ? VISIBLE : GONE);
    }
}
