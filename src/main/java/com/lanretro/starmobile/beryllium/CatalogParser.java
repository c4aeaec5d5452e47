package com.lanretro.starmobile.beryllium;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

/**
 * Protobuf parser that builds a Catalog straight from the stream; required fields are not checked
 * here.
 */
final class CatalogParser extends AbstractParser
{
  @Override
  public final Object parsePartialFrom( CodedInputStream input, ExtensionRegistryLite registry ) throws InvalidProtocolBufferException {
    return new Catalog( input, registry, (byte) 0 );
  }
}
