/*
 * Parses one Expression message from a coded protobuf stream by passing the stream and extension
 * registry to an Expression constructor; the declared InvalidProtocolBufferException reaches the
 * caller.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

final class ExpressionParser extends AbstractParser {
  @Override
  public final Object parsePartialFrom(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
    return new MalwareDefsProtobuf.Expression(input, extensionRegistry, (byte) 0);
  }
}
