/*
 * Handles the OK tap of the accessibility prompt. It builds the component id of
 * GlobalActionBarService and checks the secure settings for two things: that accessibility is on,
 * and that this id is in the enabled list. If both hold it shows a toast; otherwise it opens the
 * system accessibility settings. The popup is dismissed in both cases.
 */
package app.media.control;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.zentelin.assistivetouch.myServices.GlobalActionBarService;

/**
 * Checks whether GlobalActionBarService appears among the enabled accessibility services, toasts
 * if it does, otherwise opens the accessibility settings, and closes the popup either way.
 */
public final class AccessibilityEnabler implements View.OnClickListener {
  /**
   * Supplies the context used to read settings, show the toast and start the settings screen.
   */
  public final AccessibilityHelper helper;
  public final PopupWindow popup;

  @Override
  public final void onClick(View view) {
    Context mContext = this.helper.context;
    // Component id in package/class form: a package p gives p/ followed by the service's canonical
    // class name. Each enabled entry is compared to it case-insensitively.
    String mServiceId = mContext.getPackageName() + "/" + GlobalActionBarService.class.getCanonicalName();

    int accessibilityEnabled = 0;
    boolean accessibilityFound = false;
    try {
      accessibilityEnabled = Settings.Secure.getInt(
              mContext.getApplicationContext().getContentResolver(),
              Settings.Secure.ACCESSIBILITY_ENABLED);
    } catch (Settings.SettingNotFoundException e) {
      // a missing setting counts as disabled
    }

    TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');
    // Only a value of exactly 1 counts as enabled. Zero, any other value or a missing setting
    // skips the list scan, so accessibilityFound stays false and the settings screen opens.
    if (accessibilityEnabled == 1) {
      String settingValue = Settings.Secure.getString(
              mContext.getApplicationContext().getContentResolver(),
              Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
      );
      if (settingValue != null) {
        mStringColonSplitter.setString(settingValue);
        // The setting holds colon-separated ids, so a/x.A:p/y.B yields a/x.A and then p/y.B. The
        // loop stops at the first match.
        while (mStringColonSplitter.hasNext()) {
          String accessibilityService = mStringColonSplitter.next();
          if (accessibilityService.equalsIgnoreCase(mServiceId)) {
            accessibilityFound = true;
            break;
          }
        }
      }
    }
    if (accessibilityFound) {
      Toast.makeText(helper.context, "Accessibility service is already ON", Toast.LENGTH_SHORT).show();
    } else {
      Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
      // Needed because the stored context may not be an Activity, and starting an activity from a
      // non-Activity context requires a new task.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      helper.context.startActivity(intent);
    }
    popup.dismiss();
  }

  public AccessibilityEnabler(AccessibilityHelper helper, PopupWindow popup) {
    this.helper = helper;
    this.popup = popup;
  }
}
