/*
 * Opens PopUpSettings from the assistive settings screen, passing "Custom Menu" as the title extra
 * so the started screen receives that value under the title key.
 */
package app.settings.listeners;

import android.content.Intent;
import android.view.View;

import com.zentelin.assistivetouch.ui.activities.Assistive_settings;
import com.zentelin.assistivetouch.ui.activities.PopUpSettings;

public class OpenPopupSettingsListener implements View.OnClickListener {

    public final Assistive_settings settings;

    public OpenPopupSettingsListener(Assistive_settings assistiveSettings) {
        this.settings = assistiveSettings;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.settings, PopUpSettings.class);
        intent.putExtra("title", "Custom Menu");
        this.settings.startActivity(intent);
    }
}
