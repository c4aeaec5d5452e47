package com.lanretro.starmobile.titan;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser for Response.Result2; decoding is done in the Result2 constructor, with required-field
 * checks left to callers.
 */
final class ItemParser extends AbstractParser<Result2> {
  @java.lang.Override
  public final Result2 parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Partial parse: a Result2 returned here may lack required fields.
    return new Result2(input, extensionRegistry, (byte) 0);
  }
}
