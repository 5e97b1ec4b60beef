/*
 * On click, shares a Play Store link to this app as plain text through the system chooser, which
 * is titled with the share string resource.
 */
package app.settings.listeners;

import android.content.Intent;
import android.view.View;

import com.zentelin.assistivetouch.ui.activities.MainActivity;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

public class ShareClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShareClickListener(MainActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        // Any exception from building or launching the chooser is dropped, so the click then has
        // no visible effect.
        try {
            // Built from getPackageName(), so the link follows the installed application id.
            String shareMessage = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            sendIntent.setType("text/plain");
            activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.share)));
        } catch (Exception e) {
        }
    }
}
