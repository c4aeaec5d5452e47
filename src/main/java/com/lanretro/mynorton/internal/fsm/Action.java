package com.lanretro.mynorton.internal.fsm;

public interface Action {
  /**
   * Runs on entering a state; it gets the parameters of the event that led there.
   */
  void run(Object... parameters);
}
