/*
 * Progress view drawn entirely in onDraw: a translucent black disc with a white, round-capped arc
 * on top. The arc sweeps clockwise from twelve o'clock in proportion to progress. setProgress
 * stores the value and redraws.
 */
package com.selleno.unity.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 素材下载进度：半透明圆底上的一段圆弧（0-100）
 */
public class DownloadProgressView extends View {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int progress;

    public DownloadProgressView(Context context) {
        this(context, null);
    }

    public DownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(0x99000000);
        arcPaint.setColor(Color.WHITE);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(3 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The arc radius is a quarter of the smaller side, so the ring spans half of it; a 100×80
        // view gets radius 20, centred at (50, 40).
        float radius = size / 4f;
        // The disc reaches two stroke widths past the arc radius, so the stroke, half of which
        // lies outside the radius, stays on the disc.
        canvas.drawCircle(cx, cy, radius + arcPaint.getStrokeWidth() * 2, backgroundPaint);
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Each progress unit is 3.6 degrees: 25 sweeps 90° and 100 a full circle. The value is not
        // clamped, and a sweep of 360° or more draws the whole circle.
        canvas.drawArc(arcBounds, -90f, progress * 3.6f, false, arcPaint);
    }
}
