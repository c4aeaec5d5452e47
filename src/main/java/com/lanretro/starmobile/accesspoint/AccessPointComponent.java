/*
 * Marks access-point components as value stores; it declares no members of its own.
 */
package com.lanretro.starmobile.accesspoint;

import com.lanretro.starmobile.engine.ValueStore;

public interface AccessPointComponent extends ValueStore {}
