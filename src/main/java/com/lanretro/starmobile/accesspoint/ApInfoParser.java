/*
 * Parses LocationInfo messages by passing the coded stream and extension registry to the message's
 * stream constructor. AbstractParser supplies its other parse methods on top of parsePartialFrom.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class ApInfoParser extends AbstractParser<ApLocationProto.LocationInfo> {
    @Override
    public final ApLocationProto.LocationInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return new ApLocationProto.LocationInfo(input, extensionRegistry);
    }
}
