/*
 * Open, empty base class: subclasses inherit no fields or behaviour from it.
 */
package core

public open class BaseElement {
}
