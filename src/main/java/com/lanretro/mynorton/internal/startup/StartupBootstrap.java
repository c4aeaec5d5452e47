package com.lanretro.mynorton.internal.startup;

import android.content.Context;

import com.lanretro.mynorton.MachineListener;
import com.lanretro.mynorton.MachineModel;
import com.lanretro.mynorton.internal.models.ComponentConfigStore;

/**
 * Entry point of My Norton start-up: keeps the registered machine in the component config store.
 */
public final class StartupBootstrap {

    /**
     * The stored machine config; keys never saved read as absent.
     */
    public static MachineModel createStartup(Context context) {
        return new ComponentConfigStore(context).load();
    }

    public final MachineListener createStartupAction() {
        return new MachineRegisteredAction();
    }
}
