package com.lanretro.starmobile.titan;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser for Response; builds a possibly incomplete message straight from the stream.
 */
final class ResponseParser extends AbstractParser<Response> {
  @java.lang.Override
  public final Response parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Required fields are not checked here; that is done by callers of parse rather than
    // parsePartial.
    return new Response(input, extensionRegistry, (byte) 0);
  }
}
