package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of MobConfigProtobuf$MidasRuleConfig. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does.
 */
public final class MidasRuleConfigBuilder extends GeneratedMessage.Builder<MidasRuleConfigBuilder> implements MidasRuleConfigOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private MidasRuleConfigBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    MidasRuleConfigBuilder(Object parent, byte unused) {
        this();
    }

    static MidasRuleConfigBuilder create() {
        return new MidasRuleConfigBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.midasRuleConfigAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$MidasRuleConfig.class, MidasRuleConfigBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return MobConfigProtobuf$MidasRuleConfig.getDescriptor();
    }

    @Override
    public MidasRuleConfigBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public MidasRuleConfigBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public MobConfigProtobuf$MidasRuleConfig getDefaultInstanceForType() {
        return MobConfigProtobuf$MidasRuleConfig.getDefaultInstance();
    }

    @Override
    public MobConfigProtobuf$MidasRuleConfig build() {
        MobConfigProtobuf$MidasRuleConfig result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MobConfigProtobuf$MidasRuleConfig buildPartial() {
        try {
            return MobConfigProtobuf$MidasRuleConfig.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public MidasRuleConfigBuilder mergeFrom(Message other) {
        if (other instanceof MobConfigProtobuf$MidasRuleConfig) {
            return mergeFrom((MobConfigProtobuf$MidasRuleConfig) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public MidasRuleConfigBuilder mergeFrom(MobConfigProtobuf$MidasRuleConfig other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public MidasRuleConfigBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(MobConfigProtobuf$MidasRuleConfig.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    @Override
    public MessageLite getDefaultInstanceForType_2() {
        return buildPartial().getDefaultInstanceForType_2();
    }

    @Override
    public MobConfigProtobuf$MidasRuleConfig$BlockFlag getRuleBlockFlags(int n) {
        return buildPartial().getRuleBlockFlags(n);
    }

    @Override
    public int getRuleBlockFlagsCount() {
        return buildPartial().getRuleBlockFlagsCount();
    }

    @Override
    public List<MobConfigProtobuf$MidasRuleConfig$BlockFlag> getRuleBlockFlagsList() {
        return buildPartial().getRuleBlockFlagsList();
    }

    @Override
    public MobConfigProtobuf$MidasRuleConfig$BlockFlagOrBuilder getRuleBlockFlagsOrBuilder(int n) {
        return buildPartial().getRuleBlockFlagsOrBuilder(n);
    }

    @Override
    public List<? extends MobConfigProtobuf$MidasRuleConfig$BlockFlagOrBuilder> getRuleBlockFlagsOrBuilderList() {
        return buildPartial().getRuleBlockFlagsOrBuilderList();
    }

    @Override
    public MobConfigProtobuf$MidasRuleConfig$Ratings getRuleRatings(int n) {
        return buildPartial().getRuleRatings(n);
    }

    @Override
    public int getRuleRatingsCount() {
        return buildPartial().getRuleRatingsCount();
    }

    @Override
    public List<MobConfigProtobuf$MidasRuleConfig$Ratings> getRuleRatingsList() {
        return buildPartial().getRuleRatingsList();
    }

    @Override
    public MobConfigProtobuf$MidasRuleConfig$RatingsOrBuilder getRuleRatingsOrBuilder(int n) {
        return buildPartial().getRuleRatingsOrBuilder(n);
    }

    @Override
    public List<? extends MobConfigProtobuf$MidasRuleConfig$RatingsOrBuilder> getRuleRatingsOrBuilderList() {
        return buildPartial().getRuleRatingsOrBuilderList();
    }

    @Override
    public MobConfigProtobuf$MidasRuleConfig$KeyValuePair getSettings(int n) {
        return buildPartial().getSettings(n);
    }

    @Override
    public int getSettingsCount() {
        return buildPartial().getSettingsCount();
    }

    @Override
    public List<MobConfigProtobuf$MidasRuleConfig$KeyValuePair> getSettingsList() {
        return buildPartial().getSettingsList();
    }

    @Override
    public MobConfigProtobuf$MidasRuleConfig$KeyValuePairOrBuilder getSettingsOrBuilder(int n) {
        return buildPartial().getSettingsOrBuilder(n);
    }

    @Override
    public List<? extends MobConfigProtobuf$MidasRuleConfig$KeyValuePairOrBuilder> getSettingsOrBuilderList() {
        return buildPartial().getSettingsOrBuilderList();
    }
}
