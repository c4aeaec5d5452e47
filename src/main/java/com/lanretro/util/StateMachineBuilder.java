/*
 * Collects states and guarded transitions as StateNode objects keyed by state, then gives that map
 * and the initial state to a new StateMachine. Each state has one node, created on first mention,
 * so all transitions share the same target nodes. The machine keeps this map itself, so
 * transitions added after build also change the built machine.
 */
package com.lanretro.util;

import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StateMachineBuilder<State extends Enum<State>, Event extends Enum<Event>> {
    Map<State, StateNode<State, Event>> transitions = new HashMap<>();
    State initialState;

    public StateMachineBuilder(State initialState) {
        this.initialState = initialState;
        // Registers the initial node, so the machine finds it even when no transition leaves it.
        getOrCreateNode(initialState);
    }

    public final StateMachineBuilder<State, Event> addTransition(State fromState, Event event, State toState) {
        addTransition(fromState, event, toState, null);
        return this;
    }

    public final StateMachineBuilder<State, Event> addTransition(State fromState, Event event, State toState, Guard guard) {
        StateNode<State, Event> fromNode = getOrCreateNode(fromState);
        // The target also gets a node, so a state with no outgoing transitions still exists, with
        // its transitions map left null.
        StateNode<State, Event> toNode = getOrCreateNode(toState);
        if (fromNode.transitions == null) {
            fromNode.transitions = new HashMap<>();
        }
        List<Pair<StateNode<State, Event>, Guard>> nextNodes = fromNode.transitions.get(event);
        if (nextNodes == null) {
            nextNodes = new ArrayList<>();
            fromNode.transitions.put(event, nextNodes);
        }
        // A duplicate is the same source, event and target, and the later call is dropped with a
        // warning even if its guard differs, so the first guard stays.
        boolean duplicate = false;
        for (Pair<StateNode<State, Event>, Guard> nextNodeAndGuard : nextNodes) {
            if (nextNodeAndGuard.first.state == toNode.state) {
                duplicate = true;
                break;
            }
        }
        if (!duplicate) {
            // Appended in call order, which is the order transition tries the candidates.
            nextNodes.add(Pair.create(toNode, guard));
        } else {
            Log.w("Fsm", "duplicate transition from " + fromNode.state + " on " + event + " to " + toNode.state);
        }
        return this;
    }

    @NonNull
    private StateNode<State, Event> getOrCreateNode(State state) {
        StateNode<State, Event> node = transitions.get(state);
        if (node == null) {
            node = new StateNode<>(state);
            transitions.put(state, node);
        }
        return node;
    }

    @NonNull
    public final StateMachine<State, Event> build() {
        StateMachine<State, Event> sm = new StateMachine<>(this);
        sm.checkInitialState();
        return sm;
    }
}
