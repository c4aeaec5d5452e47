/*
 * Parses a Detail by passing the input stream and extension registry to the Detail constructor;
 * AbstractParser's other parse methods build on this one.
 */
package com.lanretro.starmobile.beryllium;

final class ReportEntryParser extends
        com.google.protobuf.AbstractParser<Detail> {
    public Detail parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return new Detail(input, extensionRegistry, (byte) 0);
    }
}
