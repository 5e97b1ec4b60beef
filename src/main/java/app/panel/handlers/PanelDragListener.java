/*
 * Declines every drag event by returning false, so a view using this listener receives no further
 * events for that drag.
 */
package app.panel.handlers;

import android.view.DragEvent;
import android.view.View;

import com.zentelin.assistivetouch.myServices.PanelForegroundService;

public class PanelDragListener implements View.OnDragListener {

    public PanelDragListener(PanelForegroundService panelForegroundService) {
    }

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        return false;
    }
}
