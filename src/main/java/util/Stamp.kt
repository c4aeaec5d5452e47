/*
 * Declares an empty class, public and final under Kotlin defaults.
 */
package util

class Stamp {
}
