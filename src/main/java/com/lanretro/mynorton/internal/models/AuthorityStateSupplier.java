/*
 * Gives ObservableObject the current authority state by calling the store's load on every request.
 */
package com.lanretro.mynorton.internal.models;

final class AuthorityStateSupplier implements ValueSupplier<AuthorityStateDto> {

    final AuthorityStateStore store;

    AuthorityStateSupplier(AuthorityStateStore authorityStateStore) {
        store = authorityStateStore;
    }

    @Override
    public final AuthorityStateDto get() {
        return store.load();
    }
}
