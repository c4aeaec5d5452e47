/*
 * Parses a ProbeResult from a coded input stream by passing the stream and extension registry to
 * the result's own stream constructor, which does the decoding.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class NodeParser extends AbstractParser<ProbeResult> {
  public ProbeResult parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new ProbeResult(input, extensionRegistry, (byte) 0);
  }
};
