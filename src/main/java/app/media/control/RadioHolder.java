/*
 * Holds four radio button references. The constructor sets none of them, so all start null.
 */
package app.media.control;

import android.content.Context;
import android.widget.RadioButton;

public class RadioHolder {
    public RadioButton transparentRadio, currentRadio, defaultRadio, blurRadio;

    public RadioHolder(Context context) {
    }
}
