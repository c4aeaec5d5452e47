package com.lanretro.starmobile.ncw.collector.util.compression;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipOutputStream;

/**
 * Writes files into a zip archive, one entry each.
 */
public class ArchiveWriter extends ZipOutputStream {
  public ArchiveWriter(OutputStream out) {
    super(out);
  }

  /**
   * Sets up the archive before the first entry: entries are deflated.
   */
  public void writeHeader() {
    setMethod(DEFLATED);
  }

  public void putEntry(NamedEntry entry) throws IOException {
    putNextEntry(entry);
  }
}
