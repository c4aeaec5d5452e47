/*
 * Holds two public integer constants shared by code in this package.
 */
package com.lanretro.feature.safesearch;

public final class AttrIds {

    public static final int attrOne = 0x7f010019;
    public static final int attrTwo = 0x7f01001a;
}
