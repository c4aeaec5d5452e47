package com.lanretro.ini;

import java.util.Vector;

/**
 * The sections of an INI file, in the order they were read.
 */
public final class SectionMap extends Vector<Section> {
}
