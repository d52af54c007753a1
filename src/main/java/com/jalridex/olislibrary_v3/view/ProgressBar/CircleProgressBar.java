/*
 * Draws two arcs from 12 o'clock as a stroke-only circle: a back arc for backProgress, then a fore
 * arc for progress on top. Every setter stores its value and invalidates, so onDraw always reads
 * the latest state.
 */
package com.jalridex.olislibrary_v3.view.ProgressBar;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 環狀進度條, progress 與 backProgress 為 0 ~ 100, 由 12 點鐘方向順時針畫
 */
public class CircleProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int foreColor = Color.WHITE;
    private int backColor = Color.TRANSPARENT;
    /**
     * Given in pixels; it also sets how far onDraw insets the arc rect.
     */
    private float strokeWidth = 4;
    private float progress;
    private float backProgress;

    public CircleProgressBar(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public void setForeColor(int foreColor) {
        this.foreColor = foreColor;
        invalidate();
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public void setBackProgress(float backProgress) {
        this.backProgress = backProgress;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressWithAnimation(float progress) {
        // Animates over 1000 ms from the current value through the "progress" property, which
        // calls setProgress by name. That setter must therefore keep its name and float parameter.
        ObjectAnimator.ofFloat(this, "progress", this.progress, progress).setDuration(1000).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = strokeWidth / 2;
        // A stroke is centred on its path, so insetting by half the width keeps it inside the
        // view; a 4 px stroke on a 100 px view uses the rect from 2 to 98.
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setColor(backColor);
        // The back arc is drawn first so the fore arc covers it. -90 degrees is 12 o'clock, and a
        // backProgress of 50 sweeps 180 degrees.
        canvas.drawArc(mRect, -90, 360 * backProgress / 100, false, mPaint);
        mPaint.setColor(foreColor);
        canvas.drawArc(mRect, -90, 360 * progress / 100, false, mPaint);
    }
}
