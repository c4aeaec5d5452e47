package com.lanretro.starmobile.ncw.collector.provider;

/**
 * Marker interface implemented by the collector database helper.
 */
public interface SchemaMarker {
}
