/*
 * Declares an empty final holder class with no members or behaviour.
 */
package com.lanretro.starmobile.accesspoint;

public final class AccessPointProtos {}
