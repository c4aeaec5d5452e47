package com.lanretro.starmobile.ncw.collector.util.compression;

import java.util.zip.ZipEntry;

/**
 * An archive entry under a file's bare name.
 */
public class NamedEntry extends ZipEntry {
  public NamedEntry(String name) {
    super(name);
  }
}
