/*
 * Builds a ManifestEntry from protobuf wire input by passing the stream and extension registry to
 * a ManifestEntry constructor that does the reading; malformed input raises
 * InvalidProtocolBufferException.
 */
package com.lanretro.starmobile.dendrite;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

final class ManifestEntryParser extends AbstractParser {
  @Override
  public Object parsePartialFrom(final CodedInputStream input,
                                 final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return new ManifestEntry(input, extensionRegistry, (byte) 0);
  }
}
