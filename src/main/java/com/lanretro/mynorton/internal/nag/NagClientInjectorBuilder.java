package com.lanretro.mynorton.internal.nag;

/** A builder of {@link NagClientCallback}. */
public final class NagClientInjectorBuilder {

  NagModule module;

  NagClientInjectorBuilder() {
  }

  /** Builds a new instance of {@link NagClientCallback}. */
  public final NagClientCallback build() {
    // Fails early so that NagClientInjectorImpl never receives a null module.
    if (module == null) {
      throw new IllegalStateException(NagModule.class.getCanonicalName() + " must be set");
    }
    return new NagClientInjectorImpl(this);
  }

  /** Sets the value of nagModule for this builder. */
  public final NagClientInjectorBuilder setModule(NagModule nagModule) {
    this.module = nagModule;
    return this;
  }
}
