// Stand-in for Google Mobile Ads' AdRequest (d.d.b.b.a.f_2) and its Builder (f_2.a): a request with no options.
package d.d.b.b.a;

public class f_2 {
    public f_2(a builder) {
    }

    public static class a {
        public a() {
        }
    }
}
