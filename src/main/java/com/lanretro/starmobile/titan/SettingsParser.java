/*
 * Parses a ManifestList from a coded stream by passing the stream and extension registry to
 * ManifestList's stream constructor. Any exception it throws reaches the caller unchanged, and no
 * required-field check is made here.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

final class SettingsParser extends AbstractParser {
  
  @Override
  public final Object parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    
    // This parser builds a ManifestList from the stream, not a Settings.
    return new ManifestList(input, extensionRegistry, (byte) 0);
  }
}
