package com.pritario.staplerclassifiers.networkdetections.utils

/**
 * Result of parsing an HTML page.
 */
enum class HtmlParserErrorCode {

    /**
     * Indicates that no captive-portal div was found.
     */
    ERROR_NOCAPTIVE_DIV_FOUND,

    /**
     * Indicates parsing succeeded.
     */
    ERROR_SUCCESS,
}
