/*
 * ConstraintLayout whose children can be cut off from touch: while touch is disabled, the layout
 * intercepts every touch event, so no child receives it.
 */
package com.selleno.unity.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 可以暂时屏蔽子 View 触摸的 ConstraintLayout（引导动画播放时使用）
 */
public class CusConstraintLayout extends ConstraintLayout {
    private boolean touchEnable = true;

    public CusConstraintLayout(Context context) {
        super(context);
    }

    public CusConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With touch enabled, the normal ConstraintLayout interception decides; intercepted events
        // go to the layout's own onTouchEvent.
        return !touchEnable || super.onInterceptTouchEvent(event);
    }
}
