/*
 * Declares a public, non-final class with no members, so it holds no state or behavior.
 */
package app.base;

public class BaseHolder {
}
