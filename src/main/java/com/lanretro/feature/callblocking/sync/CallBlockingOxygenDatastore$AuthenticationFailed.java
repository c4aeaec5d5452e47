/*
 * An IOException with a fixed message, thrown by fetchUser when the server answers 401.
 */
package com.lanretro.feature.callblocking.sync;

import java.io.IOException;

public class CallBlockingOxygenDatastore$AuthenticationFailed extends IOException {
    private static final long serialVersionUID = 0;

    CallBlockingOxygenDatastore$AuthenticationFailed() {
        super("Authentication Failed");
    }
}
