/*
 * Reads a Packet straight from a protobuf stream through Packet's stream constructor. This method
 * makes no required-field check of its own.
 */
package com.lanretro.starmobile.beryllium;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

final class BundleParser extends AbstractParser
{
  @Override
  public final Object parsePartialFrom( CodedInputStream input, ExtensionRegistryLite registry ) throws InvalidProtocolBufferException {
    return new Packet( input, registry, (byte) 0 );
  }
}
