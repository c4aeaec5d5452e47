package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.List;

/**
 * Builder of MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does.
 */
public final class HasFileBuilder extends GeneratedMessage.Builder<HasFileBuilder> implements ResourceCheckPointOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private HasFileBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    HasFileBuilder(Object parent, byte unused) {
        this();
    }

    static HasFileBuilder create() {
        return new HasFileBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.androidDeviceRootedResourceCheckPointAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint.class, HasFileBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint.getDescriptor();
    }

    @Override
    public HasFileBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public HasFileBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint getDefaultInstanceForType() {
        return MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint.getDefaultInstance();
    }

    @Override
    public MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint build() {
        MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint buildPartial() {
        try {
            return MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public HasFileBuilder mergeFrom(Message other) {
        if (other instanceof MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint) {
            return mergeFrom((MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public HasFileBuilder mergeFrom(MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public HasFileBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    @Override
    public boolean hasAppLabel() {
        return buildPartial().hasAppLabel();
    }

    @Override
    public String getAppLabel() {
        return buildPartial().getAppLabel();
    }

    @Override
    public ByteString getAppLabelBytes() {
        return buildPartial().getAppLabelBytes();
    }

    @Override
    public boolean hasPrefix() {
        return buildPartial().hasPrefix();
    }

    @Override
    public String getPrefix() {
        return buildPartial().getPrefix();
    }

    @Override
    public ByteString getPrefixBytes() {
        return buildPartial().getPrefixBytes();
    }

    @Override
    public boolean hasResourceFileCheckLimit() {
        return buildPartial().hasResourceFileCheckLimit();
    }

    @Override
    public int getResourceFileCheckLimit() {
        return buildPartial().getResourceFileCheckLimit();
    }

    @Override
    public boolean hasLineLimit() {
        return buildPartial().hasLineLimit();
    }

    @Override
    public int getLineLimit() {
        return buildPartial().getLineLimit();
    }

    @Override
    public List<String> getContainsList() {
        return buildPartial().getContainsList();
    }

    @Override
    public int getContainsCount() {
        return buildPartial().getContainsCount();
    }

    @Override
    public String getContains(int index) {
        return buildPartial().getContains(index);
    }

    @Override
    public ByteString getContainsBytes(int index) {
        return buildPartial().getContainsBytes(index);
    }
}
