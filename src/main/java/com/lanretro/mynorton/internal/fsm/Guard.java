package com.lanretro.mynorton.internal.fsm;

public interface Guard {
  /**
   * Decides whether a transition may fire; it gets the parameters the event was fired with.
   */
  boolean test(Object... parameters);
}
