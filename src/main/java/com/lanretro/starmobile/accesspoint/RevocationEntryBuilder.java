package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.*;

import java.io.IOException;

/**
 * Builder of RevocationEntry. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does. A setter appends its field's wire form.
 */
public final class RevocationEntryBuilder extends GeneratedMessage.Builder<RevocationEntryBuilder> implements ApReputationOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private RevocationEntryBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    RevocationEntryBuilder(Object parent, byte unused) {
        this();
    }

    static RevocationEntryBuilder create() {
        return new RevocationEntryBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ApInsightProto.revocationEntryFieldAccessorTable.ensureFieldAccessorsInitialized(RevocationEntry.class, RevocationEntryBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ApInsightProto.revocationEntryDescriptor;
    }

    @Override
    public RevocationEntryBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public RevocationEntryBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public RevocationEntry getDefaultInstanceForType() {
        return RevocationEntry.getDefaultInstance();
    }

    @Override
    public RevocationEntry build() {
        RevocationEntry result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public RevocationEntry buildPartial() {
        try {
            return RevocationEntry.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public RevocationEntryBuilder mergeFrom(Message other) {
        if (other instanceof RevocationEntry) {
            return mergeFrom((RevocationEntry) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public RevocationEntryBuilder mergeFrom(RevocationEntry other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public RevocationEntryBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(RevocationEntry.PARSER.parsePartialFrom(input, extensionRegistry));
    }
}
