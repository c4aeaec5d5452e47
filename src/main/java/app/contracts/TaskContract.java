package app.contracts;

/**
 * Declares a public interface with no methods, so any class implements it at no cost.
 */
public interface TaskContract {
}
