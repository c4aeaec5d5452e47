/*
 * Supplies parsePartialFrom for the library's AbstractParser by handing the stream and extension
 * registry to an Entry constructor, which does the actual reading.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

final class PageEntryParser
  extends AbstractParser
{
  @Override
  public final Object parsePartialFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws com.google.protobuf.InvalidProtocolBufferException {
    return new Entry(paramCodedInputStream, paramExtensionRegistryLite, (byte)0);
  }
}
