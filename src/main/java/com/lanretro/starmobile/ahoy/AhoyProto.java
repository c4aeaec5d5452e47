/*
 * Empty final class with no fields, methods or nested types.
 */
package com.lanretro.starmobile.ahoy;

public final class AhoyProto {}
