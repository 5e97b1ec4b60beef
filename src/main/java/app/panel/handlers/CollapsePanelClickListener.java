/*
 * Collapses the expanded panel back to the floating button: mainOverlay is removed, floatingView
 * is added with the params given at construction, and floatingButton takes the service's
 * panelChildParams. If any step throws, for example when mainOverlay is not attached, the rest is
 * skipped and the error only printed; the log line is written either way.
 */
package app.panel.handlers;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.zentelin.assistivetouch.myServices.PanelForegroundService;

public class CollapsePanelClickListener implements View.OnClickListener {

    public final PanelForegroundService service;
    public final WindowManager.LayoutParams layoutParams;

    public CollapsePanelClickListener(PanelForegroundService service, WindowManager.LayoutParams layoutParams) {
        this.service = service;
        this.layoutParams = layoutParams;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onClick(View view) {
        try {
            service.windowManager.removeView(service.mainOverlay);
            service.windowManager.addView(service.floatingView, layoutParams);
            service.floatingButton.setLayoutParams(service.panelChildParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("click", "clicked");

    }
}
