// Stand-in for the BaijiaYun live UI base SDK (com.baijiayun.liveuibase): a popup that subclasses fill
// through createView and show beside an anchor (directionMode / direction: 0 below, 1 above, 2 left,
// 3 right of it).
package com.baijiayun.liveuibase.widgets.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BaseAutoArrangePopupWindow extends PopupWindow {
    protected Context context;
    private int directionMode;

    public BaseAutoArrangePopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    public int getDirectionMode() {
        return directionMode;
    }

    public void setDirectionMode(int directionMode) {
        this.directionMode = directionMode;
    }

    protected void createView(View content, boolean focusable) {
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(focusable);
    }

    protected abstract void initViewDataHashMap();

    public void show(View anchor) {
        showWithViewOfDirection(anchor, directionMode);
    }

    public void showWithViewOfDirection(View anchor, int direction) {
        View content = getContentView();
        if (content == null || anchor == null) return;
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = content.getMeasuredWidth(), h = content.getMeasuredHeight();
        switch (direction) {
            case 1:
                showAsDropDown(anchor, 0, -anchor.getHeight() - h);
                break;
            case 2:
                showAsDropDown(anchor, -w, -anchor.getHeight());
                break;
            case 3:
                showAsDropDown(anchor, anchor.getWidth(), -anchor.getHeight());
                break;
            default:
                showAsDropDown(anchor);
        }
    }
}
