package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

/**
 * Parser that reads Protos.Group messages straight from a coded input stream.
 */
final class BundleParser extends AbstractParser<Protos.Group> {

  @Override
  public final Protos.Group parsePartialFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return new Protos.Group(codedInputStream, extensionRegistryLite, (byte)0);
  }
}
