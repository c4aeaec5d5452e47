/*
 * Declares a final class with no members.
 */
package com.lanretro.feature.safesearch;

public final class EmptyResources {
}
