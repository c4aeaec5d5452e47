/*
 * Holds the package's static hooks: the class cannot be instantiated, and both of its methods have
 * empty bodies.
 */
package com.lanretro.feature.antitheft;

import com.google.protobuf.ExtensionRegistryLite;

public final class Pinpoint {
  private Pinpoint() {}

  /**
   * Registers nothing; the registry passed in is left unchanged.
   */
  public static void registerAllExtensions(ExtensionRegistryLite extensionregistrylite) {}

  /**
   * Called from the message classes' static initializers; the body does nothing.
   */
  public static void internalForceInit() {}
}
