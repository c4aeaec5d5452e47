/*
 * Parses a DeviceStats message from a coded protobuf stream by passing the stream and extension
 * registry straight to a DeviceStats constructor.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

final class DeviceStatsParser
  extends AbstractParser
{
  @Override
  public final Object parsePartialFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws com.google.protobuf.InvalidProtocolBufferException {
    return new DeviceStats(paramCodedInputStream, paramExtensionRegistryLite, (byte)0);
  }
}
