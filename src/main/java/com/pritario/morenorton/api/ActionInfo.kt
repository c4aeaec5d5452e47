/*
 * Pairs an action type with its action, both kept as plain strings.
 */
package com.pritario.morenorton.api

data class ActionInfo(val actionType: String, val action: String) {
    enum class Type {
        UNKNOWN,
        INSTALLED_APP,
        NOT_INSTALLED_APP,
        URL,
        PHONE
    }
}
