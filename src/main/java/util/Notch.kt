/*
 * Declares a bodiless public class, final by Kotlin's default rules.
 */
package util

public class Notch
