/*
 * Builds a Record straight from a protobuf stream through its parsing constructor, with no
 * required-field check in this method.
 */
package com.lanretro.starmobile.beryllium;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

final class EntryParser2 extends AbstractParser
{
  @Override
  public final Object parsePartialFrom( CodedInputStream input, ExtensionRegistryLite registry ) throws InvalidProtocolBufferException {
    return new Record( input, registry, (byte) 0 );
  }
}
