/*
 * Declares a generic interface whose only method, get, returns a value of type T.
 */
package app.functional;

public interface LiveDataHolder<T> {

    T get();
}
