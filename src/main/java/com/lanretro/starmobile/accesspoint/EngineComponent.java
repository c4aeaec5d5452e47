/*
 * Extends ValueStore without adding any members of its own.
 */
package com.lanretro.starmobile.accesspoint;

public interface EngineComponent extends com.lanretro.starmobile.engine.ValueStore {

}
