/*
 * Runs a finite state machine over enum states and events, built from a StateMachineBuilder's
 * initial state and its map from each state to a StateNode. transition looks up the current node's
 * targets for the event, takes the first whose Guard is absent or passes, and moves there.
 * Otherwise the state stays as it was. Missing nodes or transitions are logged, not thrown.
 */
package com.lanretro.util;

import android.support.v4.util.Pair;
import android.util.Log;

import java.util.List;
import java.util.Map;

public final class StateMachine<State extends Enum<State>, Event extends Enum<Event>> {
    private State currentState;

    private Map<State, StateNode<State, Event>> transitions;

    // Use StateMachineBuilder to construct it
    StateMachine(StateMachineBuilder<State, Event> builder) {
        currentState = builder.initialState;
        transitions = builder.transitions;
    }

    public final State getState() {
        return currentState;
    }

    // Do not put heavy operation in guard.
    public final State transition(Event event) {
        // Guards receive a one-element array whose element is null.
        Object[] data = new Object[1];
        StateNode<State, Event> stateNode = transitions.get(currentState);
        if (stateNode != null) {
            StateNode<State, Event> nextNode = null;
            List<Pair<StateNode<State, Event>, Guard>> nextNodes = null;
            if (stateNode.transitions != null) {
                nextNodes = stateNode.transitions.get(event);
            }
            if (nextNodes != null) {
                // The order of the addTransition calls decides priority, because the first passing
                // candidate wins.
                for (Pair<StateNode<State, Event>, Guard> nextNodeAndGuard : nextNodes) {
                    if (nextNodeAndGuard.second == null || nextNodeAndGuard.second.check(data)) {
                        nextNode = nextNodeAndGuard.first;
                        break;
                    }
                }
            } else {
                Log.d("Fsm", "no transition from " + stateNode.state + " on " + event);
            }
            if (nextNode != null) {
                currentState = nextNode.state;
            }
        } else {
            Log.e("Fsm", "state " + currentState + " not present");
        }
        return currentState;
    }

    /**
     * The builder registers the initial state's node in its constructor, so this log does not fire
     * for machines made by build.
     */
    final void checkInitialState() {
        StateNode<State, Event> stateNode = transitions.get(currentState);
        if (stateNode == null) {
            Log.e("Fsm", "initial state " + currentState + " not present");
        }
    }
}
