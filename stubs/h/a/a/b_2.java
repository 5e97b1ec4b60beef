// Stand-in for the colour-picker library's positive-button handler (h.a.a.b_2): reports the checked cell, if any,
// to the picker's listener and closes the dialog.
package h.a.a;

import android.view.View;

public class b_2 implements View.OnClickListener {
    private final d_2 picker;

    public b_2(d_2 picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        e_2 adapter = picker.c;
        if (picker.a != null && adapter != null && adapter.e >= 0 && adapter.e < adapter.d.size()) {
            int color = adapter.d.get(adapter.e).a;
            picker.a.a(adapter.e, color, e_2.hex(color));
        }
        picker.a();
    }
}
