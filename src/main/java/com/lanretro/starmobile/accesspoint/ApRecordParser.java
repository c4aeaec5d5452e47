/*
 * Parses ApInsightProto.ApInfo messages through the message's stream constructor, passing the
 * extension registry along. AbstractParser builds its remaining parse methods on this one.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class ApRecordParser extends AbstractParser<ApInsightProto.ApInfo> {
    @Override
    public final ApInsightProto.ApInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return new ApInsightProto.ApInfo(input, extensionRegistry);
    }
}
