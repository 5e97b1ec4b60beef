// Stand-in for Play Billing's BillingClientStateListener (d.a.a.a.e_2).
package d.a.a.a;

public interface e_2 {
    /** Setup finished with this result. */
    void a(h_2 billingResult);

    /** Service disconnected. */
    void b();
}
