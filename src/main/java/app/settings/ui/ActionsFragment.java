/*
 * Shows nine configurable action slots, each an icon with a label, and opens a picker dialog for
 * any of them. onCreateView inflates first_frag and looks up the nine icon and label views. It
 * then has bindAction paint each slot from the string stored under action1 to action9. On the
 * first creation it also seeds five slots with defaults and clears the firstComeActions flag.
 * Last, one click listener per icon is attached. The listeners read this fragment's public views
 * and prefs, so these must be set before any click.
 */
package app.settings.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

import androidx.fragment.app.Fragment;

import app.media.control.PrefsHolder;

public class ActionsFragment extends Fragment {
    /**
     * Each index N is one slot: actionIconN and actionLabelN show the action stored under key
     * actionN. Both are null until onCreateView assigns them.
     */
    public ImageView actionIcon1, actionIcon2, actionIcon3, actionIcon4, actionIcon5, actionIcon6, actionIcon7,
            actionIcon8, actionIcon9;
    public TextView actionLabel1, actionLabel2, actionLabel3, actionLabel4, actionLabel5, actionLabel6,
            actionLabel7, actionLabel8, actionLabel9;
    /**
     * Set in onCreateView and read both here and by the click listeners, through its prefs reader
     * and its editor.
     */
    public PrefsHolder prefs;

    /**
     * Order matters here. Views are found before bindAction uses them, stored values are painted
     * before the first-run defaults overwrite them, and listeners are attached last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.first_frag, container, false);

        // Needs getActivity() to be non-null, which holds during onCreateView while the fragment
        // is attached.
        prefs = new PrefsHolder(getActivity().getApplicationContext());

        // findViewById
        actionIcon1 = view.findViewById(R.id.imgAction1);
        actionIcon2 = view.findViewById(R.id.imgAction2);
        actionIcon3 = view.findViewById(R.id.imgAction3);
        actionIcon4 = view.findViewById(R.id.imgAction4);
        actionIcon5 = view.findViewById(R.id.imgAction5);
        actionIcon6 = view.findViewById(R.id.imgAction6);
        actionIcon7 = view.findViewById(R.id.imgAction7);
        actionIcon8 = view.findViewById(R.id.imgAction8);
        actionIcon9 = view.findViewById(R.id.imgAction9);

        actionLabel1 = view.findViewById(R.id.txtAction1);
        actionLabel2 = view.findViewById(R.id.txtAction2);
        actionLabel3 = view.findViewById(R.id.txtAction3);
        actionLabel4 = view.findViewById(R.id.txtAction4);
        actionLabel5 = view.findViewById(R.id.txtAction5);
        actionLabel6 = view.findViewById(R.id.txtAction6);
        actionLabel7 = view.findViewById(R.id.txtAction7);
        actionLabel8 = view.findViewById(R.id.txtAction8);
        actionLabel9 = view.findViewById(R.id.txtAction9);

        // Each slot is painted from its own key. A slot with nothing stored reads the default none
        // and keeps the layout's own image and text.
        bindAction(actionIcon1, actionLabel1, "action1");
        bindAction(actionIcon2, actionLabel2, "action2");
        bindAction(actionIcon3, actionLabel3, "action3");
        bindAction(actionIcon4, actionLabel4, "action4");
        bindAction(actionIcon5, actionLabel5, "action5");
        bindAction(actionIcon6, actionLabel6, "action6");
        bindAction(actionIcon7, actionLabel7, "action7");
        bindAction(actionIcon8, actionLabel8, "action8");
        bindAction(actionIcon9, actionLabel9, "action9");

        // The flag defaults to true, so this block runs on the first creation only. After that,
        // bindAction paints the stored values instead.
        if (prefs.prefs.getBoolean("firstComeActions", true)) {
            // These calls override what bindAction just painted for slots 2, 4, 5, 6 and 8. Slots
            // 1, 3, 7 and 9 get no default.
            actionIcon2.setImageResource(R.drawable.ic_lock);
            actionLabel2.setText("Lock");
            actionIcon4.setImageResource(R.drawable.ic_favorite);
            actionLabel4.setText("Favorite");
            actionIcon5.setImageResource(R.drawable.ic_settings);
            actionLabel5.setText("Setting");
            actionIcon6.setImageResource(R.drawable.ic_drawer);
            actionLabel6.setText("Drawer");
            actionIcon8.setImageResource(R.drawable.ic_home);
            actionLabel8.setText("Home");

            // Stored names must match bindAction's case labels exactly. Favorites, Settings and
            // App Drawer differ from the labels shown just above (Favorite, Setting, Drawer), so
            // later creations show the stored spelling.
            prefs.editor.putString("action2", "Lock");
            prefs.editor.putString("action4", "Favorites");
            prefs.editor.putString("action5", "Settings");
            prefs.editor.putString("action6", "App Drawer");
            prefs.editor.putString("action8", "Home");
            prefs.editor.apply();

            // Written only after the defaults are queued, so the block does not run again once the
            // flag is saved.
            prefs.editor.putBoolean("firstComeActions", false);
            prefs.editor.apply();
        }

        // Attach listeners to individual icons
        actionIcon1.setOnClickListener(new ActionOneClickListener(this));
        // Each icon gets its own listener class. The Nth listener writes actionN under clicked and
        // opens the dialog on that slot's icon and label.
        actionIcon2.setOnClickListener(new ActionTwoClickListener(this));
        actionIcon3.setOnClickListener(new ActionThreeClickListener(this));
        actionIcon4.setOnClickListener(new ActionFourClickListener(this));
        actionIcon5.setOnClickListener(new ActionFiveClickListener(this));
        actionIcon6.setOnClickListener(new ActionSixClickListener(this));
        actionIcon7.setOnClickListener(new ActionSevenClickListener(this));
        actionIcon8.setOnClickListener(new ActionEightClickListener(this));
        actionIcon9.setOnClickListener(new ActionNineClickListener(this));

        return view;
    }
    /**
     * Maps a stored action name to a drawable and a label for one slot. The match is exact and
     * case-sensitive, including embedded newlines.
     */
    public final void bindAction(ImageView icon, TextView label, String key) {
        // The fallback none is lowercase, so it matches no case (the case label is None), and an
        // unset key falls through to default. For example, if action3 was never written it yields
        // none, and imgAction3 and txtAction3 keep their layout content.
        String action = prefs.prefs.getString(key, "none");
        switch (action) {
            case "Wifi":
                icon.setImageResource(R.drawable.ic_wifi);
                label.setText("Wifi");
                break;
            case "Bluetooth":
                icon.setImageResource(R.drawable.ic_bluetoothb);
                label.setText("Bluetooth");
                break;
            case "Lock":
                icon.setImageResource(R.drawable.ic_lock);
                label.setText("Lock");
                break;
            case "Data":
                icon.setImageResource(R.drawable.ic_data);
                label.setText("Data");
                break;
            case "App Drawer":
                icon.setImageResource(R.drawable.ic_drawer);
                label.setText("App Drawer");
                break;
            case "Notification":
                icon.setImageResource(R.drawable.ic_notification);
                label.setText("Notification");
                break;
            case "Power":
                icon.setImageResource(R.drawable.ic_power);
                label.setText("Power");
                break;
            case "Settings":
                icon.setImageResource(R.drawable.ic_settings);
                label.setText("Settings");
                break;
            case "Recent":
                icon.setImageResource(R.drawable.ic_recent);
                label.setText("Recent");
                break;
            case "Sound":
                icon.setImageResource(R.drawable.ic_sound);
                label.setText("Sound");
                break;
            case "Home":
                icon.setImageResource(R.drawable.ic_home);
                label.setText("Home");
                break;
            case "Brightness":
                icon.setImageResource(R.drawable.ic_brightness);
                label.setText("Brightness");
                break;
            // The stored value must contain the newline itself. A value with a space between Auto
            // and Rotate matches nothing and leaves the slot unchanged.
            case "Auto\nRotate":
                icon.setImageResource(R.drawable.ic_rotate);
                label.setText("Auto\nRotate");
                break;
            case "Clean":
                icon.setImageResource(R.drawable.ic_clean);
                label.setText("Clean");
                break;
            case "Location":
                icon.setImageResource(R.drawable.ic_location);
                label.setText("Location");
                break;
            case "Flashlight":
                icon.setImageResource(R.drawable.ic_flashlight);
                label.setText("Flashlight");
                break;
            case "Back":
                icon.setImageResource(R.drawable.ic_back);
                label.setText("Back");
                break;
            case "Favorites":
                icon.setImageResource(R.drawable.ic_favorite);
                label.setText("Favorites");
                break;
            case "Airplane":
                icon.setImageResource(R.drawable.ic_airplane);
                label.setText("Airplane");
                break;
            case "Screenshot":
                icon.setImageResource(R.drawable.ic_screenshot);
                label.setText("Screenshot");
                break;
            case "Screen\nRecording":
                icon.setImageResource(R.drawable.ic_screen_recording);
                label.setText("Screen\nRecording");
                break;
            case "Volume":
                icon.setImageResource(R.drawable.ic_volume);
                label.setText("Volume");
                break;
            case "Volume Up":
                icon.setImageResource(R.drawable.ic_volume_up);
                label.setText("Volume Up");
                break;
            case "Volume\nDown":
                icon.setImageResource(R.drawable.ic_volume_down);
                label.setText("Volume\nDown");
                break;
            // Only an explicitly stored None shows ic_none. An unset key differs, because it keeps
            // the layout's own views.
            case "None":
                icon.setImageResource(R.drawable.ic_none);
                label.setText("None");
                break;
            default:
                // unknown or unset action: keep the layout's views untouched
                break;
        }
    }
}
