/*
 * Parser whose parsePartialFrom delegates entirely to the ClassifierConfig constructor taking a
 * stream and a registry. AbstractParser's other parse methods rest on this.
 */
package com.lanretro.starmobile.beryllium;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RangeParser extends AbstractParser {
    @Override
    public Object parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return new ClassifierConfig(codedInputStream, extensionRegistryLite, (byte) 0);
    }
}
