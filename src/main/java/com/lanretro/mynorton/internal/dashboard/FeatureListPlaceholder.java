/*
 * Empty final class with no declared fields, constructors or methods.
 */
package com.lanretro.mynorton.internal.dashboard;

final class FeatureListPlaceholder {
}
