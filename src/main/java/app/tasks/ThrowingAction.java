/*
 * Declares a single-method interface whose call may throw any Throwable, whether checked or
 * unchecked.
 */
package app.tasks;

public interface ThrowingAction {
    void call() throws Throwable;
}
