/*
 * Declares an empty final class, public by Kotlin's default visibility.
 */
package common.lifecycle.internal

class Signal {
}
