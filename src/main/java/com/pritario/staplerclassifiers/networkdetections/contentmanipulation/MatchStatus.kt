package com.pritario.staplerclassifiers.networkdetections.contentmanipulation

/**
 * How closely a captured value matches the expected value.
 */
internal enum class MatchStatus {
    /**
     * Lowest degree of match; nothing in the captured value lines up with the expected value.
     */
    NO_MATCH,
    SIMILAR_MATCH,
    FULL_MATCH // all chars match
}
