// Stand-in for Play Billing's BillingResult (d.a.a.a.h_2): a response code (a_4) and a debug message.
package d.a.a.a;

public final class h_2 {
    public final int a_4;
    public final String b;

    public h_2(int responseCode, String debugMessage) {
        this.a_4 = responseCode;
        this.b = debugMessage;
    }
}
