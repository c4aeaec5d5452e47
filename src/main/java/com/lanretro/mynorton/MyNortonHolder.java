/*
 * Package-private final class that declares no members.
 */
package com.lanretro.mynorton;

final class MyNortonHolder {}
