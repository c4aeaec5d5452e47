/*
 * Declares an empty public final class with no members.
 */
package com.lanretro.feature.linkguard;

public final class LinkGuardPlaceholder
{
}
