/*
 * Declares an empty final class, public since no modifier restricts it.
 */
package support

class Stub {
}
