/*
 * Parser that builds each ClassifierConfig directly from a coded stream by passing the stream and
 * the extension registry to a ClassifierConfig constructor.
 */
package com.lanretro.starmobile.stapler;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

final class ClassifierConfigParser extends AbstractParser
{
  public final ClassifierConfig parsePartialFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws com.google.protobuf.InvalidProtocolBufferException
  {
    return new ClassifierConfig(paramCodedInputStream, paramExtensionRegistryLite, (byte) 0);
  }
}
