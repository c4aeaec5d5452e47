/*
 * Matches INI sections by name, ignoring case, and adds each matching section to the target map
 * unchanged.
 */
package com.lanretro.gfs;

import com.lanretro.ini.Section;
import com.lanretro.ini.SectionListener;
import com.lanretro.ini.SectionMap;

final class IniKeyMatcher implements SectionListener {
  final IniFile iniFile;
  private String key = null;

  IniKeyMatcher(IniFile iniFile, String key) {
    this.iniFile = iniFile;
    this.key = key;
  }

  @Override
  public final boolean shouldHandle(Section section) {
    // key must be non-null, or this throws.
    if (key.equalsIgnoreCase(section.name)) {
      return true;
    }
    return false;
  }

  @Override
  public final void handle(SectionMap target, Section origin) {
    target.add(origin);
  }
}
