/*
 * Declares an empty final public class with only a default constructor.
 */
package core

public class Marker {
}
