/*
 * Declares a final public class with no members, which cannot be extended.
 */
package app.legacy.beta;

public final class LegacyBetaHolder {
}
