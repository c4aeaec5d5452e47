/*
 * Parses ApInsightProto.Query messages through that message's stream constructor, passing the
 * extension registry along. AbstractParser derives its other parse methods from this.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RevocationRecordParser extends AbstractParser<ApInsightProto.Query> {
    @Override
    public final ApInsightProto.Query parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return new ApInsightProto.Query(input, extensionRegistry);
    }
}
