/*
 * Empty marker interface used as the key type of GenerationTracker's map.
 */
package com.lanretro.ncp;

public interface Key2 {
}
