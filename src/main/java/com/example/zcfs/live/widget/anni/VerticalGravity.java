/*
 * Source-retained annotation holding five int vertical alignment codes, 0 through 4, for the video
 * container layout.
 */
package com.example.zcfs.live.widget.anni;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Desc：视频容器 纵向对齐规则
 */
@Retention(RetentionPolicy.SOURCE)
public @interface VerticalGravity {
    int CENTER = 0;
    int ABOVE = 1;//上
    int BELOW = 2;//下

    int ALIGN_TOP = 3;
    int ALIGN_BOTTOM = 4;
}
