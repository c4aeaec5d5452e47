/*
 * Parses an ApThreatInfo by handing the coded input stream and extension registry to the
 * ApThreatInfo constructor, which does the reading; AbstractParser supplies the remaining parse
 * methods.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class BssidQueryParser extends AbstractParser<ApThreatInfo> {
    @Override
    public final ApThreatInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return new ApThreatInfo(input, extensionRegistry);
    }
}
