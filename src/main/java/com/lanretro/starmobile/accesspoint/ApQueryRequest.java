package com.lanretro.starmobile.accesspoint;

import com.lanretro.starmobile.common.shasta.QueryInfo;
import com.lanretro.starmobile.engine.ObjectStore;

/**
 * ApQueryRequest is used for the ap reputation scanning request.
 */
public final class ApQueryRequest extends ObjectStore implements AccessPointScannable, QueryInfo {
}
