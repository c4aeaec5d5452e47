package com.lanretro.starmobile.accesspoint;

/**
 * ApQueryResult is used for the ap reputation scanning result.
 */
public final class ApQueryResult extends ApQueryResultBase {
}
