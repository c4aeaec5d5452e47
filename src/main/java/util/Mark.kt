/*
 * Declares a bodiless class, equivalent to an empty public final class.
 */
package util

class Mark
