/*
 * Lists the card states that CardSpec2.setType switches on; each XML value is the ordinal plus
 * one.
 */
package com.pritario.widgets

enum class CardType {
    SUBTITLE_ICON,
    SUBTITLE_TEXT,
    ACTION,
    DISABLED
}
