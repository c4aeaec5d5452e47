/*
 * Combines ObjectStore with the ScanRecord interface, adding no members.
 */
package com.lanretro.feature.threatscanner;

import com.lanretro.starmobile.engine.ObjectStore;
import com.lanretro.starmobile.engine.ScanRecord;

public final class ThreatEngine extends ObjectStore implements ScanRecord {}
