/*
 * Preference-backed model holding a machine id under the machineId key. Its setter returns this so
 * calls can be chained.
 */
package com.lanretro.mynorton;

import android.support.annotation.NonNull;

import com.lanretro.mynorton.internal.models.PreferenceBackedModel;

public class MachineModel extends PreferenceBackedModel {
	/**
	 * @param _machineId Set machine id
	 */
	public final MachineModel setMachineId(@NonNull String _machineId) {
		putString("machineId", _machineId);
		return this;
	}
}
