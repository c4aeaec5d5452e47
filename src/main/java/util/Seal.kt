/*
 * Declares a bodiless public class with only the implicit constructor.
 */
package util

public class Seal
