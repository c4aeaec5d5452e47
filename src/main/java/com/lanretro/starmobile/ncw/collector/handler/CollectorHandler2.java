package com.lanretro.starmobile.ncw.collector.handler;

/**
 * Base of the singleton collector workers (APK upload manager, export builder) that run outside
 * the intent handler chain.
 */
public abstract class CollectorHandler2 {
}
