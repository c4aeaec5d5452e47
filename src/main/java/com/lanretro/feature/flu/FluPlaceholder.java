/*
 * Declares an empty public final class with no members.
 */
package com.lanretro.feature.flu;

public final class FluPlaceholder
{
}
