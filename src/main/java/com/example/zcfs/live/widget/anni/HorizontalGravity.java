package com.example.zcfs.live.widget.anni;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Desc：视频容器 逻辑容器布局 对齐规则
 */
@Retention(RetentionPolicy.SOURCE)
public @interface HorizontalGravity {
    /**
     * Source retention only, so nothing checks these at runtime; callers must pass one of 0 to 4.
     */
    int CENTER = 0;//居中
    int LEFT = 1;//逻辑左， layoutDirection=ltr时，是真正的左; layoutDirection=rtl时，是真正的右
    int RIGHT = 2;//逻辑右， layoutDirection=ltr时，是真正的右; layoutDirection=rtl时，是真正的左

    int ALIGN_LEFT = 3;
    int ALIGN_RIGHT = 4;
}
