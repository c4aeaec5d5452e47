/*
 * A predicate that a StateMachine transition must pass, where check receives the machine's data
 * array and decides whether the transition fires.
 */
package com.lanretro.util;

public interface Guard {
    boolean check(Object... data);
}
