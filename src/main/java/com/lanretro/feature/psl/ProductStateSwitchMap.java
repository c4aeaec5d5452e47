/*
 * Maps each product state's ordinal to a fixed case number, from Expired as 1 to FreshInstalled as
 * 6, so that switches over the state branch on stable integers.
 */
package com.lanretro.feature.psl;

/**
 * Switch map from {@link ProductState.State} ordinals to case indices.
 */
final class ProductStateSwitchMap
{

  /**
   * Sized to the enum's value count; any state not listed below keeps 0.
   */
  static final int[] $SwitchMap$com$symantec$feature$psl$ProductState$State =
      new int[ProductState.State.values().length];

  static {
    // Each entry is guarded on its own, so a constant missing at run time leaves its slot at 0
    // without stopping the others.
    try {
      $SwitchMap$com$symantec$feature$psl$ProductState$State[ProductState.State.Expired.ordinal()] = 1;
    } catch (NoSuchFieldError e) { }
    try {
      $SwitchMap$com$symantec$feature$psl$ProductState$State[ProductState.State.Trial.ordinal()] = 2;
    } catch (NoSuchFieldError e) { }
    try {
      $SwitchMap$com$symantec$feature$psl$ProductState$State[ProductState.State.Premium.ordinal()] = 3;
    } catch (NoSuchFieldError e) { }
    try {
      $SwitchMap$com$symantec$feature$psl$ProductState$State[ProductState.State.Canceled.ordinal()] = 4;
    } catch (NoSuchFieldError e) { }
    try {
      $SwitchMap$com$symantec$feature$psl$ProductState$State[ProductState.State.Freemium.ordinal()] = 5;
    } catch (NoSuchFieldError e) { }
    try {
      $SwitchMap$com$symantec$feature$psl$ProductState$State[ProductState.State.FreshInstalled.ordinal()] = 6;
    } catch (NoSuchFieldError e) { }
  }
}
