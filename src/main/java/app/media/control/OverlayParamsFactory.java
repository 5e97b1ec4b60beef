/*
 * Builds WindowManager layout parameters for a small translucent overlay window, sized from the
 * "popUpSize" preference. createParams gives only the basic window settings. createParamsAtY also
 * pins a vertical offset, picks the start or end edge from "updatedX", and writes that placement
 * back to preferences.
 */
package app.media.control;

import static android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
import static android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
import static android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
import static android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
import static android.view.WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

public class OverlayParamsFactory {
    /**
     * Replaced with a new PrefsHolder on each call, so it only reflects the context of the latest
     * call.
     */
    public PrefsHolder prefs;


    @SuppressLint("WrongConstant")
    public WindowManager.LayoutParams createParams(Context context) {
        prefs = new PrefsHolder(context);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.format = PixelFormat.TRANSLUCENT;
        // Android O and later need TYPE_APPLICATION_OVERLAY for app overlays; older releases use
        // TYPE_PRIORITY_PHONE.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? TYPE_APPLICATION_OVERLAY : TYPE_PRIORITY_PHONE;
        // NOT_TOUCH_MODAL passes touches outside the window to whatever lies behind it, and
        // NOT_FOCUSABLE keeps key input away; SHOW_WHEN_LOCKED is added only on O and later.
        params.flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? (FLAG_SHOW_WHEN_LOCKED|FLAG_NOT_TOUCH_MODAL|FLAG_NOT_FOCUSABLE) : (FLAG_NOT_TOUCH_MODAL|FLAG_NOT_FOCUSABLE);
        // Width and height both take this value in pixels, so the window is square: 80 by 80 when
        // the preference is unset.
        int size = prefs.prefs.getInt("popUpSize",80);
        params.width = size;
        params.height = size;

        return params;
    }
    @SuppressLint("WrongConstant")
    public WindowManager.LayoutParams createParamsAtY(Context context,int posY){
        prefs = new PrefsHolder(context);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.format = PixelFormat.TRANSLUCENT;
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? TYPE_APPLICATION_OVERLAY : TYPE_PRIORITY_PHONE;
        params.flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? (FLAG_SHOW_WHEN_LOCKED|FLAG_NOT_TOUCH_MODAL|FLAG_NOT_FOCUSABLE) : (FLAG_NOT_TOUCH_MODAL|FLAG_NOT_FOCUSABLE);
        int size = prefs.prefs.getInt("popUpSize",80);
        params.width = size;
        params.height = size;
        // Only the vertical offset comes from the caller; x stays at its default of 0, so the
        // window sits flush with the chosen edge.
        params.y = posY;
        // "updatedX" set means the button is docked to the end edge
        if(prefs.prefs.getBoolean("updatedX",true)) {
            params.gravity = Gravity.END;
            prefs.editor.putString("updatedXCoordinate","end");
        }
        else{
            params.gravity = Gravity.START;
            prefs.editor.putString("updatedXCoordinate","start");
        }
        // Records the y that was used and marks that a positioned layout has been made; nothing is
        // written until apply() below.
        prefs.editor.putInt("paramsY",params.y);
        prefs.editor.putBoolean("notFirstUpdate",true);
        prefs.editor.apply();
        return params;
    }
}
