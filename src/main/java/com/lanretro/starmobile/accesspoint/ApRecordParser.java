/*
 * Parses an ApInfo by handing the coded input stream and extension registry to the ApInfo
 * constructor, which reads the fields and may throw InvalidProtocolBufferException.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class ApRecordParser extends AbstractParser<ApInfo> {
    @Override
    public final ApInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return new ApInfo(input, extensionRegistry);
    }
}
