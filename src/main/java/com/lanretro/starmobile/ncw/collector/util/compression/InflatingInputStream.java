package com.lanretro.starmobile.ncw.collector.util.compression;

import java.io.InputStream;
import java.util.zip.InflaterInputStream;

/**
 * Reads the stored records' deflated (zlib) form back as plain bytes.
 */
public class InflatingInputStream extends InflaterInputStream {
  public InflatingInputStream(InputStream in) {
    super(in);
  }
}
