package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.util.List;

/**
 * Builder of MobConfigProtobuf$ConfSetting. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does.
 */
public final class ConfSettingBuilder extends GeneratedMessage.Builder<ConfSettingBuilder> implements ConfSettingOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private ConfSettingBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    ConfSettingBuilder(Object parent, byte unused) {
        this();
    }

    static ConfSettingBuilder create() {
        return new ConfSettingBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.confSettingAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$ConfSetting.class, ConfSettingBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return MobConfigProtobuf$ConfSetting.getDescriptor();
    }

    @Override
    public ConfSettingBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public ConfSettingBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public MobConfigProtobuf$ConfSetting getDefaultInstanceForType() {
        return MobConfigProtobuf$ConfSetting.getDefaultInstance();
    }

    @Override
    public MobConfigProtobuf$ConfSetting build() {
        MobConfigProtobuf$ConfSetting result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MobConfigProtobuf$ConfSetting buildPartial() {
        try {
            return MobConfigProtobuf$ConfSetting.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public ConfSettingBuilder mergeFrom(Message other) {
        if (other instanceof MobConfigProtobuf$ConfSetting) {
            return mergeFrom((MobConfigProtobuf$ConfSetting) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ConfSettingBuilder mergeFrom(MobConfigProtobuf$ConfSetting other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public ConfSettingBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(MobConfigProtobuf$ConfSetting.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    @Override
    public boolean hasPrecedence() {
        return buildPartial().hasPrecedence();
    }

    @Override
    public int getPrecedence() {
        return buildPartial().getPrecedence();
    }

    @Override
    public boolean hasTtl() {
        return buildPartial().hasTtl();
    }

    @Override
    public int getTtl() {
        return buildPartial().getTtl();
    }

    @Override
    public boolean hasModuleStatus() {
        return buildPartial().hasModuleStatus();
    }

    @Override
    public MobConfigProtobuf$ModuleStatus getModuleStatus() {
        return buildPartial().getModuleStatus();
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
    public boolean hasExtraData() {
        return buildPartial().hasExtraData();
    }

    @Override
    public ByteString getExtraData() {
        return buildPartial().getExtraData();
    }

    @Override
    public boolean hasOpsStatus() {
        return buildPartial().hasOpsStatus();
    }

    @Override
    public MobConfigProtobuf$OpsStatus getOpsStatus() {
        return buildPartial().getOpsStatus();
    }
}
