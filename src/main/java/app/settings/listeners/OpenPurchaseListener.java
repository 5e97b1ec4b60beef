/*
 * Click handler that starts InAppPurchaseActivity, using the main activity as the Intent context;
 * the main activity is not finished and stays beneath the purchase screen.
 */
package app.settings.listeners;

import android.content.Intent;
import android.view.View;

import com.zentelin.assistivetouch.ad_helper_Master.InAppPurchaseActivity;
import com.zentelin.assistivetouch.ui.activities.MainActivity;

public class OpenPurchaseListener implements View.OnClickListener {

    public final MainActivity activity;

    public OpenPurchaseListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, InAppPurchaseActivity.class));
    }
}
