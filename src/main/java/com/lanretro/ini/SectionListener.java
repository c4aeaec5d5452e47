package com.lanretro.ini;

/**
 * Told of each section the reader completes; a section it handles does not go into the reader's
 * sections.
 */
public interface SectionListener {

	boolean shouldHandle(Section section);

	void handle(SectionMap sections, Section section);
}
