package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.util.List;

/**
 * Builder of MobConfigProtobuf$ConfInfo. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does.
 */
public final class ConfInfoBuilder extends GeneratedMessage.Builder<ConfInfoBuilder> implements ConfInfoOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private ConfInfoBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    ConfInfoBuilder(Object parent, byte unused) {
        this();
    }

    static ConfInfoBuilder create() {
        return new ConfInfoBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.confInfoAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$ConfInfo.class, ConfInfoBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return MobConfigProtobuf$ConfInfo.getDescriptor();
    }

    @Override
    public ConfInfoBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public ConfInfoBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public MobConfigProtobuf$ConfInfo getDefaultInstanceForType() {
        return MobConfigProtobuf$ConfInfo.getDefaultInstance();
    }

    @Override
    public MobConfigProtobuf$ConfInfo build() {
        MobConfigProtobuf$ConfInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MobConfigProtobuf$ConfInfo buildPartial() {
        try {
            return MobConfigProtobuf$ConfInfo.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public ConfInfoBuilder mergeFrom(Message other) {
        if (other instanceof MobConfigProtobuf$ConfInfo) {
            return mergeFrom((MobConfigProtobuf$ConfInfo) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ConfInfoBuilder mergeFrom(MobConfigProtobuf$ConfInfo other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public ConfInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(MobConfigProtobuf$ConfInfo.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    /** Writes one field of the message. */
    private interface FieldWriter {
        void write(CodedOutputStream output) throws IOException;
    }

    /** Appends the field's wire form, so it is read after (and wins over) what came before. */
    private ConfInfoBuilder append(FieldWriter field) {
        ByteString.Output bytes = ByteString.newOutput();
        CodedOutputStream output = CodedOutputStream.newInstance(bytes);
        try {
            field.write(output);
            output.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        data = data.concat(bytes.toByteString());
        onChanged();
        return this;
    }

    public ConfInfoBuilder setModuleName(String value) {
        return append(output -> output.writeString(1, value));
    }

    public ConfInfoBuilder setModuleVersion(int value) {
        return append(output -> output.writeUInt32(2, value));
    }

    public ConfInfoBuilder setExtraDataVersion(int value) {
        return append(output -> output.writeUInt32(3, value));
    }

    public ConfInfoBuilder setCookie(int value) {
        return append(output -> output.writeUInt32(4, value));
    }

    public ConfInfoBuilder setDetection(MobConfigProtobuf$DetectionStatus value) {
        return append(output -> output.writeEnum(5, value.getNumber()));
    }

    @Override
    public boolean hasModuleName() {
        return buildPartial().hasModuleName();
    }

    @Override
    public String getModuleName() {
        return buildPartial().getModuleName();
    }

    @Override
    public ByteString getModuleNameBytes() {
        return buildPartial().getModuleNameBytes();
    }

    @Override
    public boolean hasModuleVersion() {
        return buildPartial().hasModuleVersion();
    }

    @Override
    public int getModuleVersion() {
        return buildPartial().getModuleVersion();
    }

    @Override
    public boolean hasExtraDataVersion() {
        return buildPartial().hasExtraDataVersion();
    }

    @Override
    public int getExtraDataVersion() {
        return buildPartial().getExtraDataVersion();
    }

    @Override
    public boolean hasCookie() {
        return buildPartial().hasCookie();
    }

    @Override
    public int getCookie() {
        return buildPartial().getCookie();
    }

    @Override
    public boolean hasDetection() {
        return buildPartial().hasDetection();
    }

    @Override
    public MobConfigProtobuf$DetectionStatus getDetection() {
        return buildPartial().getDetection();
    }
}
