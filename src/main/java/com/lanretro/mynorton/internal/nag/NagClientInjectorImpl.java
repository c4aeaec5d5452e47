package com.lanretro.mynorton.internal.nag;

import dagger.internal.Preconditions;

/** Provider implementation of {@link NagClientCallback}. */
public final class NagClientInjectorImpl implements NagClientCallback {

  private NagModule module;

  NagClientInjectorImpl(NagClientInjectorBuilder builder) {
    this.module = builder.module;
  }

  @Override
  public final void onClientReady(NagClient nagClient) {
    // Each provider is called with a fresh provideContext(module) call. A null token manager,
    // device store or HTTP stack fails here with NullPointerException.
    nagClient.binder =
        new NagBinder(NagModuleContextFactory.provideContext(module), Preconditions.checkNotNull(
            NagModule.provideTokenManager(NagModuleContextFactory.provideContext(module)),
            "Cannot return null from a non-@Nullable @Provides method"));
    nagClient.deviceStore =
        Preconditions.checkNotNull(
            NagModule.provideDeviceStore(NagModuleContextFactory.provideContext(module)),
            "Cannot return null from a non-@Nullable @Provides method");
    nagClient.requestQueue =
        new NagRequestQueue(
            NagModuleContextFactory.provideContext(module),
            Preconditions.checkNotNull(
                NagModule.provideHttpStack(),
                "Cannot return null from a non-@Nullable @Provides method"));
  }
}
