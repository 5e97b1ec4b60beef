// Stand-in for the colour-picker library's negative-button handler (h.a.a.c_2): closes the dialog.
package h.a.a;

import android.view.View;

public class c_2 implements View.OnClickListener {
    private final d_2 picker;

    public c_2(d_2 picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        picker.a();
    }
}
