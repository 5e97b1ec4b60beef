// Stand-in for the colour-picker library's palette entry (h.a.a.a): a colour (a) and whether it is checked (b).
package h.a.a;

public class a {
    public int a;
    public boolean b;

    public a(int color, boolean check) {
        this.a = color;
        this.b = check;
    }
}
