// Stand-in for Play Billing's internal list constants (d.d.b.b.i.h.s): o is the empty immutable list.
package d.d.b.b.i.h;

public final class s {
    @SuppressWarnings("rawtypes")
    public static final h_2 o = b_2.r;

    private s() {
    }
}
