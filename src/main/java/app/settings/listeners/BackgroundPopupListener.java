/*
 * Opens a full-screen popup for choosing the main view background and pre-checks the radio button
 * for the mode stored in preferences. The stored mode is read from MyMainViewBGSharedPref and
 * mapped to an index. The matching button is then recorded in a RadioHolder, which the cancel
 * text's DismissWindowClickListener receives together with the popup.
 */
package app.settings.listeners;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zentelin.assistivetouch.ui.activities.Panel_settings;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

import app.media.control.DismissWindowClickListener;
import app.media.control.RadioHolder;

public class BackgroundPopupListener implements View.OnClickListener {

    public final Panel_settings settings;

    public BackgroundPopupListener(Panel_settings panelSettings) {
        this.settings = panelSettings;
    }

    @Override
    public void onClick(View view) {
        RadioHolder radioHolder = new RadioHolder(this.settings);
        // When the key is missing the value falls back to "default", which selects the default
        // background button.
        String string = this.settings.getSharedPreferences("MyMainViewBGSharedPref", Context.MODE_PRIVATE).getString("mainViewBG", "default");
        View inflate = ((LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_window, null);
        // Passing true makes the popup focusable, so it takes input until it is dismissed.
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        TextView txtCancel = inflate.findViewById(R.id.txtCancel);
        // 65535 marks an unknown mode: a stored value outside the four cases leaves it unchanged,
        // so no button is checked or placed in the holder.
        char c = 65535;
        switch (string) {
            case "transparent":
                c = 0;
                break;
            case "blur":
                c = 1;
                break;
            case "current":
                c = 2;
                break;
            case "default":
                c = 3;
                break;
        }
        // Pre-check the radio button matching the stored background mode
        if (c == 0) {
            RadioButton transparentRadio = inflate.findViewById(R.id.btnTransparentBG);
            radioHolder.transparentRadio = transparentRadio;
            transparentRadio.setChecked(true);
        } else if (c == 1) {
            // Example: a stored "blur" sets c to 1, so only btnBLurBG is looked up, checked and
            // stored in radioHolder.blurRadio.
            RadioButton blurRadio = inflate.findViewById(R.id.btnBLurBG);
            radioHolder.blurRadio = blurRadio;
            blurRadio.setChecked(true);
        } else if (c == 2) {
            RadioButton currentRadio = inflate.findViewById(R.id.btnCurrentBG);
            radioHolder.currentRadio = currentRadio;
            currentRadio.setChecked(true);
        } else if (c == 3) {
            RadioButton defaultRadio = inflate.findViewById(R.id.btnDefaultBG);
            radioHolder.defaultRadio = defaultRadio;
            defaultRadio.setChecked(true);
        }
        // Only the holder field for the stored mode is assigned in this method before the holder
        // is handed to the cancel handler.
        txtCancel.setOnClickListener(new DismissWindowClickListener(radioHolder, popupWindow));
        Log.e("key", string);
    }
}
