/*
 * One state's entry in the machine: its enum value and, for each event, the ordered candidate
 * targets, each paired with an optional Guard, where transitions stays null until the first
 * outgoing transition is added.
 */
package com.lanretro.util;

import android.support.v4.util.Pair;

import java.util.List;
import java.util.Map;

final class StateNode<State extends Enum<State>, Event extends Enum<Event>> {
    State state;
    Map<Event, List<Pair<StateNode<State, Event>, Guard>>> transitions;

    StateNode(State s) {
        this.state = s;
    }
}
