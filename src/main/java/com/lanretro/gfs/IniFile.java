/*
 * Reads one key from the single section whose name matches, ignoring case, by parsing the whole
 * file as ISO-8859-1 on every call.
 */
package com.lanretro.gfs;

import java.io.File;

import com.lanretro.ini.IniReader;
import com.lanretro.ini.SectionMap;

final class IniFile extends TrustedFile {
  IniFile(String path2) {
    this.path = path2;
  }

  final String getIniString2(String sectionName, String key) {
    if (path.length() == 0) {
      throw new IllegalStateException("IniFile::getIniString(String,String): m_strName must be set");
    }

    File src = new File(path);
    IniReader ir = new IniReader(src, "ISO-8859-1");
    ir.setListener(new IniKeyMatcher(this, sectionName));
    ir.load();
    SectionMap sm = ir.getSections();

    // No matching section means the file is not listed, so the result is null; two or more
    // matching sections are rejected as an error.
    if (sm.size() == 0) {
      return null;
    }

    if (sm.size() > 1) {
      throw new IllegalStateException("IniFile::getIniString(String,String): more than one instance of " + sectionName
          + "found");
    }

    return sm.get(0).get(key);
  }
}
