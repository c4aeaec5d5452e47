/*
 * Declares an empty, final public class; instances hold no state.
 */
package core

public class Sentinel {
}
