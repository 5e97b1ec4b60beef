// Stand-in for Google Mobile Ads' AdSize (d.d.b.b.a.g_2): h is the 320x50 banner.
package d.d.b.b.a;

public class g_2 {
    public static final g_2 h = new g_2();
}
