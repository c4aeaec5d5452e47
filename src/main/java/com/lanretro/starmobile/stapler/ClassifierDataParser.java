/*
 * Parser that builds each ClassifierData directly from a coded stream by passing the stream and
 * the extension registry to a ClassifierData constructor.
 */
package com.lanretro.starmobile.stapler;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

final class ClassifierDataParser extends AbstractParser
{
  public final ClassifierData parsePartialFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws com.google.protobuf.InvalidProtocolBufferException
  {
    return new ClassifierData(paramCodedInputStream, paramExtensionRegistryLite, (byte) 0);
  }
}
