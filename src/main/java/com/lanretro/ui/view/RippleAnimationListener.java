/*
 * Declares a public listener type with no methods; RippleShrinkGrowthView only stores an instance
 * of it.
 */
package com.lanretro.ui.view;

public interface RippleAnimationListener {

}
