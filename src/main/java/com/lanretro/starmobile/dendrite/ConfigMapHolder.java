package com.lanretro.starmobile.dendrite;

import java.util.Map;

public interface ConfigMapHolder {
  /**
   * The mapping for config entries
   */
  Map<String, String> CONFIG = new KnownCertificateSubjects();
}
