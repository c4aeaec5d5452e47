/*
 * Subclasses BaseElement via its no-argument constructor, adding no members or overrides.
 */
package core

public class DerivedElement : BaseElement() {
}
