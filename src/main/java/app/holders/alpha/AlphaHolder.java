/*
 * Declares a final public class with no members, which cannot be extended.
 */
package app.holders.alpha;

public final class AlphaHolder {
}
