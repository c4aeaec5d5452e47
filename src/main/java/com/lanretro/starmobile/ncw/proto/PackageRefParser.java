/*
 * Parses a PackageRef by passing the stream and extension registry to PackageRef's stream
 * constructor, returning the result without any initialization check.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

final class PackageRefParser extends AbstractParser {

    @Override
    public Object parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
      return new PackageRef(input, extensionRegistry, (byte) 0);
    }
  
}
