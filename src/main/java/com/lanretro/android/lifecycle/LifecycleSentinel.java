/*
 * Declares an empty final class with no fields or methods.
 */
package com.lanretro.android.lifecycle;

final class LifecycleSentinel {
}
