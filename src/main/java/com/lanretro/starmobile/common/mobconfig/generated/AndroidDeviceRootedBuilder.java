package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of MobConfigProtobuf$AndroidDeviceRooted. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does.
 */
public final class AndroidDeviceRootedBuilder extends GeneratedMessage.Builder<AndroidDeviceRootedBuilder> implements AndroidDeviceRootedOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private AndroidDeviceRootedBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    AndroidDeviceRootedBuilder(Object parent, byte unused) {
        this();
    }

    static AndroidDeviceRootedBuilder create() {
        return new AndroidDeviceRootedBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.androidDeviceRootedAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$AndroidDeviceRooted.class, AndroidDeviceRootedBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return MobConfigProtobuf$AndroidDeviceRooted.getDescriptor();
    }

    @Override
    public AndroidDeviceRootedBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public AndroidDeviceRootedBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public MobConfigProtobuf$AndroidDeviceRooted getDefaultInstanceForType() {
        return MobConfigProtobuf$AndroidDeviceRooted.getDefaultInstance();
    }

    @Override
    public MobConfigProtobuf$AndroidDeviceRooted build() {
        MobConfigProtobuf$AndroidDeviceRooted result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MobConfigProtobuf$AndroidDeviceRooted buildPartial() {
        try {
            return MobConfigProtobuf$AndroidDeviceRooted.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public AndroidDeviceRootedBuilder mergeFrom(Message other) {
        if (other instanceof MobConfigProtobuf$AndroidDeviceRooted) {
            return mergeFrom((MobConfigProtobuf$AndroidDeviceRooted) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public AndroidDeviceRootedBuilder mergeFrom(MobConfigProtobuf$AndroidDeviceRooted other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public AndroidDeviceRootedBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(MobConfigProtobuf$AndroidDeviceRooted.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    @Override
    public List<String> getSuDirsList() {
        return buildPartial().getSuDirsList();
    }

    @Override
    public int getSuDirsCount() {
        return buildPartial().getSuDirsCount();
    }

    @Override
    public String getSuDirs(int index) {
        return buildPartial().getSuDirs(index);
    }

    @Override
    public ByteString getSuDirsBytes(int index) {
        return buildPartial().getSuDirsBytes(index);
    }

    @Override
    public List<String> getSuFilesList() {
        return buildPartial().getSuFilesList();
    }

    @Override
    public int getSuFilesCount() {
        return buildPartial().getSuFilesCount();
    }

    @Override
    public String getSuFiles(int index) {
        return buildPartial().getSuFiles(index);
    }

    @Override
    public ByteString getSuFilesBytes(int index) {
        return buildPartial().getSuFilesBytes(index);
    }

    @Override
    public List<String> getManagerPackagesList() {
        return buildPartial().getManagerPackagesList();
    }

    @Override
    public int getManagerPackagesCount() {
        return buildPartial().getManagerPackagesCount();
    }

    @Override
    public String getManagerPackages(int index) {
        return buildPartial().getManagerPackages(index);
    }

    @Override
    public ByteString getManagerPackagesBytes(int index) {
        return buildPartial().getManagerPackagesBytes(index);
    }

    @Override
    public List<MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint> getCheckPointsList() {
        return buildPartial().getCheckPointsList();
    }

    @Override
    public List<? extends ResourceCheckPointOrBuilder> getCheckPointsOrBuilderList() {
        return buildPartial().getCheckPointsOrBuilderList();
    }

    @Override
    public int getCheckPointsCount() {
        return buildPartial().getCheckPointsCount();
    }

    @Override
    public MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint getCheckPoints(int index) {
        return buildPartial().getCheckPoints(index);
    }

    @Override
    public ResourceCheckPointOrBuilder getCheckPointsOrBuilder(int index) {
        return buildPartial().getCheckPointsOrBuilder(index);
    }
}
