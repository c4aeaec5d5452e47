/*
 * Declares a final public class with no members, which cannot be extended.
 */
package app.holders.beta;

public final class BetaHolder {
}
