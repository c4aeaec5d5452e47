/*
 * Builds a list of thirteen paths under /system in a fixed insertion order. Being a List<String>,
 * it has the shape OsTamperChecker2.snapshot accepts for monitor directories, where countFiles
 * counts a plain file as one and a path that does not exist as zero.
 */
package com.lanretro.starmobile.dendrite;

import java.io.File;
import java.util.ArrayList;

/**
 * Paths under /system to monitor.
 */
final class UntrustedCertificatePaths extends ArrayList<String> {

  /**
   * On Android File.separator is "/", so each entry reads like "/system/build.prop" or
   * "/system/bin".
   */
  UntrustedCertificatePaths() {
    this.add("/system" + File.separator + "build.prop");
    this.add("/system" + File.separator + "manifest.xml");
    this.add("/system" + File.separator + "recovery-from-boot.p");
    this.add("/system" + File.separator + "compatibility_matrix.xml");
    this.add("/system" + File.separator + "etc");
    this.add("/system" + File.separator + "bin");
    this.add("/system" + File.separator + "lib");
    this.add("/system" + File.separator + "xbin");
    this.add("/system" + File.separator + "app");
    this.add("/system" + File.separator + "priv-app");
    this.add("/system" + File.separator + "vendor");
    this.add("/system" + File.separator + "framework");
    this.add("/system" + File.separator + "frameworks");
  }
}
