/*
 * Declares an empty final class with no fields or methods.
 */
package com.lanretro.starmobile.stapler;

public final class Messages {
}
