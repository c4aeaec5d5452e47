/*
 * Declares a bodiless class, public and final under Kotlin defaults.
 */
package util

class Pin
