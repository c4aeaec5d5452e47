/*
 * Parses Report messages by passing the stream and extension registry straight to Report's
 * constructor; AbstractParser builds its other parse methods on this one.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

final class ReportParser
  extends AbstractParser
{
  @Override
  public final Object parsePartialFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws com.google.protobuf.InvalidProtocolBufferException {
    return new Report(paramCodedInputStream, paramExtensionRegistryLite, (byte)0);
  }
}
