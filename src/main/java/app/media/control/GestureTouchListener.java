/*
 * Turns raw touches on a view into taps, long presses and four-way swipes. Each event is fed to a
 * GestureDetector, whose inner listener calls this class's hook methods. The hooks do nothing and
 * the tap hooks return false, so behavior comes from overriding them.
 */
package app.media.control;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class GestureTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    public GestureTouchListener(Context context) {
        detector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returns the detector's verdict, so a touch counts as consumed only when the detector
        // handled it.
        return detector.onTouchEvent(event);
    }

    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true claims the down event. Without it, the view would not get the rest of
            // the gesture, so no tap, fling or long press would be detected.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Called only once the detector has ruled out a second tap.
            return handleSingleTap();
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return handleDoubleTap();
        }

        @Override
        public void onLongPress(MotionEvent e) {
            handleLongPress();
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // One fling triggers at most one swipe. The larger axis wins and ties go to vertical;
            // distance and speed on that axis must both exceed 100. For example, a fling from
            // (100,200) to (300,240) at 500 px/s horizontally gives diffX 200 against diffY 40, so
            // swipeRight runs.
            boolean result = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                        if (diffX > 0) {
                            swipeRight();
                        } else {
                            swipeLeft();
                        }
                        result = true;
                    }
                } else if (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
                    if (diffY > 0) {
                        swipeDown();
                    } else {
                        swipeUp();
                    }
                    result = true;
                }
            } catch (Exception exception) {
                // Any exception is printed, and the fling then reports false.
                exception.printStackTrace();
            }
            return result;
        }
    }


    public boolean handleSingleTap() {
        return false;
    }

    public boolean handleDoubleTap() {
        return false;
    }

    public void handleLongPress() {
    }

    public void swipeRight() {
    }

    public void swipeLeft() {
    }

    public void swipeUp() {
    }

    public void swipeDown() {
    }
}
