// Stand-in for Google Mobile Ads' FullScreenContentCallback (d.d.b.b.a.l): events of a shown full-screen ad.
package d.d.b.b.a;

public abstract class l {
    /** Ad dismissed. */
    public void a() {
    }

    /** Ad failed to show. */
    public void b(d.d.b.b.a.a adError) {
    }

    /** Ad showed. */
    public void c() {
    }
}
