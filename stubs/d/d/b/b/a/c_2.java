// Stand-in for Google Mobile Ads' AdListener (d.d.b.b.a.c_2): banner events, each an empty hook for subclasses.
package d.d.b.b.a;

public abstract class c_2 {
    /** Ad clicked. */
    public void P() {
    }

    /** Ad closed. */
    public void b() {
    }

    /** Ad failed to load. */
    public void c(m error) {
    }

    /** Ad impression. */
    public void d() {
    }

    /** Ad loaded. */
    public void e() {
    }

    /** Ad opened. */
    public void f() {
    }
}
