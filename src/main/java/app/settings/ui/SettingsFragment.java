/*
 * Inflates second_frag, builds a PrefsHolder from the application context and stores it both in
 * its own preferences field and in the inherited prefs field, then binds the three slots and gives
 * each icon its own listener, which is handed this fragment.
 */
package app.settings.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

import app.media.control.PrefsHolder;

/**
 * Second page of the custom menu. Slot N pairs imgSettingN with txtSettingN and reads its choice
 * from the preference key "settingN", shown through ActionsFragment.bindAction.
 */
public class SettingsFragment extends ActionsFragment {
    public ImageView settingIcon1, settingIcon2, settingIcon3;
    public TextView settingLabel1, settingLabel2, settingLabel3;
    public PrefsHolder preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.second_frag, container, false);

        // getActivity is not null-checked; onCreateView runs while the fragment is attached, so an
        // activity is present.
        preferences = new PrefsHolder(getActivity().getApplicationContext());
        // Assigned before the bindAction calls below, so the inherited field already holds this
        // holder when they run.
        prefs = preferences;

        settingIcon1 = view.findViewById(R.id.imgSetting1);
        settingIcon2 = view.findViewById(R.id.imgSetting2);
        settingIcon3 = view.findViewById(R.id.imgSetting3);

        settingLabel1 = view.findViewById(R.id.txtSetting1);
        settingLabel2 = view.findViewById(R.id.txtSetting2);
        settingLabel3 = view.findViewById(R.id.txtSetting3);

        bindAction(settingIcon1, settingLabel1, "setting1");
        bindAction(settingIcon2, settingLabel2, "setting2");
        bindAction(settingIcon3, settingLabel3, "setting3");

        // Listeners are set after binding; each receives this fragment to reach its public fields.
        settingIcon1.setOnClickListener(new SettingOneClickListener(this));
        settingIcon2.setOnClickListener(new SettingTwoClickListener(this));
        settingIcon3.setOnClickListener(new SettingThreeClickListener(this));

        return view;
    }
}
