/*
 * A MapKeyValueStore subtype tagged with DendriteMarker, adding no members.
 */
package com.lanretro.starmobile.dendrite;

import com.lanretro.starmobile.common.MapKeyValueStore;

public final class DendriteComponent extends MapKeyValueStore implements DendriteMarker {
}
