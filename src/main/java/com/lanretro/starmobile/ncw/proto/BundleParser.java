/*
 * Parser whose parsePartialFrom reads one message by passing the CodedInputStream and extension
 * registry to a PackageInfo2 constructor and returning the result as a plain Object.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.ncw.proto.PackageInfo2;

final class BundleParser extends AbstractParser {
    BundleParser() {
    }

    public final Object parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return new PackageInfo2(codedInputStream, extensionRegistryLite, (byte) 0);
    }
}
