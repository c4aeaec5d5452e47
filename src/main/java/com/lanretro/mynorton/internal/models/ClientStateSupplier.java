/*
 * Supplies the current client status to ObservableObject by reading it from the owning store on
 * every call.
 */
package com.lanretro.mynorton.internal.models;

final class ClientStateSupplier implements ValueSupplier<Integer> {
    final ClientStateStore owner;

    ClientStateSupplier(ClientStateStore clientStateStore) {
        this.owner = clientStateStore;
    }

    @Override
    public final Integer get() {
        return owner.getStatus();
    }
}
