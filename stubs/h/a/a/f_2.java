// Stand-in for the colour-picker library's CustomDialog (h.a.a.f_2): a dialog without title showing the given view.
package h.a.a;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

public class f_2 extends Dialog {
    public f_2(Activity activity, View view) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
    }
}
