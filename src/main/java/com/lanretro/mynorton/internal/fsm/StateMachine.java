package com.lanretro.mynorton.internal.fsm;

import android.util.Log;

import java.util.List;
import java.util.Map;

/**
 * Enum-keyed state machine; fire() changes the state only when a transition whose guard passes is
 * found, then runs the entry action of the new state with the event's parameters.
 */
public final class StateMachine<State extends Enum<State>, Event extends Enum<Event>> {
  private State currentState;

  private final Map<State, Map<Event, List<Transition<State>>>> transitions;

  private final Map<State, Action> entryActions;

  // Use StateMachineBuilder to construct it
  StateMachine(StateMachineBuilder<State, Event> builder) {
    currentState = builder.initialState;
    transitions = builder.transitions;
    entryActions = builder.entryActions;
  }

  public final State getState() {
    return currentState;
  }

  public final State fire(Event event, Object... parameters) {
    Map<Event, List<Transition<State>>> stateTransitions = transitions.get(currentState);
    List<Transition<State>> candidates =
        stateTransitions != null ? stateTransitions.get(event) : null;
    if (candidates == null) {
      Log.d("Fsm", "no transition from " + currentState + " on " + event);
      return currentState;
    }
    // Candidates are tried in insertion order, and the first one whose guard is null or passes
    // wins. A guard may itself fire events, so the state is read again at the end.
    for (Transition<State> transition : candidates) {
      if (transition.guard == null || transition.guard.test(parameters)) {
        currentState = transition.toState;
        Action onEntry = entryActions.get(currentState);
        if (onEntry != null) {
          onEntry.run(parameters);
        }
        break;
      }
    }
    return currentState;
  }
}
