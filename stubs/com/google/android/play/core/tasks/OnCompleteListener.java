// Stand-in for the unserved library com.google.android.play:core (tasks), with only the members this app calls.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {

    void onComplete(Task<ResultT> task);
}
