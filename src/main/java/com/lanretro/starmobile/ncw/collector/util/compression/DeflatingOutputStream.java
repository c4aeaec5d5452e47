package com.lanretro.starmobile.ncw.collector.util.compression;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.DeflaterOutputStream;

/**
 * Deflates (zlib) what is written; a flush finishes the deflated stream.
 */
public class DeflatingOutputStream extends DeflaterOutputStream {
  public DeflatingOutputStream(OutputStream out) {
    super(out);
  }

  @Override
  public void flush() throws IOException {
    finish();
    super.flush();
  }
}
