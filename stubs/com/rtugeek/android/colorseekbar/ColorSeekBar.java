// Stand-in for the ColorSeekBar library view: a colour bar (black, rainbow, white) above an opacity bar, positions
// 0-100 each. Dragging on a bar moves its thumb and calls the listener with both positions and the ARGB colour.
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * currentColor blends the two palette stops either side of the colour position and scales the
 * opacity position to 0-255: position 50 gives f = 3.5, halfway from green to cyan, so (0, 255,
 * 128), at alpha 255 when opacity is 100. A drag edits only the bar its ACTION_DOWN hit (lower
 * half is opacity), and the listener fires only when a position changes, never from the setters.
 */
public class ColorSeekBar extends View {

    /** Colour change listener. */
    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    private static final int MAX_POSITION = 100;
    private static final int[] COLORS = {0xFF000000, 0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF,
            0xFFFF00FF, 0xFFFFFFFF};

    private int colorBarPosition;
    private int alphaBarPosition = MAX_POSITION;
    private OnColorChangeListener listener;
    private boolean draggingAlpha;
    private final float density;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2 * density);
        outlinePaint.setColor(Color.DKGRAY);
    }

    public void setColorBarPosition(int position) {
        colorBarPosition = clamp(position);
        invalidate();
    }

    public void setAlphaBarPosition(int position) {
        alphaBarPosition = clamp(position);
        invalidate();
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    private static int clamp(int position) {
        return Math.max(0, Math.min(MAX_POSITION, position));
    }

    private int currentColor() {
        float f = colorBarPosition / (float) MAX_POSITION * (COLORS.length - 1);
        // At position 100, f is 7, so i is held at 6 and t becomes 1, giving white instead of
        // reading past the table.
        int i = Math.min((int) f, COLORS.length - 2);
        float t = f - i;
        int from = COLORS[i];
        int to = COLORS[i + 1];
        int alpha = Math.round(alphaBarPosition * 255f / MAX_POSITION);
        return Color.argb(alpha,
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
    }

    private float thumbRadius() {
        return getHeight() / 6f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(Math.round(64 * density), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = thumbRadius();
        float left = radius;
        float right = getWidth() - radius;
        float half = getHeight() / 2f;
        float barHeight = radius;
        int color = currentColor();
        int opaque = color | 0xFF000000;

        float colorY = half / 2f;
        barPaint.setShader(new LinearGradient(left, 0, right, 0, COLORS, null, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(left, colorY - barHeight / 2, right, colorY + barHeight / 2, barHeight / 2, barHeight / 2,
                barPaint);
        float colorX = left + (right - left) * colorBarPosition / MAX_POSITION;
        thumbPaint.setColor(opaque);
        canvas.drawCircle(colorX, colorY, radius, thumbPaint);
        canvas.drawCircle(colorX, colorY, radius, outlinePaint);

        float alphaY = half + half / 2f;
        barPaint.setShader(new LinearGradient(left, 0, right, 0, opaque & 0x00FFFFFF, opaque, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(left, alphaY - barHeight / 2, right, alphaY + barHeight / 2, barHeight / 2, barHeight / 2,
                barPaint);
        canvas.drawRoundRect(left, alphaY - barHeight / 2, right, alphaY + barHeight / 2, barHeight / 2, barHeight / 2,
                outlinePaint);
        float alphaX = left + (right - left) * alphaBarPosition / MAX_POSITION;
        thumbPaint.setColor(color);
        canvas.drawCircle(alphaX, alphaY, radius, thumbPaint);
        canvas.drawCircle(alphaX, alphaY, radius, outlinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            draggingAlpha = event.getY() >= getHeight() / 2f;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        float radius = thumbRadius();
        float width = getWidth() - 2 * radius;
        int position = width <= 0 ? 0 : clamp(Math.round((event.getX() - radius) / width * MAX_POSITION));
        int oldColorBarPosition = colorBarPosition;
        int oldAlphaBarPosition = alphaBarPosition;
        if (draggingAlpha) {
            alphaBarPosition = position;
        } else {
            colorBarPosition = position;
        }
        if (colorBarPosition != oldColorBarPosition || alphaBarPosition != oldAlphaBarPosition) {
            invalidate();
            if (listener != null) {
                listener.onColorChangeListener(colorBarPosition, alphaBarPosition, currentColor());
            }
        }
        return true;
    }
}
