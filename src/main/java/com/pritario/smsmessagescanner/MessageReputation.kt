/*
 * Wraps a map from URL to an allow-or-block action, with equality and hashing based only on that
 * map.
 */
package com.pritario.smsmessagescanner

class MessageReputation(
    val urlActions: Map<String, Action>
) {
    enum class Action {
        ALLOW, BLOCK
    }


    /**
     * Two instances are equal whenever both maps hold the same URL-to-action entries.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageReputation) return false

        if (urlActions != other.urlActions) return false

        return true
    }

    override fun hashCode(): Int {
        return urlActions.hashCode()
    }

    override fun toString(): String {
        return "MessageReputation(urlActions=$urlActions)"
    }

}
