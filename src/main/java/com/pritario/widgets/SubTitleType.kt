/*
 * Two subtitle sizes, big and small, as plain constants.
 */
package com.pritario.widgets

enum class SubTitleType
{
    SubTitleTypeBig,
    SubTitleTypeSmall
}
