// Stand-in for Play services Tasks' OnCompleteListener (d.d.b.b.m.d_2): called with the task once it completes.
package d.d.b.b.m;

public interface d_2<T> {
    void a(i_2<T> task);
}
