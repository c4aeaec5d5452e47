/*
 * Parses a Digest by passing the input stream and extension registry to the Digest constructor;
 * AbstractParser's other parse methods build on this one.
 */
package com.lanretro.starmobile.beryllium;

final class RecordParser extends
        com.google.protobuf.AbstractParser<Digest> {
    public Digest parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return new Digest(input, extensionRegistry, (byte) 0);
    }
}
