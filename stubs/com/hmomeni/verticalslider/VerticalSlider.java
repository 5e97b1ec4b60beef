// Stand-in for the VerticalSlider library view: a vertical bar filled from the bottom up to progress/max. Dragging
// on it sets the progress and calls the listener; setProgress only redraws.
package com.hmomeni.verticalslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Height under the finger becomes progress as round(fraction × max): a touch at y 150 in a
 * 200-pixel view with max 10 gives round(2.5) = 3. Each gesture is claimed from the parent on
 * ACTION_DOWN, ACTION_CANCEL changes nothing, and a disabled or zero-height view ignores touches.
 */
public class VerticalSlider extends View {

    /** Progress change listener: called with the new progress and the max. */
    public interface OnSliderProgressChangeListener {
        void onChanged(int progress, int max);
    }

    private int max = 10;
    private int progress;
    private OnSliderProgressChangeListener listener;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public VerticalSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0x66888888);
        fillPaint.setColor(0xFF2196F3);
    }

    public void setMax(int max) {
        this.max = Math.max(0, max);
        progress = Math.min(progress, this.max);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void setOnProgressChangeListener(OnSliderProgressChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (max > 0 && progress > 0) {
            rect.top = getHeight() * (1f - progress / (float) max);
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getHeight() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float fraction = (getHeight() - event.getY()) / getHeight();
                int value = Math.max(0, Math.min(max, Math.round(fraction * max)));
                if (value != progress) {
                    progress = value;
                    invalidate();
                    if (listener != null) {
                        listener.onChanged(progress, max);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
