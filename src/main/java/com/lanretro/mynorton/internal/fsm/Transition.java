/*
 * One target state with its guard; fire() treats a null guard as passing.
 */
package com.lanretro.mynorton.internal.fsm;

final class Transition<State extends Enum<State>> {
  final State toState;
  final Guard guard;

  Transition(State toState, Guard guard) {
    this.toState = toState;
    this.guard = guard;
  }
}
