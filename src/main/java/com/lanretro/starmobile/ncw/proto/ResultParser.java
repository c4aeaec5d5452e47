package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

/**
 * Parser that builds a CacheStatus from a coded stream through its stream constructor.
 */
final class ResultParser extends AbstractParser
{
  @Override
  public final Object parsePartialFrom(CodedInputStream input,
               ExtensionRegistryLite registry) throws com.google.protobuf.InvalidProtocolBufferException {
    return new CacheStatus(input, registry, (byte)0);
  }
}
