/*
 * Draws a rounded track, optional text and a round knob from progress and reversed, and changes
 * progress only in onTouchEvent and resetSlider. A drag must begin on the knob; each move sets
 * progress from the finger, and release either completes at 1 or drops back to 0. Completion and
 * reset happen at once: each pair of started and ended callbacks fires back to back around one
 * redraw.
 */
package com.lorsaro.dispatcher.Utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorsaro.dispatcher.R;

/**
 * Slide to confirm: dragging the knob past THRESHOLD of the track and letting go completes the
 * slide; the knob then stays at the end until resetSlider(). A reversed slider starts at the right
 * and is dragged to the left.
 */
public class SlideToActView extends View {
    private static final float THRESHOLD = 0.85f;

    public interface OnSlideToActAnimationEventListener {
        void onSlideCompleteAnimationStarted(SlideToActView view, float threshold);
        void onSlideCompleteAnimationEnded(SlideToActView view);
        void onSlideResetAnimationStarted(SlideToActView view);
        void onSlideResetAnimationEnded(SlideToActView view);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean reversed;
    private String text;
    private OnSlideToActAnimationEventListener listener;
    // Knob position from its start (0) to the end of the track (1).
    private float progress;
    /**
     * Finger distance from the knob's left edge at touch-down, so the knob keeps its place under
     * the finger while dragging.
     */
    private float grabOffset;
    private boolean dragging;
    /**
     * While true, onTouchEvent takes no touches; only resetSlider clears it.
     */
    private boolean completed;

    public SlideToActView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlideToActView);
        reversed = a.getBoolean(R.styleable.SlideToActView_slider_reversed, false);
        text = a.getString(R.styleable.SlideToActView_text);
        a.recycle();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public boolean isReversed() { return reversed; }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
        invalidate();
    }

    public OnSlideToActAnimationEventListener getOnSlideToActAnimationEventListener() { return listener; }

    public void setOnSlideToActAnimationEventListener(OnSlideToActAnimationEventListener listener) {
        this.listener = listener;
    }

    public void resetSlider() {
        if (listener != null) listener.onSlideResetAnimationStarted(this);
        completed = false;
        progress = 0;
        invalidate();
        if (listener != null) listener.onSlideResetAnimationEnded(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 56 dp of height within the parent's limits; the width is the size the spec
        // offers, or the minimum when unspecified.
        int h = Math.round(56 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    /**
     * The knob occupies a square of the view's height, so its left edge travels width minus
     * height; the floor of 1 keeps the ACTION_MOVE division finite. Example: 400 × 56 px gives
     * 344.
     */
    private float range() { return Math.max(1, getWidth() - getHeight()); }

    /**
     * In a reversed slider, progress 0 puts the knob at range(), the right end.
     */
    private float knobLeft() { return (reversed ? 1 - progress : progress) * range(); }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), r = h / 2;
        rect.set(0, 0, getWidth(), h);
        paint.setColor(Color.rgb(63, 81, 181));
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        if (text != null && !completed)
            canvas.drawText(text, getWidth() / 2f, r - (paint.descent() + paint.ascent()) / 2, paint);
        canvas.drawCircle(knobLeft() + r, r, r * 0.8f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || completed) return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float left = knobLeft();
                // Presses outside the knob's square are not taken, so tapping the track does
                // nothing.
                if (x < left || x > left + getHeight()) return false;
                dragging = true;
                grabOffset = x - left;
                // Keeps a scrolling parent from taking over the horizontal drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) return false;
                // pos is the knob's left edge as a fraction of range(), clamped to 0–1. Example:
                // range 344, grabOffset 20 and finger at 300 give 280/344 ≈ 0.81, or progress ≈
                // 0.19 when reversed.
                float pos = Math.min(Math.max((x - grabOffset) / range(), 0), 1);
                progress = reversed ? 1 - pos : pos;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                dragging = false;
                // A cancelled gesture never completes; on release, progress 0.9 completes while
                // 0.81 falls back to 0.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && progress >= THRESHOLD) {
                    completed = true;
                    // The listener gets the progress reached at release, before it is forced to 1.
                    if (listener != null) listener.onSlideCompleteAnimationStarted(this, progress);
                    progress = 1;
                    invalidate();
                    if (listener != null) listener.onSlideCompleteAnimationEnded(this);
                } else {
                    progress = 0;
                    invalidate();
                }
                return true;
        }
        return false;
    }
}
