/*
 * Fills a NagClient's datastore, status reporter and request queue from NagModule's static
 * providers and the context taken from the stored module, rejecting any null provider result.
 */
package com.lanretro.mynorton.internal.nag;

import dagger.internal.Preconditions;

/** Provider implementation of {@link NagClientCallback}. */
public final class NagClientInjectorImpl implements NagClientCallback {

  private NagModule module;

  /**
   * Copies the builder's module once; a null module is not checked here.
   */
  NagClientInjectorImpl(NagClientInjectorBuilder builder) {
    this.module = builder.module;
  }

  @Override
  public final void onClientReady(NagClient nagClient) {
    // A null token manager makes checkNotNull throw NullPointerException before the datastore is
    // assigned.
    nagClient.datastore =
        new NagDataStore(NagContextProvider.provideContext(module), Preconditions.checkNotNull(
            NagModule.provideTokenManager(NagContextProvider.provideContext(module)),
            "Cannot return null from a non-@Nullable @Provides method"));
    // The device store itself becomes the status reporter.
    nagClient.statusReporter =
        Preconditions.checkNotNull(
            NagModule.provideDeviceStore(NagContextProvider.provideContext(module)),
            "Cannot return null from a non-@Nullable @Provides method");
    // Only the HTTP stack provider needs no context.
    nagClient.requestQueue =
        new NagRequestQueue(
            NagContextProvider.provideContext(module),
            Preconditions.checkNotNull(
                NagModule.provideHttpStack(),
                "Cannot return null from a non-@Nullable @Provides method"));
  }
}
