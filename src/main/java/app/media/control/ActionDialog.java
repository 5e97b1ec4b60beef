/*
 * Shows a full-screen picker of actions over a given icon and label. Each choice button is wired
 * to a listener class that updates that icon and label, saves the choice and closes the picker.
 * showDialog must run before any listener fires, because it creates the PrefsHolder in prefs,
 * which the listeners read and write through when clicked. Each call builds a new layout, popup
 * and PrefsHolder and reassigns every public button field, so the fields refer to the most
 * recently shown picker.
 */
package app.media.control;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

public class ActionDialog {
    /**
     * Used for the application-context inflater and for creating the PrefsHolder; it is not what
     * the popup is shown against.
     */
    public Context context;
    /**
     * Replaced on each showDialog call. Listeners read it at click time through their dialog
     * reference, so they use whichever holder is current.
     */
    public PrefsHolder prefs;

    /**
     * Filled by showDialog from the inflated layout and null until the first call.
     */
    public View noneButton, homeButton, recentButton, screenShotButton, backButton, cleanButton, airplaneButton, lockButton, notificationButton,
            flashlightButton, appDrawerButton, settingsButton, powerButton, favoritesButton,
            locationButton, wifiButton, bluetoothButton, rotateButton, captureButton,
            dataButton, volumeButton, soundButton, volumeUpButton, volumeDownButton, brightnessButton;

    /**
     * Stores the context only; no view or preferences are created until showDialog.
     */
    public ActionDialog(Context context) {
        this.context = context;
    }
    /**
     * actionIcon is both the view whose window hosts the popup and the image the chosen listener
     * changes. actionLabel receives the chosen action's text.
     */
    public void showDialog(ImageView actionIcon, TextView actionLabel) {
        // Inflated without a parent, so the root's layout parameters from the XML are not applied;
        // the popup's own MATCH_PARENT size governs.
        View dialogView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.action_dialog, null);
        // Created before the popup is shown, so prefs is set before any button can be clicked.
        prefs = new PrefsHolder(context);
        // Create the popup window
        PopupWindow popupWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        // Show the popup window
        popupWindow.showAtLocation(actionIcon, Gravity.CENTER, 0, 0);

        // Find the buttons in the dialog layout
        noneButton = dialogView.findViewById(R.id.actionNone);
        // Each id must exist in action_dialog. A missing one leaves its field null, and the
        // setOnClickListener call below then throws.
        homeButton = dialogView.findViewById(R.id.actionHome);
        recentButton = dialogView.findViewById(R.id.actionRecent);
        backButton = dialogView.findViewById(R.id.actionBack);
        cleanButton = dialogView.findViewById(R.id.actionClean);
        screenShotButton = dialogView.findViewById(R.id.actionScreenShot);
        airplaneButton = dialogView.findViewById(R.id.actionAirplane);
        notificationButton = dialogView.findViewById(R.id.actionNotification);
        lockButton = dialogView.findViewById(R.id.actionLock);
        flashlightButton = dialogView.findViewById(R.id.actionFlashlight);
        appDrawerButton = dialogView.findViewById(R.id.actionAppDrawer);
        settingsButton = dialogView.findViewById(R.id.actionSettings);
        favoritesButton = dialogView.findViewById(R.id.actionFavorites);
        locationButton = dialogView.findViewById(R.id.actionLocation);
        wifiButton = dialogView.findViewById(R.id.actionWifi);
        bluetoothButton = dialogView.findViewById(R.id.actionBluetooth);
        rotateButton = dialogView.findViewById(R.id.actionRotate);
        powerButton = dialogView.findViewById(R.id.actionPower);
        captureButton = dialogView.findViewById(R.id.actionScreenshot);
        dataButton = dialogView.findViewById(R.id.actionData);
        volumeButton = dialogView.findViewById(R.id.actionVolume);
        soundButton = dialogView.findViewById(R.id.actionSound);
        volumeUpButton = dialogView.findViewById(R.id.actionVolumeUp);
        volumeDownButton = dialogView.findViewById(R.id.actionVolumeDown);
        brightnessButton = dialogView.findViewById(R.id.actionBrightness);

        // Every listener receives the same four values. Whichever choice is made, it updates the
        // same icon and label, writes through this dialog's prefs and dismisses this popup.
        noneButton.setOnClickListener(new NoneActionListener(this, actionIcon, actionLabel, popupWindow));
        homeButton.setOnClickListener(new HomeActionListener(this, actionIcon, actionLabel, popupWindow));
        recentButton.setOnClickListener(new RecentActionListener(this, actionIcon, actionLabel, popupWindow));
        soundButton.setOnClickListener(new SoundActionListener(this, actionIcon, actionLabel, popupWindow));
        backButton.setOnClickListener(new BackActionListener(this, actionIcon, actionLabel, popupWindow));
        screenShotButton.setOnClickListener(new ScreenshotActionListener(this, actionIcon, actionLabel, popupWindow));
        notificationButton.setOnClickListener(new NotificationActionListener(this, actionIcon, actionLabel, popupWindow));
        lockButton.setOnClickListener(new LockActionListener(this, actionIcon, actionLabel, popupWindow));
        airplaneButton.setOnClickListener(new AirplaneActionListener(this, actionIcon, actionLabel, popupWindow));
        cleanButton.setOnClickListener(new AppDrawerActionListener(this, actionIcon, actionLabel, popupWindow));
        flashlightButton.setOnClickListener(new FlashlightActionListener(this, actionIcon, actionLabel, popupWindow));
        appDrawerButton.setOnClickListener(new AppDrawerItemListener(this, actionIcon, actionLabel, popupWindow));
        powerButton.setOnClickListener(new PowerActionListener(this, actionIcon, actionLabel, popupWindow));
        wifiButton.setOnClickListener(new WifiActionListener(this, actionIcon, actionLabel, popupWindow));
        settingsButton.setOnClickListener(new SettingsActionListener(this,actionIcon, actionLabel, popupWindow));
        favoritesButton.setOnClickListener(new FavoritesActionListener(this,actionIcon,actionLabel, popupWindow));
        locationButton.setOnClickListener(new LocationActionListener(this,actionIcon,actionLabel, popupWindow));
        bluetoothButton.setOnClickListener(new BluetoothActionListener(this, actionIcon, actionLabel, popupWindow));
        rotateButton.setOnClickListener(new AutoRotateActionListener(this, actionIcon, actionLabel, popupWindow));
        dataButton.setOnClickListener(new DataActionListener(this, actionIcon, actionLabel, popupWindow));
        volumeButton.setOnClickListener(new VolumeActionListener(this, actionIcon, actionLabel, popupWindow));
        brightnessButton.setOnClickListener(new BrightnessActionListener(this, actionIcon, actionLabel, popupWindow));
        volumeUpButton.setOnClickListener(new VolumeUpActionListener(this, actionIcon, actionLabel, popupWindow));
        volumeDownButton.setOnClickListener(new VolumeDownActionListener(this, actionIcon, actionLabel, popupWindow));
    }

}
