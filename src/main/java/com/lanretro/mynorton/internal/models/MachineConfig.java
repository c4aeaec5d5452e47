/*
 * Narrows a MachineModel to one stored string, machineId, so saving and loading touch only that
 * key; the copy constructor takes over all values of the given model.
 */
package com.lanretro.mynorton.internal.models;

import com.lanretro.mynorton.MachineModel;

import java.util.Arrays;
import java.util.Collection;

public final class MachineConfig extends MachineModel {
    MachineConfig() {
    }

    MachineConfig(MachineModel model) {
        assignFrom(model);
    }

    @Override
    protected final Collection<PropertyDef> getFields() {
        return Arrays.asList(
                new PropertyDef(2, "machineId"));
    }
}
