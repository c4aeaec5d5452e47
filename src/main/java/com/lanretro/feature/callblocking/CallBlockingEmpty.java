/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.lanretro.feature.callblocking;

public final class CallBlockingEmpty {
}
