/*
 * Declares an empty class with no state and no methods.
 */
package com.lanretro.mynorton.internal.dashboard;

final class DashboardStub {
}
