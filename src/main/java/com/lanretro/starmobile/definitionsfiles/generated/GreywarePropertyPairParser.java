/*
 * Parses one GreywarePropertyPair message from a coded protobuf stream by passing the stream and
 * extension registry to a GreywarePropertyPair constructor; InvalidProtocolBufferException reaches
 * the caller.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

final class GreywarePropertyPairParser extends AbstractParser {
  @Override
  public final Object parsePartialFrom(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
    return new MalwareDefsProtobuf.GreywarePropertyPair(input, extensionRegistry, (byte) 0);
  }
}
