/*
 * Declares no members of its own and only extends ValueStore.
 */
package com.lanretro.starmobile.engine;

public interface GreywareRuleF extends ValueStore {
}
