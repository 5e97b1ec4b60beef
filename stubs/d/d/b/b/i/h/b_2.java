// Stand-in for Play Billing's internal empty list holder (d.d.b.b.i.h.b_2): r is the empty immutable list.
package d.d.b.b.i.h;

public final class b_2 {
    @SuppressWarnings("rawtypes")
    public static final h_2 r = new h_2();

    private b_2() {
    }
}
