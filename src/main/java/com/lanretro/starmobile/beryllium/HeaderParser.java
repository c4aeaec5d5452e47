/*
 * Parses a Clock from a protobuf input stream by handing the stream and the extension registry to
 * Clock's stream constructor.
 */
package com.lanretro.starmobile.beryllium;

final class HeaderParser extends com.google.protobuf.AbstractParser<Clock> {
    public Clock parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return new Clock(input, extensionRegistry, (byte) 0);
    }

}
