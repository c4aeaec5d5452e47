/*
 * A class with no fields or methods, so its instances carry no state.
 */
package com.lanretro.starmobile.base;

public class EmptyMarker {
}
