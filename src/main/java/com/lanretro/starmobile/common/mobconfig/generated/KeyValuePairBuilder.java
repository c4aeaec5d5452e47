package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Builder of MobConfigProtobuf$MidasRuleConfig$KeyValuePair. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does.
 */
public final class KeyValuePairBuilder extends GeneratedMessage.Builder<KeyValuePairBuilder> implements KeyValuePairOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private KeyValuePairBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    KeyValuePairBuilder(Object parent, byte unused) {
        this();
    }

    static KeyValuePairBuilder create() {
        return new KeyValuePairBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.midasRuleConfigKeyValuePairAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$MidasRuleConfig$KeyValuePair.class, KeyValuePairBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return MobConfigProtobuf$MidasRuleConfig$KeyValuePair.getDescriptor();
    }

    @Override
    public KeyValuePairBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public KeyValuePairBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public MobConfigProtobuf$MidasRuleConfig$KeyValuePair getDefaultInstanceForType() {
        return MobConfigProtobuf$MidasRuleConfig$KeyValuePair.getDefaultInstance();
    }

    @Override
    public MobConfigProtobuf$MidasRuleConfig$KeyValuePair build() {
        MobConfigProtobuf$MidasRuleConfig$KeyValuePair result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MobConfigProtobuf$MidasRuleConfig$KeyValuePair buildPartial() {
        try {
            return MobConfigProtobuf$MidasRuleConfig$KeyValuePair.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public KeyValuePairBuilder mergeFrom(Message other) {
        if (other instanceof MobConfigProtobuf$MidasRuleConfig$KeyValuePair) {
            return mergeFrom((MobConfigProtobuf$MidasRuleConfig$KeyValuePair) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public KeyValuePairBuilder mergeFrom(MobConfigProtobuf$MidasRuleConfig$KeyValuePair other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public KeyValuePairBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(MobConfigProtobuf$MidasRuleConfig$KeyValuePair.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    @Override
    public String getKey() {
        return buildPartial().getKey();
    }

    @Override
    public ByteString getKeyBytes() {
        return buildPartial().getKeyBytes();
    }

    @Override
    public String getVal() {
        return buildPartial().getVal();
    }

    @Override
    public ByteString getValBytes() {
        return buildPartial().getValBytes();
    }

    @Override
    public boolean hasKey() {
        return buildPartial().hasKey();
    }

    @Override
    public boolean hasVal() {
        return buildPartial().hasVal();
    }
}
