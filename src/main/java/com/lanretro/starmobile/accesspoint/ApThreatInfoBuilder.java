package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.*;

import java.io.IOException;

/**
 * Builder of ApThreatInfo. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does. A setter appends its field's wire form.
 */
public final class ApThreatInfoBuilder extends GeneratedMessage.Builder<ApThreatInfoBuilder> implements ApThreatInfoOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private ApThreatInfoBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    ApThreatInfoBuilder(Object parent, byte unused) {
        this();
    }

    static ApThreatInfoBuilder create() {
        return new ApThreatInfoBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ApInsightProto.apThreatInfoFieldAccessorTable.ensureFieldAccessorsInitialized(ApThreatInfo.class, ApThreatInfoBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ApInsightProto.apThreatInfoDescriptor;
    }

    @Override
    public ApThreatInfoBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public ApThreatInfoBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ApThreatInfo getDefaultInstanceForType() {
        return ApThreatInfo.getDefaultInstance();
    }

    @Override
    public ApThreatInfo build() {
        ApThreatInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public ApThreatInfo buildPartial() {
        try {
            return ApThreatInfo.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public ApThreatInfoBuilder mergeFrom(Message other) {
        if (other instanceof ApThreatInfo) {
            return mergeFrom((ApThreatInfo) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ApThreatInfoBuilder mergeFrom(ApThreatInfo other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public ApThreatInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(ApThreatInfo.PARSER.parsePartialFrom(input, extensionRegistry));
    }
}
