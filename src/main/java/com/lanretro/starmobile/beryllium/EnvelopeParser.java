/*
 * Parses a Profile from a protobuf input stream by handing the stream and the extension registry
 * to Profile's stream constructor.
 */
package com.lanretro.starmobile.beryllium;

final class EnvelopeParser extends com.google.protobuf.AbstractParser<Profile> {
    public Profile parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return new Profile(input, extensionRegistry, (byte) 0);
    }

}
