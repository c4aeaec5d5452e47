package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Builder of MobConfigProtobuf$MidasRuleConfig$BlockFlag. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does.
 */
public final class BlockFlagBuilder extends GeneratedMessage.Builder<BlockFlagBuilder> implements BlockFlagOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private BlockFlagBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    BlockFlagBuilder(Object parent, byte unused) {
        this();
    }

    static BlockFlagBuilder create() {
        return new BlockFlagBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.midasRuleConfigBlockFlagAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$MidasRuleConfig$BlockFlag.class, BlockFlagBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return MobConfigProtobuf$MidasRuleConfig$BlockFlag.getDescriptor();
    }

    @Override
    public BlockFlagBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public BlockFlagBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public MobConfigProtobuf$MidasRuleConfig$BlockFlag getDefaultInstanceForType() {
        return MobConfigProtobuf$MidasRuleConfig$BlockFlag.getDefaultInstance();
    }

    @Override
    public MobConfigProtobuf$MidasRuleConfig$BlockFlag build() {
        MobConfigProtobuf$MidasRuleConfig$BlockFlag result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MobConfigProtobuf$MidasRuleConfig$BlockFlag buildPartial() {
        try {
            return MobConfigProtobuf$MidasRuleConfig$BlockFlag.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public BlockFlagBuilder mergeFrom(Message other) {
        if (other instanceof MobConfigProtobuf$MidasRuleConfig$BlockFlag) {
            return mergeFrom((MobConfigProtobuf$MidasRuleConfig$BlockFlag) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public BlockFlagBuilder mergeFrom(MobConfigProtobuf$MidasRuleConfig$BlockFlag other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public BlockFlagBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(MobConfigProtobuf$MidasRuleConfig$BlockFlag.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    @Override
    public String getApiName() {
        return buildPartial().getApiName();
    }

    @Override
    public ByteString getApiNameBytes() {
        return buildPartial().getApiNameBytes();
    }

    @Override
    public boolean getShouldBlock() {
        return buildPartial().getShouldBlock();
    }

    @Override
    public boolean hasApiName() {
        return buildPartial().hasApiName();
    }

    @Override
    public boolean hasShouldBlock() {
        return buildPartial().hasShouldBlock();
    }
}
