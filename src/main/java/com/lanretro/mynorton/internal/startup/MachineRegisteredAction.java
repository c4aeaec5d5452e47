/*
 * Writes each registered machine through a new ComponentConfigStore on the given Context;
 * StartupBootstrap.createStartup reads the stored config back with load().
 */
package com.lanretro.mynorton.internal.startup;

import android.content.Context;

import com.lanretro.mynorton.MachineListener;
import com.lanretro.mynorton.MachineModel;
import com.lanretro.mynorton.internal.models.ComponentConfigStore;

/**
 * Saves the machine id of a registered machine.
 */
final class MachineRegisteredAction implements MachineListener {

    @Override
    public final void onMachineRegistered(Context context, MachineModel machine) {
        new ComponentConfigStore(context).save(machine);
    }
}
