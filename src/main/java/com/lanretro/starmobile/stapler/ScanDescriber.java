/*
 * Builds a one-line summary of a request: its id plus the encoder's results for the keys type and
 * scan.
 */
package com.lanretro.starmobile.stapler;

public final class ScanDescriber
{
  public static String describe(Request request)
  {
    Long id = request.getId();
    Encoder encoder = request.getEncoder();
    String type = encoder.encode("type");
    String scan = encoder.encode("scan");
    return "#ID " + id + ", #type " + type + ", #scan " + scan;
  }
}
