/*
 * Collects transitions, grouped by source state and then by event into lists kept in insertion
 * order, plus one entry action per state. build() passes these same maps, uncopied, to the new
 * StateMachine, so later calls on the builder also change machines already built.
 */
package com.lanretro.mynorton.internal.fsm;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StateMachineBuilder<State extends Enum<State>, Event extends Enum<Event>> {
  final Map<State, Map<Event, List<Transition<State>>>> transitions = new HashMap<>();
  final Map<State, Action> entryActions = new HashMap<>();
  final State initialState;

  public StateMachineBuilder(State initialState) {
    this.initialState = initialState;
  }

  public final StateMachineBuilder<State, Event> addTransition(State fromState, Event event,
      State toState) {
    return addTransitionWithGuard(fromState, event, toState, null);
  }

  public final StateMachineBuilder<State, Event> addTransitionWithGuard(State fromState,
      Event event, State toState, Guard guard) {
    Map<Event, List<Transition<State>>> stateTransitions = transitions.get(fromState);
    if (stateTransitions == null) {
      stateTransitions = new HashMap<>();
      transitions.put(fromState, stateTransitions);
    }
    List<Transition<State>> candidates = stateTransitions.get(event);
    if (candidates == null) {
      candidates = new ArrayList<>();
      stateTransitions.put(event, candidates);
    }
    // A repeated state and event pair appends to the list; fire() tries earlier entries first, so
    // an unguarded one hides all later ones.
    candidates.add(new Transition<State>(toState, guard));
    return this;
  }

  public final StateMachineBuilder<State, Event> setOnEntry(State state, Action action) {
    // A later call for the same state replaces its action.
    entryActions.put(state, action);
    return this;
  }

  @NonNull
  public final StateMachine<State, Event> build() {
    return new StateMachine<>(this);
  }
}
