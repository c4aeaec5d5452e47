/*
 * Holds three public integer constants shared by code in this package.
 */
package com.lanretro.feature.safesearch;

public final class DimenIds {

    public static final int dimenOne = 0x7f07024d;
    public static final int dimenTwo = 0x7f070257;
    public static final int dimenThree = 0x7f0702d5;
}
