/*
 * Saves and loads a MachineConfig, which holds only the string machineId, in the private
 * preferences file "component_config_datastore". save copies the given MachineModel into a new
 * MachineConfig before writing. load returns a fresh object on each call, and neither method sends
 * a change broadcast.
 */
package com.lanretro.mynorton.internal.models;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanretro.mynorton.MachineModel;

public final class ComponentConfigStore {
    private final Context context;

    public ComponentConfigStore(Context context) {
        this.context = context;
    }

    public final void save(MachineModel config) {
        final SharedPreferences pref =
                context.getSharedPreferences("component_config_datastore", Context.MODE_PRIVATE);
        MachineConfig dto = new MachineConfig(config);
        dto.saveTo(pref);
    }

    public final MachineConfig load() {
        MachineConfig dto = new MachineConfig();
        dto.loadFrom(context.getSharedPreferences("component_config_datastore",
                Context.MODE_PRIVATE));
        return dto;
    }
}
