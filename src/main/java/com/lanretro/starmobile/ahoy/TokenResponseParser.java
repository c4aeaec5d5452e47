package com.lanretro.starmobile.ahoy;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

/**
 * Parser that reads a AppEntry from a stream; an extension registry is passed through to the
 * message constructor.
 */
final class TokenResponseParser extends AbstractParser {
  @java.lang.Override
  public Object parsePartialFrom(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return new AppEntry(input, extensionRegistry, (byte) 0);
  }
}
