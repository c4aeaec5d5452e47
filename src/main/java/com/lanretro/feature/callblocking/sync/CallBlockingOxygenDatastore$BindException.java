/*
 * An IOException carrying a caller-supplied message, thrown by fetchUser for failed user lookups
 * other than 401.
 */
package com.lanretro.feature.callblocking.sync;

import java.io.IOException;

public class CallBlockingOxygenDatastore$BindException extends IOException {
    private static final long serialVersionUID = 0;

    CallBlockingOxygenDatastore$BindException(String str) {
        super(str);
    }
}
