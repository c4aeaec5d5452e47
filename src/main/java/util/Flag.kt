/*
 * Declares an empty public class; being final, nothing may extend it.
 */
package util

public class Flag {
}
