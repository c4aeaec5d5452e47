/*
 * Declares an empty open class meant for extension, adding no members.
 */
package core

public open class BaseItem {
}
