package com.lanretro.mynorton;

import android.content.Context;

/**
 * Called when a machine has been registered.
 */
public interface MachineListener {

	/**
	 * @param machine The data model with the machine id
	 */
	void onMachineRegistered(Context context, MachineModel machine);
}
