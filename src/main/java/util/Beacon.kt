/*
 * Declares an empty public class that carries no fields or methods.
 */
package util

public class Beacon {
}
