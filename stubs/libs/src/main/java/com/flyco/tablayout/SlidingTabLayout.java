// Stand-in for FlycoTabLayout's SlidingTabLayout (written here instead of the registry's port): one text tab per
// page title, tapping a tab shows its page, the selected tab has textSelectColor and an indicator line in
// indicatorColor that follows the pager's scroll, and a tab can carry a red dot or count (showMsg). The pages are
// the given fragments, held by a FragmentPagerAdapter on the activity's or the given FragmentManager.
// Layouts: no custom attributes.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Arrays;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabs;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private ViewPager viewPager;
    private String[] titles = new String[0];
    private int[] msgNums = new int[0];
    private float[][] msgMargins = new float[0][];
    private int currentTab, scrollTab;
    private float offset;
    private int indicatorColor = Color.WHITE, textSelectColor = Color.WHITE, textUnselectColor = 0xff666666;
    private OnTabSelectListener listener;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity fa, ArrayList<Fragment> fragments) {
        setFragmentViewPager(vp, titles, fa.getSupportFragmentManager(), fragments);
    }

    /** As setViewPager, with the fragments held by fm (e.g. a fragment's child FragmentManager). */
    @SuppressWarnings("deprecation")
    public void setFragmentViewPager(ViewPager vp, String[] titles, FragmentManager fm, ArrayList<Fragment> fragments) {
        viewPager = vp;
        this.titles = titles;
        msgNums = new int[titles.length];
        Arrays.fill(msgNums, -1);
        msgMargins = new float[titles.length][];
        vp.setAdapter(new FragmentPagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        tabs.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding((int) (12 * dp), 0, (int) (12 * dp), 0);
            int position = i;
            tab.setOnClickListener(v -> {
                if (viewPager.getCurrentItem() == position) {
                    if (listener != null) listener.onTabReselect(position);
                } else {
                    viewPager.setCurrentItem(position);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        currentTab = scrollTab = vp.getCurrentItem();
        updateTabs();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTabs();
    }

    public int getTextSelectColor() {
        return textSelectColor;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** A red mark on the tab: a dot for num 0, else the number. */
    public void showMsg(int position, int num) {
        if (position >= msgNums.length) return;
        msgNums[position] = num;
        invalidate();
    }

    public void hideMsg(int position) {
        showMsg(position, -1);
    }

    /** Puts the mark leftPadding dp right of the title's end and bottomPadding dp below the title's top. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        if (position >= msgMargins.length) return;
        msgMargins[position] = new float[]{leftPadding, bottomPadding};
        invalidate();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollTab = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = scrollTab = position;
        offset = 0;
        updateTabs();
        View tab = tabs.getChildAt(position);
        if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        if (listener != null) listener.onTabSelect(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabs.getChildAt(scrollTab);
        if (tab == null) return;
        float left = tab.getLeft(), right = tab.getRight();
        View next = tabs.getChildAt(scrollTab + 1);
        if (next != null && offset > 0) {
            left += (next.getLeft() - left) * offset;
            right += (next.getRight() - right) * offset;
        }
        float center = (left + right) / 2, half = 10 * dp;
        paint.setColor(indicatorColor);
        canvas.drawRect(center - half, getHeight() - 3 * dp, center + half, getHeight(), paint);
        paint.setColor(0xfff23030);
        for (int i = 0; i < msgNums.length && i < tabs.getChildCount(); i++) {
            if (msgNums[i] < 0) continue;
            TextView t = (TextView) tabs.getChildAt(i);
            float[] margin = msgMargins[i] == null ? new float[]{2, 2} : msgMargins[i];
            float textWidth = t.getPaint().measureText(titles[i] == null ? "" : titles[i]);
            float x = t.getLeft() + (t.getWidth() + textWidth) / 2 + margin[0] * dp;
            float y = (getHeight() - t.getLineHeight()) / 2f + margin[1] * dp;
            String text = msgNums[i] > 0 ? String.valueOf(msgNums[i]) : "";
            float r = text.isEmpty() ? 4 * dp : 8 * dp;
            canvas.drawCircle(x + r, y - r, r, paint);
            if (!text.isEmpty()) {
                Paint tp = new Paint(Paint.ANTI_ALIAS_FLAG);
                tp.setColor(Color.WHITE);
                tp.setTextSize(10 * dp);
                tp.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, x + r, y - r + 3.5f * dp, tp);
            }
        }
    }
}
