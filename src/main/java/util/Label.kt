/*
 * Declares an empty public class whose instances hold no state.
 */
package util

public class Label {
}
