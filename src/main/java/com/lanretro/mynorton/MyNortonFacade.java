/*
 * Public final class that declares no members.
 */
package com.lanretro.mynorton;

public final class MyNortonFacade {}
