/*
 * Opens the full panel when the floating button is swiped in any of four directions. Each swipe
 * vibrates if enabled, refreshes controls and toggles, detaches floatingView, builds the main
 * view, applies backgrounds, attaches mainOverlay, sets a slide animation for that direction on
 * containerView, and starts panel updates. Left and right swipes also set the toast window
 * animation on the shared overlayParams. In swipeLeft, floatingView is detached before the
 * vibration instead of after the refresh.
 */
package app.panel.handlers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zentelin.assistivetouch.myServices.PanelForegroundService;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

import app.media.control.GestureTouchListener;

public class PanelSlideTransition extends GestureTouchListener {
    public final PanelForegroundService panelService;

    public PanelSlideTransition(PanelForegroundService service, Context context) {
        super(context);
        this.panelService = service;
    }

    @Override
    public void swipeDown() {
        PanelForegroundService.vibrateIfEnabled(panelService);
        PanelForegroundService.updateControls(panelService);
        PanelForegroundService.updateToggles(panelService);
        // floatingView must be attached here, or removeView throws; a second swipe before the
        // panel closes would fail at this point.
        panelService.windowManager.removeView(panelService.floatingView);
        // setupMainView runs after floatingView is gone and before mainOverlay is attached.
        panelService.setupMainView();
        PanelForegroundService.applyBackgrounds(panelService);
        panelService.windowManager.addView(panelService.mainOverlay, panelService.overlayParams);
        Animation slideDownward = AnimationUtils.loadAnimation(panelService.getApplicationContext(), R.anim.slidedownward);
        // setAnimation only sets the animation as the view's next one, so it plays when
        // containerView is drawn after being attached.
        panelService.mainOverlay.findViewById(R.id.containerView).setAnimation(slideDownward);
        // Runs last, once mainOverlay is attached.
        PanelForegroundService.startPanelUpdates(panelService);
    }

    @Override
    public void swipeLeft() {
        panelService.windowManager.removeView(panelService.floatingView);
        PanelForegroundService.vibrateIfEnabled(panelService);
        PanelForegroundService.updateControls(panelService);
        PanelForegroundService.updateToggles(panelService);
        // This writes to the shared overlayParams. swipeUp and swipeDown never reset it, so after
        // a left or right swipe every later addView with overlayParams also uses the toast
        // animation.
        panelService.overlayParams.windowAnimations = android.R.style.Animation_Toast;
        panelService.setupMainView();
        PanelForegroundService.applyBackgrounds(panelService);
        panelService.windowManager.addView(panelService.mainOverlay, panelService.overlayParams);
        Animation slideBackward = AnimationUtils.loadAnimation(panelService.getApplicationContext(), R.anim.slidebackward);
        panelService.mainOverlay.findViewById(R.id.containerView).setAnimation(slideBackward);
        PanelForegroundService.startPanelUpdates(panelService);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event goes to the inherited detector, and its result tells the view whether the
        // touch was consumed.
        return detector.onTouchEvent(event);
    }

    @Override
    public void swipeRight() {
        PanelForegroundService.vibrateIfEnabled(panelService);
        PanelForegroundService.updateControls(panelService);
        PanelForegroundService.updateToggles(panelService);
        panelService.windowManager.removeView(panelService.floatingView);
        panelService.overlayParams.windowAnimations = android.R.style.Animation_Toast;
        panelService.setupMainView();
        PanelForegroundService.applyBackgrounds(panelService);
        panelService.windowManager.addView(panelService.mainOverlay, panelService.overlayParams);
        Animation slideForward = AnimationUtils.loadAnimation(panelService.getApplicationContext(), R.anim.slideforward);
        panelService.mainOverlay.findViewById(R.id.containerView).setAnimation(slideForward);
        PanelForegroundService.startPanelUpdates(panelService);
    }

    @Override
    public void swipeUp() {
        PanelForegroundService.vibrateIfEnabled(panelService);
        PanelForegroundService.updateControls(panelService);
        PanelForegroundService.updateToggles(panelService);
        panelService.windowManager.removeView(panelService.floatingView);
        panelService.setupMainView();
        PanelForegroundService.applyBackgrounds(panelService);
        panelService.windowManager.addView(panelService.mainOverlay, panelService.overlayParams);
        Animation slideUpward = AnimationUtils.loadAnimation(panelService.getApplicationContext(), R.anim.slideupward);
        panelService.mainOverlay.findViewById(R.id.containerView).setAnimation(slideUpward);
        PanelForegroundService.startPanelUpdates(panelService);
    }
}
