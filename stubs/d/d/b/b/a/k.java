// Stand-in for Google Mobile Ads' BaseAdView (d.d.b.b.a.k): an empty FrameLayout; a load never fills and
// reports the no-fill error to the listener set at that time, posted on the main Looper.
package d.d.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class k extends FrameLayout {
    private c_2 adListener;

    public k(Context context) {
        super(context);
    }

    public void setAdSize(g_2 size) {
    }

    public void setAdUnitId(String id) {
    }

    public void setAdListener(c_2 listener) {
        adListener = listener;
    }

    /** Loads an ad: posted, so a listener set right after this call still receives the error. */
    public void a(f_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.c(new m(m.NO_FILL, "No fill."));
                }
            }
        });
    }
}
