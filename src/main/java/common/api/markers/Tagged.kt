/*
 * Declares a public interface with no members, so implementers need no methods.
 */
package common.api.markers

public interface Tagged {
}
