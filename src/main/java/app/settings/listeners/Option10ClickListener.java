/*
 * Click handler created with MainActivity that opens CheckPermission on top of it with an explicit
 * Intent; nothing here finishes MainActivity, so going back returns to it.
 */
package app.settings.listeners;

import android.content.Intent;
import android.view.View;

import com.zentelin.assistivetouch.ui.activities.CheckPermission;
import com.zentelin.assistivetouch.ui.activities.MainActivity;

public class Option10ClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public Option10ClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        // Opens the permission screen again, so a revoked permission can be granted from here.
        this.activity.startActivity(new Intent(this.activity, CheckPermission.class));
    }
}
