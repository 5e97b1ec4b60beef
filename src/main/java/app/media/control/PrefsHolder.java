/*
 * Opens the private preferences file mySharedPreferences and one editor for it. Changes staged
 * through the editor take effect only on apply or commit.
 */
package app.media.control;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHolder {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PrefsHolder(Context context) {
       prefs = context.getSharedPreferences("mySharedPreferences",Context.MODE_PRIVATE);
        editor = prefs.edit();
    }
}
