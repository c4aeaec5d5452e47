// Stand-in for the unserved library com.google.android.play:core (tasks), with only the members this app calls.
package com.google.android.play.core.tasks;

/**
 * An asynchronous Play Core operation. The app calls the query methods by their obfuscated
 * names i, g and f, so those are the names given here.
 */
public abstract class Task<ResultT> {

    public abstract Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener);

    /** Whether the task completed successfully (isSuccessful). */
    public abstract boolean i();

    /** The result of a successful task (getResult). */
    public abstract ResultT g();

    /** The failure of an unsuccessful task, or null (getException). */
    public abstract Exception f();
}
