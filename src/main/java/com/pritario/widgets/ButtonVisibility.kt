/*
 * Names three visibility states that match the View constants VISIBLE, GONE and INVISIBLE.
 */
package com.pritario.widgets

enum class ButtonVisibility {
    VISIBLE,
    GONE,
    INVISIBLE
}
