package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of MobConfigProtobuf$ReachableInternet. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does.
 */
public final class ReachableInternetBuilder extends GeneratedMessage.Builder<ReachableInternetBuilder> implements ReachableInternetOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private ReachableInternetBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    ReachableInternetBuilder(Object parent, byte unused) {
        this();
    }

    static ReachableInternetBuilder create() {
        return new ReachableInternetBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.reachableInternetAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$ReachableInternet.class, ReachableInternetBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return MobConfigProtobuf$ReachableInternet.getDescriptor();
    }

    @Override
    public ReachableInternetBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public ReachableInternetBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public MobConfigProtobuf$ReachableInternet getDefaultInstanceForType() {
        return MobConfigProtobuf$ReachableInternet.getDefaultInstance();
    }

    @Override
    public MobConfigProtobuf$ReachableInternet build() {
        MobConfigProtobuf$ReachableInternet result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MobConfigProtobuf$ReachableInternet buildPartial() {
        try {
            return MobConfigProtobuf$ReachableInternet.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public ReachableInternetBuilder mergeFrom(Message other) {
        if (other instanceof MobConfigProtobuf$ReachableInternet) {
            return mergeFrom((MobConfigProtobuf$ReachableInternet) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ReachableInternetBuilder mergeFrom(MobConfigProtobuf$ReachableInternet other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public ReachableInternetBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(MobConfigProtobuf$ReachableInternet.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    @Override
    public List<MobConfigProtobuf$UriInfo> getUriInfosList() {
        return buildPartial().getUriInfosList();
    }

    @Override
    public List<? extends UriInfoOrBuilder> getUriInfosOrBuilderList() {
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
    public UriInfoOrBuilder getUriInfosOrBuilder(int index) {
        return buildPartial().getUriInfosOrBuilder(index);
    }

    @Override
    public MessageLite getDefaultInstanceForType_2() {
        return buildPartial().getDefaultInstanceForType_2();
    }
}
