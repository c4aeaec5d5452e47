/*
 * Exposes two button style resource ids as public constants.
 */
package com.lanretro.feature.linkguard;

public final class LinkGuardResIds
{
    public static final int primaryResId = R.style.SymActionButton;
    public static final int secondaryResId = R.style.SymActionButton_Secondary_Stroke;
}
