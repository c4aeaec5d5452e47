/*
 * Empty final class with no members or behaviour.
 */
package com.lanretro.crossappsso;

public final class SsoStub {}
