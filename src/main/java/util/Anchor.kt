/*
 * Declares an empty class; without modifiers it is public and final.
 */
package util

class Anchor {
}
