/*
 * Empty marker type. The action item constructors take it as a parameter, and the provider passes
 * null.
 */
package com.lanretro.mynorton.internal.dashboard;

final class ActionTag {
}
