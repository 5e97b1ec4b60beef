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
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            // On DOWN, initialX and initialY hold the overlay origin, downRawX and downRawY hold
            // the finger position, and dragState resets to 0.
            this.settings.initialX = this.settings.popupLayoutParams.x;
            this.settings.initialY = this.settings.popupLayoutParams.y;
            this.settings.downRawX = motionEvent.getRawX();
            this.settings.downRawY = motionEvent.getRawY();
            this.settings.dragState = 0;
        } else if (actionMasked == MotionEvent.ACTION_UP) {
            // dragState becomes 2 on any MOVE, however small, so only a touch with no MOVE event
            // removes the overlay.
            if (this.settings.dragState != 2) {
                this.settings.windowManager.removeView(this.settings.popupLayout);
            }
        } else if (actionMasked == MotionEvent.ACTION_MOVE) {
            // The offset is added to the origin from DOWN: origin x 100, down at rawX 300, now 340
            // gives x 140.
            this.settings.popupLayoutParams.x = this.settings.initialX + ((int) (motionEvent.getRawX() - this.settings.downRawX));
            this.settings.popupLayoutParams.y = this.settings.initialY + ((int) (motionEvent.getRawY() - this.settings.downRawY));
            this.settings.dragState = 2;
            this.settings.windowManager.updateViewLayout(this.settings.popupLayout, this.settings.popupLayoutParams);
        }
        // Returning true claims the gesture, so the UP and MOVE events keep arriving.
        return true;
    }
}
