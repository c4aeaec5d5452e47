/*
 * Declares TelemetryUtils, a final class with no fields or methods.
 */
package com.lanretro.starmobile.common.telemetry.util;

public final class TelemetryUtils {}
