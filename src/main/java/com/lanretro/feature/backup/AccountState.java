/*
 * Holds two integer constants, LOGGED_IN and LOGGED_OUT, assigned in a static initializer.
 */
package com.lanretro.feature.backup;

public final class AccountState {
    public static final int LOGGED_IN;
    public static final int LOGGED_OUT;

    static {
        LOGGED_IN = 2131623936;
        LOGGED_OUT = 2131623937;
    }

    public AccountState() {
    }
}
