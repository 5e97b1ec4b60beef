// Stand-in for Google Mobile Ads' LoadAdError (d.d.b.b.a.m): the error every ad load of the stand-ins reports.
package d.d.b.b.a;

public class m extends a {
    public static final int NO_FILL = 3;

    public m(int code, String message) {
        super(code, message);
    }
}
