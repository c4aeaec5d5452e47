package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.*;

import java.io.IOException;

/**
 * Builder of RevocationListEntry. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does. A setter appends its field's wire form.
 */
public final class RevocationListEntryBuilder extends GeneratedMessage.Builder<RevocationListEntryBuilder> implements ScanResponseOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private RevocationListEntryBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    RevocationListEntryBuilder(Object parent, byte unused) {
        this();
    }

    static RevocationListEntryBuilder create() {
        return new RevocationListEntryBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ApInsightProto.revocationListEntryFieldAccessorTable.ensureFieldAccessorsInitialized(RevocationListEntry.class, RevocationListEntryBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ApInsightProto.revocationListEntryDescriptor;
    }

    @Override
    public RevocationListEntryBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public RevocationListEntryBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public RevocationListEntry getDefaultInstanceForType() {
        return RevocationListEntry.getDefaultInstance();
    }

    @Override
    public RevocationListEntry build() {
        RevocationListEntry result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public RevocationListEntry buildPartial() {
        try {
            return RevocationListEntry.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public RevocationListEntryBuilder mergeFrom(Message other) {
        if (other instanceof RevocationListEntry) {
            return mergeFrom((RevocationListEntry) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public RevocationListEntryBuilder mergeFrom(RevocationListEntry other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public RevocationListEntryBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(RevocationListEntry.PARSER.parsePartialFrom(input, extensionRegistry));
    }
}
