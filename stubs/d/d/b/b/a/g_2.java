// Stand-in for Google Mobile Ads' AdSize (d.d.b.b.a.g_2): width and height in dp; h is the 320x50 banner.
package d.d.b.b.a;

public class g_2 {
    public static final g_2 h = new g_2(320, 50);

    public final int a;
    public final int b;

    public g_2(int width, int height) {
        this.a = width;
        this.b = height;
    }
}
