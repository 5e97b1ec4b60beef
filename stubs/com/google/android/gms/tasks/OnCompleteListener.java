// Stand-in for Play services Tasks' OnCompleteListener: called with the task once it completes.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
