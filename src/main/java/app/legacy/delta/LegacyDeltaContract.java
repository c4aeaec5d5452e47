/*
 * Declares a public interface with no methods, so any class implements it at no cost.
 */
package app.legacy.delta;

public interface LegacyDeltaContract {
}
