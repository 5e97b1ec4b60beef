/*
 * Opens the privacy policy web page with an ACTION_VIEW intent when clicked.
 */
package app.settings.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zentelin.assistivetouch.ui.activities.MainActivity;

import java.util.Objects;

public final class PrivacyPolicyListener implements View.OnClickListener {
    public final MainActivity activity;

    public PrivacyPolicyListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        // Any exception from startActivity, such as ActivityNotFoundException when no app can view
        // the address, is caught and printed, so the click then has no visible effect.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
