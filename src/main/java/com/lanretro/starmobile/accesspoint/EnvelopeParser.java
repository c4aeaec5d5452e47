/*
 * Parses an Envelope by passing the stream and extension registry to an Envelope constructor,
 * which does the reading; AbstractParser's other parse methods rely on this one.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

/**
 * Parser that reads Envelope messages straight from a coded input stream.
 */
final class EnvelopeParser extends AbstractParser<Envelope> {

  @Override
  public final Envelope parsePartialFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return new Envelope(codedInputStream, extensionRegistryLite, (byte)0);
  }
}
