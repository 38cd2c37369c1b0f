/*
 * A text view that the user drags by touch inside its parent, kept within the parent's bounds, and
 * that glides to the nearer left or right edge when released. onTouchEvent tracks the finger's raw
 * screen position in lastX and lastY, caches the parent size on press, moves the view by each
 * finger delta on move, and starts the edge animation on release. isNotDrag then decides whether
 * the event goes to the normal TextView handling, such as clicks, or is consumed.
 */
package com.example.zcfs.live.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

public class DragFloatActionText extends AppCompatTextView {

    /**
     * Raw screen coordinates of the finger at the previous event, used to compute per-event
     * deltas.
     */
    private int lastX;
    private int lastY;
    /**
     * Parent size cached at ACTION_DOWN, so moves and the edge snap use the size read at the start
     * of the gesture.
     */
    private int parentHeight;
    private int parentWidth;
    private boolean isDrag;

    public DragFloatActionText(Context context) {
        this(context, null);
    }

    public DragFloatActionText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFloatActionText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //获取到手指处的横坐标和纵坐标
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:  //  当手指按下时
                isDrag = false;
                //让父类不要拦截事件
                getParent().requestDisallowInterceptTouchEvent(true);
                //记录此刻手指的位置
                lastX = x;
                lastY = y;
                if(getParent() != null){
                    ViewGroup vg =(ViewGroup)getParent();
                    parentHeight = vg.getHeight();
                    parentWidth = vg.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE://当手指滑动时
                // Before the parent has been measured, or when no parent size was read, move
                // events neither move the view nor count as a drag.
                if(parentHeight <= 0 || parentWidth == 0){
                    isDrag = false;
                    break;
                }
                //标志位，用来标记当前是否是拖动操作
                isDrag = true;
                //计算手指移动了多少
                int offsetX = x - lastX;
                int offsetY = y - lastY;

                // Offsets are whole pixels, so this length is zero only when the finger did not
                // move at all since the last event.
                if((int)Math.sqrt(offsetX * offsetX + offsetY * offsetY) == 0){
                    isDrag = false;
                    break;
                }
                //把新位置限制在父布局范围内
                float termX = getX() + offsetX;
                float termY = getY() + offsetY;
                // Example: parent width 1080 and view width 200 keep termX within 0 to 880.
                if(termX < 0){
                    termX = 0;
                }else if(termX > parentWidth - getWidth()){
                    termX = parentWidth - getWidth();
                }
                if(termY < 0){
                    termY = 0;
                }else if(termY + getHeight() > parentHeight){
                    termY = parentHeight - getHeight();
                }

                setX(termX);
                setY(termY);
                //记录下此时手指的位置
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP://当手指抬起时
                //如果手指离开屏幕时没有发生拖动，就视为正常的点击事件，否则靠边停靠
                if(!isNotDrag()){
                    // The side is picked by the view's centre x within the parent against half
                    // the parent width.
                    if(getX() + getWidth() / 2f >= parentWidth / 2f){
                        //靠右停靠
                        animate().setInterpolator(new DecelerateInterpolator())
                                .setDuration(500)
                                .xBy(parentWidth - getWidth() - getX())
                                .start();
                    }else{
                        //靠左停靠
                        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                        // Animates the x property from the current position to 0, the parent's
                        // left edge.
                        animator.setInterpolator(new DecelerateInterpolator());
                        animator.setDuration(500);
                        animator.start();
                    }
                }
                break;
        }
        //如果是拖动事件，不会往下传递事件
        if(isNotDrag()){
            // getX still holds the pre-animation value here, so a released drag away from an edge
            // is consumed rather than treated as a click.
            return super.onTouchEvent(event);
        }else{
            return true;
        }
    }

    /**
     * True only when no drag was flagged and the view sits exactly at the left edge or exactly at
     * the right edge of the cached parent width.
     */
    private boolean isNotDrag() {
        return !isDrag && (getX() == 0 || getX() == parentWidth - getWidth());
    }
}
