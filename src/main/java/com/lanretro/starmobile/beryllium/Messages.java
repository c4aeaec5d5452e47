/*
 * Declares an empty final class with no fields or methods.
 */
package com.lanretro.starmobile.beryllium;

public final class Messages {
}
