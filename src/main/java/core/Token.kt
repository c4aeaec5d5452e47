/*
 * Declares an empty final public class; it cannot be subclassed.
 */
package core

public class Token {
}
