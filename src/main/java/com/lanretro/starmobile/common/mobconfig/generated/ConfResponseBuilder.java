package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.util.List;

/**
 * Builder of MobConfigProtobuf$Response$ConfResponse. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does.
 */
public final class ConfResponseBuilder extends GeneratedMessage.Builder<ConfResponseBuilder> implements ConfResponseOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private ConfResponseBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    ConfResponseBuilder(Object parent, byte unused) {
        this();
    }

    static ConfResponseBuilder create() {
        return new ConfResponseBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.responseConfResponseAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$Response$ConfResponse.class, ConfResponseBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return MobConfigProtobuf$Response$ConfResponse.getDescriptor();
    }

    @Override
    public ConfResponseBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public ConfResponseBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public MobConfigProtobuf$Response$ConfResponse getDefaultInstanceForType() {
        return MobConfigProtobuf$Response$ConfResponse.getDefaultInstance();
    }

    @Override
    public MobConfigProtobuf$Response$ConfResponse build() {
        MobConfigProtobuf$Response$ConfResponse result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MobConfigProtobuf$Response$ConfResponse buildPartial() {
        try {
            return MobConfigProtobuf$Response$ConfResponse.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public ConfResponseBuilder mergeFrom(Message other) {
        if (other instanceof MobConfigProtobuf$Response$ConfResponse) {
            return mergeFrom((MobConfigProtobuf$Response$ConfResponse) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ConfResponseBuilder mergeFrom(MobConfigProtobuf$Response$ConfResponse other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public ConfResponseBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(MobConfigProtobuf$Response$ConfResponse.PARSER.parsePartialFrom(input, extensionRegistry));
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
    public boolean hasTimeToLive() {
        return buildPartial().hasTimeToLive();
    }

    @Override
    public int getTimeToLive() {
        return buildPartial().getTimeToLive();
    }

    @Override
    public boolean hasConfSetting() {
        return buildPartial().hasConfSetting();
    }

    @Override
    public MobConfigProtobuf$ConfSetting getConfSetting() {
        return buildPartial().getConfSetting();
    }

    @Override
    public ConfSettingOrBuilder getConfSettingOrBuilder() {
        return buildPartial().getConfSettingOrBuilder();
    }

    @Override
    public boolean hasThrottling() {
        return buildPartial().hasThrottling();
    }

    @Override
    public MobConfigProtobuf$Throttling getThrottling() {
        return buildPartial().getThrottling();
    }

    @Override
    public ThrottlingOrBuilder getThrottlingOrBuilder() {
        return buildPartial().getThrottlingOrBuilder();
    }

    @Override
    public MessageLite getDefaultInstanceForType_2() {
        return buildPartial().getDefaultInstanceForType_2();
    }
}
