/*
 * Hooks device-identifier setup into AndroidX App Startup. create initializes DeviceUuid with the
 * context and returns its instance, and the empty dependency list means no other initializer runs
 * first.
 */
package com.lanretro.android.machineidentifier;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.lanretro.android.deviceid.DeviceUuid;

import java.util.ArrayList;
import java.util.List;

public class MachineIdentifierInitializer implements Initializer<Object> {
    @NonNull
    @Override
    public Object create(@NonNull Context context) {
        DeviceUuid.initialize(context);
        return DeviceUuid.getInstance();
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return new ArrayList<>();
    }
}
