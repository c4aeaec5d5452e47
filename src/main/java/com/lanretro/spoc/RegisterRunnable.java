/*
 * Runs one registration attempt for SPOC, skipping it when the state is STOPPED and setting IDLE
 * afterwards, with results arriving through a RegisterStatusCallback bound to this runnable.
 */
package com.lanretro.spoc;

import com.lanretro.symlog.SymLogger;

final class RegisterRunnable implements Runnable {
    final SPOC spoc;

    RegisterRunnable(SPOC spoc) {
        this.spoc = spoc;
    }

    @Override
    public final void run() {
        SymLogger.debug("SPOC", "re-register SPOC in runnable, state = " + this.spoc.state);
        if (this.spoc.state == SPOCState.STOPPED) {
            SymLogger.debug("SPOC", "Expected state is REGISTERING, however current state is " + this.spoc.state + ", do nothing");
            return;
        }
        this.spoc.registrar.register(new RegisterStatusCallback(this));
        // The state is read again so that a STOPPED value set during registration is not replaced
        // by IDLE.
        if (this.spoc.state == SPOCState.STOPPED) {
            SymLogger.debug("SPOC", "current spoc state = " + this.spoc.state);
        } else {
            this.spoc.state = SPOCState.IDLE;
        }
    }
}
