/*
 * Parses a CountValue from a coded stream by handing the stream and extension registry to
 * CountValue's stream constructor; any exception that constructor throws reaches the caller
 * unchanged.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

final class PayloadParser extends AbstractParser {
  
  @Override
  public final Object parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    
    // This parser builds a CountValue from the stream.
    return new CountValue(input, extensionRegistry, (byte) 0);
  }
}
