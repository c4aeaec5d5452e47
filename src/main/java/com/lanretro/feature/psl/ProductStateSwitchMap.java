/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.lanretro.feature.psl;

final class ProductStateSwitchMap
{
}
