// Stand-in for Google Mobile Ads' AdView (d.d.b.b.a.i_2): the banner view, see k.
package d.d.b.b.a;

import android.content.Context;

public class i_2 extends k {
    public i_2(Context context) {
        super(context);
    }
}
