package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of MobConfigProtobuf$APSpeed. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does.
 */
public final class APSpeedBuilder extends GeneratedMessage.Builder<APSpeedBuilder> implements APSpeedOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private APSpeedBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    APSpeedBuilder(Object parent, byte unused) {
        this();
    }

    static APSpeedBuilder create() {
        return new APSpeedBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.apSpeedAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$APSpeed.class, APSpeedBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return MobConfigProtobuf$APSpeed.getDescriptor();
    }

    @Override
    public APSpeedBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public APSpeedBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public MobConfigProtobuf$APSpeed getDefaultInstanceForType() {
        return MobConfigProtobuf$APSpeed.getDefaultInstance();
    }

    @Override
    public MobConfigProtobuf$APSpeed build() {
        MobConfigProtobuf$APSpeed result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MobConfigProtobuf$APSpeed buildPartial() {
        try {
            return MobConfigProtobuf$APSpeed.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public APSpeedBuilder mergeFrom(Message other) {
        if (other instanceof MobConfigProtobuf$APSpeed) {
            return mergeFrom((MobConfigProtobuf$APSpeed) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public APSpeedBuilder mergeFrom(MobConfigProtobuf$APSpeed other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public APSpeedBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(MobConfigProtobuf$APSpeed.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    @Override
    public List<MobConfigProtobuf$APSpeed$Server> getServersList() {
        return buildPartial().getServersList();
    }

    @Override
    public int getServersCount() {
        return buildPartial().getServersCount();
    }

    @Override
    public MobConfigProtobuf$APSpeed$Server getServers(int index) {
        return buildPartial().getServers(index);
    }

    @Override
    public List<? extends APSpeedServerOrBuilder> getServersOrBuilderList() {
        return buildPartial().getServersOrBuilderList();
    }

    @Override
    public APSpeedServerOrBuilder getServersOrBuilder(int index) {
        return buildPartial().getServersOrBuilder(index);
    }

    @Override
    public boolean hasPingCnt() {
        return buildPartial().hasPingCnt();
    }

    @Override
    public int getPingCnt() {
        return buildPartial().getPingCnt();
    }

    @Override
    public boolean hasPingExpectedContent() {
        return buildPartial().hasPingExpectedContent();
    }

    @Override
    public String getPingExpectedContent() {
        return buildPartial().getPingExpectedContent();
    }

    @Override
    public ByteString getPingExpectedContentBytes() {
        return buildPartial().getPingExpectedContentBytes();
    }

    @Override
    public boolean hasPingPrune() {
        return buildPartial().hasPingPrune();
    }

    @Override
    public MobConfigProtobuf$APSpeed$PruneParam getPingPrune() {
        return buildPartial().getPingPrune();
    }

    @Override
    public APSpeedPruneParamOrBuilder getPingPruneOrBuilder() {
        return buildPartial().getPingPruneOrBuilder();
    }

    @Override
    public boolean hasDownloadCnt() {
        return buildPartial().hasDownloadCnt();
    }

    @Override
    public int getDownloadCnt() {
        return buildPartial().getDownloadCnt();
    }

    @Override
    public boolean hasDownloadTimeout() {
        return buildPartial().hasDownloadTimeout();
    }

    @Override
    public int getDownloadTimeout() {
        return buildPartial().getDownloadTimeout();
    }

    @Override
    public boolean hasDownloadJpegSize() {
        return buildPartial().hasDownloadJpegSize();
    }

    @Override
    public int getDownloadJpegSize() {
        return buildPartial().getDownloadJpegSize();
    }

    @Override
    public boolean hasDownloadPrune() {
        return buildPartial().hasDownloadPrune();
    }

    @Override
    public MobConfigProtobuf$APSpeed$PruneParam getDownloadPrune() {
        return buildPartial().getDownloadPrune();
    }

    @Override
    public APSpeedPruneParamOrBuilder getDownloadPruneOrBuilder() {
        return buildPartial().getDownloadPruneOrBuilder();
    }

    @Override
    public boolean hasUploadCnt() {
        return buildPartial().hasUploadCnt();
    }

    @Override
    public int getUploadCnt() {
        return buildPartial().getUploadCnt();
    }

    @Override
    public boolean hasUploadTimeout() {
        return buildPartial().hasUploadTimeout();
    }

    @Override
    public int getUploadTimeout() {
        return buildPartial().getUploadTimeout();
    }

    @Override
    public boolean hasUploadMinDataSize() {
        return buildPartial().hasUploadMinDataSize();
    }

    @Override
    public long getUploadMinDataSize() {
        return buildPartial().getUploadMinDataSize();
    }

    @Override
    public boolean hasUploadMaxDataSize() {
        return buildPartial().hasUploadMaxDataSize();
    }

    @Override
    public long getUploadMaxDataSize() {
        return buildPartial().getUploadMaxDataSize();
    }

    @Override
    public boolean hasUploadPrune() {
        return buildPartial().hasUploadPrune();
    }

    @Override
    public MobConfigProtobuf$APSpeed$PruneParam getUploadPrune() {
        return buildPartial().getUploadPrune();
    }

    @Override
    public APSpeedPruneParamOrBuilder getUploadPruneOrBuilder() {
        return buildPartial().getUploadPruneOrBuilder();
    }

    @Override
    public boolean hasChunkSize() {
        return buildPartial().hasChunkSize();
    }

    @Override
    public int getChunkSize() {
        return buildPartial().getChunkSize();
    }
}
