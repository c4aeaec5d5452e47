/*
 * Subclasses BaseItem via its no-argument constructor, adding no members or overrides.
 */
package core

public class DerivedItem : BaseItem() {
}
