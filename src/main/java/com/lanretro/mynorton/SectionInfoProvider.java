/*
 * Supplies a collection of section descriptions, each a MyNorton$SectionInfo.
 */
package com.lanretro.mynorton;

import java.util.Collection;

public interface SectionInfoProvider {
	Collection<MyNorton$SectionInfo> getSectionInfos();
}
