package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of MobConfigProtobuf$ContentTamper. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does.
 */
public final class MobConfigProtobuf$ContentTamperBuilder extends GeneratedMessage.Builder<MobConfigProtobuf$ContentTamperBuilder> implements MobConfigProtobuf$ContentTamperOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private MobConfigProtobuf$ContentTamperBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    MobConfigProtobuf$ContentTamperBuilder(Object parent, byte unused) {
        this();
    }

    static MobConfigProtobuf$ContentTamperBuilder create() {
        return new MobConfigProtobuf$ContentTamperBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.contentTamperAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$ContentTamper.class, MobConfigProtobuf$ContentTamperBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return MobConfigProtobuf$ContentTamper.getDescriptor();
    }

    @Override
    public MobConfigProtobuf$ContentTamperBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public MobConfigProtobuf$ContentTamperBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public MobConfigProtobuf$ContentTamper getDefaultInstanceForType() {
        return MobConfigProtobuf$ContentTamper.getDefaultInstance();
    }

    @Override
    public MobConfigProtobuf$ContentTamper build() {
        MobConfigProtobuf$ContentTamper result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MobConfigProtobuf$ContentTamper buildPartial() {
        try {
            return MobConfigProtobuf$ContentTamper.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public MobConfigProtobuf$ContentTamperBuilder mergeFrom(Message other) {
        if (other instanceof MobConfigProtobuf$ContentTamper) {
            return mergeFrom((MobConfigProtobuf$ContentTamper) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public MobConfigProtobuf$ContentTamperBuilder mergeFrom(MobConfigProtobuf$ContentTamper other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public MobConfigProtobuf$ContentTamperBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(MobConfigProtobuf$ContentTamper.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    @Override
    public List<MobConfigProtobuf$UriInfo> getUriInfosList() {
        return buildPartial().getUriInfosList();
    }

    @Override
    public List<? extends MobConfigProtobuf$UriInfoOrBuilder> getUriInfosOrBuilderList() {
        return buildPartial().getUriInfosOrBuilderList();
    }

    @Override
    public int getUriInfosCount() {
        return buildPartial().getUriInfosCount();
    }

    @Override
    public MobConfigProtobuf$UriInfo getUriInfos(int index) {
        return buildPartial().getUriInfos(index);
    }

    @Override
    public MobConfigProtobuf$UriInfoOrBuilder getUriInfosOrBuilder(int index) {
        return buildPartial().getUriInfosOrBuilder(index);
    }
}
