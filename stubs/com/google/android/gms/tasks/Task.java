// Stand-in for Play services Tasks' Task: a task that is already complete, successful or not.
package com.google.android.gms.tasks;

public class Task<TResult> {
    private final boolean successful;

    public Task(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }

    /** The task is complete, so the listener is called at once. */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        // Inline; real Tasks post the listener to the main thread.
        listener.onComplete(this);
        return this;
    }
}
