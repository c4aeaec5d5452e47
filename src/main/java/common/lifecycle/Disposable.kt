/*
 * Requires implementers to provide a dispose method taking no arguments, returning Unit.
 */
package common.lifecycle

public interface Disposable {
    fun dispose()
}
