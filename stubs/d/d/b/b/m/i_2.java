// Stand-in for Play services Tasks' Task (d.d.b.b.m.i_2): a task that is already complete, successful or not.
package d.d.b.b.m;

public class i_2<T> {
    private final boolean successful;

    public i_2(boolean successful) {
        this.successful = successful;
    }

    /** Whether the task succeeded. */
    public boolean o() {
        return successful;
    }

    /** The task is complete, so the listener is called at once. */
    public i_2<T> addOnCompleteListener(d_2<T> listener) {
        listener.a(this);
        return this;
    }
}
