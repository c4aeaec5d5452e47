/*
 * Parses a LeakInfo from a protobuf input stream by handing the stream and the extension registry
 * to LeakInfo's stream constructor.
 */
package com.lanretro.starmobile.beryllium;

final class MeasurementParser extends com.google.protobuf.AbstractParser<LeakInfo> {
    public LeakInfo parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return new LeakInfo(input, extensionRegistry, (byte) 0);
    }

}
