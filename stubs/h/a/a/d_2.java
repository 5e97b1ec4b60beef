// Stand-in for the colour-picker library's ColorPicker (h.a.a.d_2): the state the caller fills in and the dialog
// root it shows (u: a grid r of colour cells above a button row s with positive w and negative x).
package h.a.a;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import static d.d.b.c.a.r;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class d_2 {

    /** Fast-choose listener: called with the picked cell's position, its colour and the colour as "#AARRGGBB". */
    public interface a {
        void a(int position, int color, String hex);
    }

    public a a;
    public ArrayList<h.a.a.a> b;
    public e_2 c;
    public boolean d;
    public TypedArray e;
    public WeakReference<Activity> f;
    public int g = 5;
    public String h;
    public int i;
    public int j;
    public int k;
    public int l;
    public int m;
    public String n = "Cancel";
    public String o = "OK";
    public WeakReference<f_2> q;
    public RecyclerView r;
    public View s;
    public int t;
    public View u;
    public boolean v;
    public Button w;
    public Button x;

    public d_2(Activity activity) {
        f = new WeakReference<>(activity);
        int padding = r(16f, activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        r = new RecyclerView(activity);
        root.addView(r, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setGravity(Gravity.END);
        x = new Button(activity);
        w = new Button(activity);
        buttons.addView(x);
        buttons.addView(w);
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        s = buttons;
        u = root;
    }

    /** Dismisses the dialog, if one is shown. */
    public void a() {
        f_2 dialog = q != null ? q.get() : null;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
