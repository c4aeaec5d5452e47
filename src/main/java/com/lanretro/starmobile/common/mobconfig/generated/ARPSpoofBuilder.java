package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Builder of MobConfigProtobuf$ARPSpoof. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does.
 */
public final class ARPSpoofBuilder extends GeneratedMessage.Builder<ARPSpoofBuilder> implements ARPSpoofOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private ARPSpoofBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    ARPSpoofBuilder(Object parent, byte unused) {
        this();
    }

    static ARPSpoofBuilder create() {
        return new ARPSpoofBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.arpSpoofAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$ARPSpoof.class, ARPSpoofBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return MobConfigProtobuf$ARPSpoof.getDescriptor();
    }

    @Override
    public ARPSpoofBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public ARPSpoofBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public MobConfigProtobuf$ARPSpoof getDefaultInstanceForType() {
        return MobConfigProtobuf$ARPSpoof.getDefaultInstance();
    }

    @Override
    public MobConfigProtobuf$ARPSpoof build() {
        MobConfigProtobuf$ARPSpoof result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MobConfigProtobuf$ARPSpoof buildPartial() {
        try {
            return MobConfigProtobuf$ARPSpoof.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public ARPSpoofBuilder mergeFrom(Message other) {
        if (other instanceof MobConfigProtobuf$ARPSpoof) {
            return mergeFrom((MobConfigProtobuf$ARPSpoof) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ARPSpoofBuilder mergeFrom(MobConfigProtobuf$ARPSpoof other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public ARPSpoofBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(MobConfigProtobuf$ARPSpoof.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    @Override
    public int getMaxArpMisCnt() {
        return buildPartial().getMaxArpMisCnt();
    }

    @Override
    public int getMaxArpReqCnt() {
        return buildPartial().getMaxArpReqCnt();
    }

    @Override
    public boolean hasMaxArpMisCnt() {
        return buildPartial().hasMaxArpMisCnt();
    }

    @Override
    public boolean hasMaxArpReqCnt() {
        return buildPartial().hasMaxArpReqCnt();
    }
}
