/*
 * Lists five fixed button kinds, two prefixed H and three prefixed V.
 */
package com.pritario.widgets

enum class ButtonType {
    H_BUTTON1,

    H_BUTTON2,

    V_BUTTON1,

    V_BUTTON2,

    V_BUTTON3
}
