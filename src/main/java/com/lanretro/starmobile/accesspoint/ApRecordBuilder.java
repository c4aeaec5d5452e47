package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.*;

import java.io.IOException;

/**
 * Builder of ApInfo. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does. A setter appends its field's wire form.
 */
public final class ApRecordBuilder extends GeneratedMessage.Builder<ApRecordBuilder> implements RevocationRecordOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private ApRecordBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    ApRecordBuilder(Object parent, byte unused) {
        this();
    }

    static ApRecordBuilder create() {
        return new ApRecordBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ApInsightProto.apInfoFieldAccessorTable.ensureFieldAccessorsInitialized(ApInfo.class, ApRecordBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ApInsightProto.apInfoDescriptor;
    }

    @Override
    public ApRecordBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public ApRecordBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ApInfo getDefaultInstanceForType() {
        return ApInfo.getDefaultInstance();
    }

    @Override
    public ApInfo build() {
        ApInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public ApInfo buildPartial() {
        try {
            return ApInfo.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public ApRecordBuilder mergeFrom(Message other) {
        if (other instanceof ApInfo) {
            return mergeFrom((ApInfo) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ApRecordBuilder mergeFrom(ApInfo other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public ApRecordBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(ApInfo.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    /** Appends field 1's wire form; a later value of a singular field wins at build. */
    public ApRecordBuilder setBssid(String value) {
        ByteString.Output out = ByteString.newOutput();
        CodedOutputStream coded = CodedOutputStream.newInstance(out);
        try {
            coded.writeString(1, value);
            coded.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        data = data.concat(out.toByteString());
        onChanged();
        return this;
    }

    /** Appends field 2's wire form; a later value of a singular field wins at build. */
    public ApRecordBuilder setSsid(String value) {
        ByteString.Output out = ByteString.newOutput();
        CodedOutputStream coded = CodedOutputStream.newInstance(out);
        try {
            coded.writeString(2, value);
            coded.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        data = data.concat(out.toByteString());
        onChanged();
        return this;
    }

    /** Appends field 3's wire form; a later value of a singular field wins at build. */
    public ApRecordBuilder setLatitude(double value) {
        ByteString.Output out = ByteString.newOutput();
        CodedOutputStream coded = CodedOutputStream.newInstance(out);
        try {
            coded.writeDouble(3, value);
            coded.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        data = data.concat(out.toByteString());
        onChanged();
        return this;
    }

    /** Appends field 4's wire form; a later value of a singular field wins at build. */
    public ApRecordBuilder setLongitude(double value) {
        ByteString.Output out = ByteString.newOutput();
        CodedOutputStream coded = CodedOutputStream.newInstance(out);
        try {
            coded.writeDouble(4, value);
            coded.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        data = data.concat(out.toByteString());
        onChanged();
        return this;
    }

    /** Appends field 5's wire form; a later value of a singular field wins at build. */
    public ApRecordBuilder setCookie(int value) {
        ByteString.Output out = ByteString.newOutput();
        CodedOutputStream coded = CodedOutputStream.newInstance(out);
        try {
            coded.writeUInt32(5, value);
            coded.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        data = data.concat(out.toByteString());
        onChanged();
        return this;
    }
}
