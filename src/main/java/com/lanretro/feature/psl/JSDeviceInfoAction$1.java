/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.lanretro.feature.psl;

class JSDeviceInfoAction$1 {
}
