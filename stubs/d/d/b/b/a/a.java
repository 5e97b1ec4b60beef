// Stand-in for Google Mobile Ads' AdError (shortened name d.d.b.b.a.a): an error code and its message.
package d.d.b.b.a;

public class a {
    public final int a;
    public final String b;

    public a(int code, String message) {
        this.a = code;
        this.b = message;
    }

    @Override
    public String toString() {
        return "Code: " + a + ", Message: " + b;
    }
}
