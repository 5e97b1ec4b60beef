// Stand-in for Play Billing's table of fixed BillingResults (d.a.a.a.n), with the public response codes.
package d.a.a.a;

public final class n {
    /** OK. */
    public static final h_2 k = new h_2(0, "");
    /** Developer error: the client is already connecting. */
    public static final h_2 d = new h_2(5, "Client is already in the process of connecting to billing service.");
    /** Service disconnected. */
    public static final h_2 l = new h_2(-1, "Service not connected.");
    /** Billing unavailable. */
    public static final h_2 c = new h_2(3, "Billing service unavailable on device.");
    /** Developer error: invalid product type. */
    public static final h_2 g = new h_2(5, "Invalid product type.");
    /** Service timeout. */
    public static final h_2 j = new h_2(-3, "Timeout communicating with service.");

    private n() {
    }
}
