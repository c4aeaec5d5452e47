package com.lanretro.starmobile.dendrite;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds raw byte entries together with flags telling how they were supplied.
 */
public final class CertificateSnapshot {

  public List<byte[]> entries = new ArrayList<>();

  public boolean fromList = false;

  public boolean flag = false;

  /**
   * Marks the entries as not coming from a list. The second constructor leaves flag false.
   */
  CertificateSnapshot(List<byte[]> list, boolean flag) {
    this.entries = list;
    this.fromList = false;
    this.flag = flag;
  }

  CertificateSnapshot(List<byte[]> list) {
    this.entries = list;
    this.fromList = true;
  }
}
