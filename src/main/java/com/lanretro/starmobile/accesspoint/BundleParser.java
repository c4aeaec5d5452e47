/*
 * Parses a Group by passing the stream and extension registry to a Group constructor, which does
 * the reading; AbstractParser's other parse methods rely on this one.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

/**
 * Parser that reads Group messages straight from a coded input stream.
 */
final class BundleParser extends AbstractParser<Group> {

  @Override
  public final Group parsePartialFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return new Group(codedInputStream, extensionRegistryLite, (byte)0);
  }
}
