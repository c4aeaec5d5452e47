/*
 * Parses a Pair2 by passing the stream and extension registry to a Pair2 constructor, which does
 * the reading; AbstractParser's other parse methods rely on this one.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

/**
 * Parser that reads Pair2 messages straight from a coded input stream.
 */
final class LabelParser extends AbstractParser<Pair2> {

  @Override
  public final Pair2 parsePartialFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return new Pair2(codedInputStream, extensionRegistryLite, (byte)0);
  }
}
