/*
 * Parses a ScanReport from a coded stream by handing the stream and extension registry to
 * ScanReport's stream constructor; any exception that constructor throws reaches the caller
 * unchanged.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

final class EnvelopeParser extends AbstractParser {
  
  @Override
  public final Object parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    
    // This parser builds a ScanReport from the stream.
    return new ScanReport(input, extensionRegistry, (byte) 0);
  }
}
