// Stand-in for Google Mobile Ads' BaseAdView (d.d.b.b.a.k): an empty FrameLayout; a load never fills and
// reports the no-fill error to the listener set at that time, posted on the main Looper.
package d.d.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class k extends FrameLayout {
    private g_2 adSize;
    private String adUnitId;
    private c_2 adListener;

    public k(Context context) {
        super(context);
    }

    public k(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(g_2 size) {
        adSize = size;
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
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
