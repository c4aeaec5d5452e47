package com.lanretro.starmobile.titan;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser for Response2; builds a possibly incomplete message straight from the stream.
 */
final class ResponseParser extends AbstractParser<Response2> {
  @java.lang.Override
  public final Response2 parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Required fields are not checked here; that is done by callers of parse rather than
    // parsePartial.
    return new Response2(input, extensionRegistry, (byte) 0);
  }
}
