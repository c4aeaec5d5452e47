/*
 * Declares an empty final public class with a no-argument constructor.
 */
package util

public class Badge {
}
