package com.lanretro.mynorton.internal.startup;

import com.lanretro.mynorton.AccountListener;

/**
 * Creates the listener that passes account changes on to the NAG client.
 */
public final class AuthorityActionFactory {

    public final AccountListener createAuthorityAction() {
        return new AuthorityAction();
    }
}
