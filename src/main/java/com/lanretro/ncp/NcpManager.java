/*
 * Main-thread-only singleton. getInstance throws when no instance is set or when called off the
 * main thread, and refresh advances the generation tracker after the same thread check.
 */
package com.lanretro.ncp;

import android.content.Context;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

public final class NcpManager {
	private static NcpManager instance;

	private Context          context;
	private GenerationTracker generations = new GenerationTracker();

	@MainThread
	@NonNull
	public static NcpManager getInstance() {
		if (instance == null) {
			throw new NCPIllegalStateException();
		}
		checkMainThread(instance.context);
		return instance;
	}


	@MainThread
	final void refresh() {
		checkMainThread(context);
		generations.advanceGeneration(this);
	}

	private static void checkMainThread(@NonNull Context ctx) {
		// Compares the id of the thread behind the context's main looper with the id of the
		// calling thread.
		if (ctx.getMainLooper().getThread().getId() != Thread.currentThread().getId()) {
			throw new NCPIllegalThreadException();
		}
	}
}
