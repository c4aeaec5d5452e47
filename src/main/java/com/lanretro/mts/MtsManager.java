/*
 * Holds the process-wide MtsManager and re-registers its SPOC callback. getInstance throws
 * MtsIllegalStateException while no instance is set. registerSpoc removes the callback before
 * registering it again under the current account GUID, with the value 100.
 */
package com.lanretro.mts;

import com.lanretro.spoc.BumpListener;
import com.lanretro.spoc.SPOC;

final class MtsManager {

    private static MtsManager instance;

    private SPOC spoc;

    private BumpListener spocCallback;

    static synchronized MtsManager getInstance() {
        if (MtsManager.instance == null) {
            throw new MtsIllegalStateException();
        } else {
            return MtsManager.instance;
        }
    }

    final void registerSpoc() {
        this.spoc.unregisterCallback(this.spocCallback);
        String guid = MtsAuthManager.getInstance().getAccountGuid();
        this.spoc.registerCallback(this.spocCallback, guid, 100);
    }

}
