package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of MobConfigProtobuf$MidasRuleConfig$Ratings. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does.
 */
public final class RatingsBuilder extends GeneratedMessage.Builder<RatingsBuilder> implements MobConfigProtobuf$MidasRuleConfig$RatingsOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private RatingsBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    RatingsBuilder(Object parent, byte unused) {
        this();
    }

    static RatingsBuilder create() {
        return new RatingsBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.midasRuleConfigRatingsAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$MidasRuleConfig$Ratings.class, RatingsBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return MobConfigProtobuf$MidasRuleConfig$Ratings.getDescriptor();
    }

    @Override
    public RatingsBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public RatingsBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public MobConfigProtobuf$MidasRuleConfig$Ratings getDefaultInstanceForType() {
        return MobConfigProtobuf$MidasRuleConfig$Ratings.getDefaultInstance();
    }

    @Override
    public MobConfigProtobuf$MidasRuleConfig$Ratings build() {
        MobConfigProtobuf$MidasRuleConfig$Ratings result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MobConfigProtobuf$MidasRuleConfig$Ratings buildPartial() {
        try {
            return MobConfigProtobuf$MidasRuleConfig$Ratings.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public RatingsBuilder mergeFrom(Message other) {
        if (other instanceof MobConfigProtobuf$MidasRuleConfig$Ratings) {
            return mergeFrom((MobConfigProtobuf$MidasRuleConfig$Ratings) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public RatingsBuilder mergeFrom(MobConfigProtobuf$MidasRuleConfig$Ratings other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public RatingsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(MobConfigProtobuf$MidasRuleConfig$Ratings.PARSER.parsePartialFrom(input, extensionRegistry));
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
    public MessageLite getDefaultInstanceForType_2() {
        return buildPartial().getDefaultInstanceForType_2();
    }

    @Override
    public int getRatings(int n) {
        return buildPartial().getRatings(n);
    }

    @Override
    public int getRatingsCount() {
        return buildPartial().getRatingsCount();
    }

    @Override
    public List<Integer> getRatingsList() {
        return buildPartial().getRatingsList();
    }

    @Override
    public boolean hasApiName() {
        return buildPartial().hasApiName();
    }
}
