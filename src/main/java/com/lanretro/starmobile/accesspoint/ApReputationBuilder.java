package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.*;

import java.io.IOException;

/**
 * Builder of ApReputation. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does. A setter appends its field's wire form.
 */
public final class ApReputationBuilder extends GeneratedMessage.Builder<ApReputationBuilder> implements ScanRequestOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private ApReputationBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    ApReputationBuilder(Object parent, byte unused) {
        this();
    }

    static ApReputationBuilder create() {
        return new ApReputationBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ApInsightProto.apReputationFieldAccessorTable.ensureFieldAccessorsInitialized(ApReputation.class, ApReputationBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ApInsightProto.apReputationDescriptor;
    }

    @Override
    public ApReputationBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public ApReputationBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ApReputation getDefaultInstanceForType() {
        return ApReputation.getDefaultInstance();
    }

    @Override
    public ApReputation build() {
        ApReputation result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public ApReputation buildPartial() {
        try {
            return ApReputation.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public ApReputationBuilder mergeFrom(Message other) {
        if (other instanceof ApReputation) {
            return mergeFrom((ApReputation) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ApReputationBuilder mergeFrom(ApReputation other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public ApReputationBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(ApReputation.PARSER.parsePartialFrom(input, extensionRegistry));
    }
}
