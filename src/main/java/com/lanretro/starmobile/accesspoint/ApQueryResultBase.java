package com.lanretro.starmobile.accesspoint;

import com.lanretro.starmobile.common.shasta.ResponseInfo;
import com.lanretro.starmobile.engine.ObjectStore;

/**
 * Base class of the ap reputation scanning result.
 */
public class ApQueryResultBase extends ObjectStore implements EngineComponent, ResponseInfo {
}
