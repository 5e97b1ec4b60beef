package app.settings.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.zentelin.assistivetouch.ui.activities.Assistive_settings;

public class AssistiveTouchDragListener implements View.OnTouchListener {

    public final Assistive_settings settings;

    public AssistiveTouchDragListener(Assistive_settings assistiveSettings) {
        this.settings = assistiveSettings;
    }

    // Drags the overlay; a touch released without moving removes it
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        // Action 0 is DOWN, 1 is UP, 2 is MOVE.
        if (actionMasked == 0) {
            // On DOWN, startY and touchSlop hold the overlay origin, downRawX and downRawY hold
            // the finger position, and startX resets to 0.
            this.settings.startY = this.settings.popupLayoutParams.x;
            this.settings.touchSlop = this.settings.popupLayoutParams.y;
            this.settings.downRawX = motionEvent.getRawX();
            this.settings.downRawY = motionEvent.getRawY();
            this.settings.startX = 0;
        } else if (actionMasked == 1) {
            // startX becomes 2 on any MOVE, however small, so only a touch with no MOVE event
            // removes the overlay.
            if (this.settings.startX != 2) {
                this.settings.windowManager.removeView(this.settings.popupLayout);
            }
        } else if (actionMasked == 2) {
            // The offset is added to the origin from DOWN: origin x 100, down at rawX 300, now 340
            // gives x 140.
            this.settings.popupLayoutParams.x = this.settings.startY + ((int) (motionEvent.getRawX() - this.settings.downRawX));
            this.settings.popupLayoutParams.y = this.settings.touchSlop + ((int) (motionEvent.getRawY() - this.settings.downRawY));
            this.settings.startX = 2;
            this.settings.windowManager.updateViewLayout(this.settings.popupLayout, this.settings.popupLayoutParams);
        }
        // Returning true claims the gesture, so the UP and MOVE events keep arriving.
        return true;
    }
}
