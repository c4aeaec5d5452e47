package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

    /**
     * Immutable message holding three repeated string fields and a repeated ResourceCheckPoint
     * field. Instances come from the parser, a builder, or the shared default instance.
     */
    public final class MobConfigProtobuf$AndroidDeviceRooted extends GeneratedMessage
            implements AndroidDeviceRootedOrBuilder {
        private void initFields() {
            suDirs = LazyStringArrayList.EMPTY;
            suFiles = LazyStringArrayList.EMPTY;
            managerPackages = LazyStringArrayList.EMPTY;
            checkPoints = Collections.emptyList();
        }

        public static Parser<MobConfigProtobuf$AndroidDeviceRooted> PARSER =
                new AndroidDeviceRootedParser();

        private static final MobConfigProtobuf$AndroidDeviceRooted defaultInstance =
                new MobConfigProtobuf$AndroidDeviceRooted();

        static {
            defaultInstance.initFields();
        }

        public static MobConfigProtobuf$AndroidDeviceRooted getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public final MobConfigProtobuf$AndroidDeviceRooted getDefaultInstanceForType() {
            return defaultInstance;
        }

        private MobConfigProtobuf$AndroidDeviceRooted() {
            unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Parsing constructor. It reads tags until end of input (tag 0) or until parseUnknownField
         * reports an end-group tag. Fields that repeat are appended in the order they arrive.
         */
        MobConfigProtobuf$AndroidDeviceRooted(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            // Bit n is set once the repeated field n+1 has its own mutable list. Until then the
            // field still points at the shared EMPTY list, which must never be mutated.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // A tag is (field number << 3) | wire type. So 10, 18, 26 and 34 are fields 1
                    // to 4 with wire type 2 (length-delimited); for example 34 = (4 << 3) | 2.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Unrecognized tags are kept in unknownFields so they are written back out
                        // unchanged by writeTo.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                                suDirs = new LazyStringArrayList();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            // Raw bytes are stored rather than decoded. The lazy list converts
                            // them to String on first get.
                            suDirs.add(input.readBytes());
                            break;
                        }
                        case 18: {
                            if ((mutable_bitField0_ & 0x00000002) != 0x00000002) {
                                suFiles = new LazyStringArrayList();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            suFiles.add(input.readBytes());
                            break;
                        }
                        case 26: {
                            if ((mutable_bitField0_ & 0x00000004) != 0x00000004) {
                                managerPackages = new LazyStringArrayList();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            managerPackages.add(input.readBytes());
                            break;
                        }
                        case 34: {
                            if ((mutable_bitField0_ & 0x00000008) != 0x00000008) {
                                checkPoints =
                                        new ArrayList<MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint>();
                                mutable_bitField0_ |= 0x00000008;
                            }
                            checkPoints.add(input.readMessage(
                                    MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint.PARSER, extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partially filled message to the exception, so callers can inspect
                // whatever was read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 0x00000001) == 0x00000001) {
                    suDirs = new UnmodifiableLazyStringList(suDirs);
                }
                if ((mutable_bitField0_ & 0x00000002) == 0x00000002) {
                    suFiles = new UnmodifiableLazyStringList(suFiles);
                }
                if ((mutable_bitField0_ & 0x00000004) == 0x00000004) {
                    managerPackages = new UnmodifiableLazyStringList(managerPackages);
                }
                if ((mutable_bitField0_ & 0x00000008) == 0x00000008) {
                    checkPoints = Collections.unmodifiableList(checkPoints);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * The trailing byte only makes this signature distinct. It lets the parser class reach the
         * private constructor.
         */
        MobConfigProtobuf$AndroidDeviceRooted(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry,
                byte dummy)
                throws InvalidProtocolBufferException {
            this(input, extensionRegistry);
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return MobConfigProtobuf.androidDeviceRootedDescriptor;
        }

        @Override
        protected final FieldAccessorTable internalGetFieldAccessorTable() {
            return MobConfigProtobuf.androidDeviceRootedAccessorTable
                    .ensureFieldAccessorsInitialized(
                    MobConfigProtobuf$AndroidDeviceRooted.class, AndroidDeviceRootedBuilder.class);
        }

        /**
         * <code>repeated string su_dirs = 1;</code>
         */
        public static final int SU_DIRS_FIELD_NUMBER = 1;
        /**
         * Holds either LazyStringArrayList.EMPTY or, after parsing, an unmodifiable wrapper. It is
         * never a list that callers may modify.
         */
        LazyStringList suDirs;

        /**
         * <code>repeated string su_dirs = 1;</code>
         */
        public final List<String> getSuDirsList() {
            // Returns the stored list itself, not a copy. Callers must not try to modify it.
            return suDirs;
        }

        /**
         * <code>repeated string su_dirs = 1;</code>
         */
        public final int getSuDirsCount() {
            return suDirs.size();
        }

        /**
         * <code>repeated string su_dirs = 1;</code>
         */
        public final String getSuDirs(int index) {
            return suDirs.get(index);
        }

        /**
         * <code>repeated string su_dirs = 1;</code>
         */
        public final ByteString getSuDirsBytes(int index) {
            return suDirs.getByteString(index);
        }

        /**
         * <code>repeated string su_files = 2;</code>
         */
        public static final int SU_FILES_FIELD_NUMBER = 2;
        LazyStringList suFiles;

        /**
         * <code>repeated string su_files = 2;</code>
         */
        public final List<String> getSuFilesList() {
            return suFiles;
        }

        /**
         * <code>repeated string su_files = 2;</code>
         */
        public final int getSuFilesCount() {
            return suFiles.size();
        }

        /**
         * <code>repeated string su_files = 2;</code>
         */
        public final String getSuFiles(int index) {
            return suFiles.get(index);
        }

        /**
         * <code>repeated string su_files = 2;</code>
         */
        public final ByteString getSuFilesBytes(int index) {
            return suFiles.getByteString(index);
        }

        /**
         * <code>repeated string manager_packages = 3;</code>
         */
        public static final int MANAGER_PACKAGES_FIELD_NUMBER = 3;
        LazyStringList managerPackages;

        /**
         * <code>repeated string manager_packages = 3;</code>
         */
        public final List<String> getManagerPackagesList() {
            return managerPackages;
        }

        /**
         * <code>repeated string manager_packages = 3;</code>
         */
        public final int getManagerPackagesCount() {
            return managerPackages.size();
        }

        /**
         * <code>repeated string manager_packages = 3;</code>
         */
        public final String getManagerPackages(int index) {
            return managerPackages.get(index);
        }

        /**
         * <code>repeated string manager_packages = 3;</code>
         */
        public final ByteString getManagerPackagesBytes(int index) {
            return managerPackages.getByteString(index);
        }

        /**
         * <code>repeated ResourceCheckPoint check_points = 4;</code>
         */
        public static final int CHECK_POINTS_FIELD_NUMBER = 4;
        List<MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint> checkPoints;

        /**
         * <code>repeated ResourceCheckPoint check_points = 4;</code>
         */
        public final List<MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint> getCheckPointsList() {
            return checkPoints;
        }

        /**
         * <code>repeated ResourceCheckPoint check_points = 4;</code>
         */
        public final List<? extends ResourceCheckPointOrBuilder>
        getCheckPointsOrBuilderList() {
            return checkPoints;
        }

        /**
         * <code>repeated ResourceCheckPoint check_points = 4;</code>
         */
        public final int getCheckPointsCount() {
            return checkPoints.size();
        }

        /**
         * <code>repeated ResourceCheckPoint check_points = 4;</code>
         */
        public final MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint getCheckPoints(int index) {
            return checkPoints.get(index);
        }

        /**
         * <code>repeated ResourceCheckPoint check_points = 4;</code>
         */
        public final ResourceCheckPointOrBuilder getCheckPointsOrBuilder(
                int index) {
            return checkPoints.get(index);
        }

        /**
         * -1 means not yet computed, 0 means false and 1 means true. This message has no required
         * fields, so the result is always true once computed.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the memoized sizes first. writeMessage relies on each nested message's cached
            // size to write its length prefix.
            getSerializedSize();
            for (int i = 0; i < suDirs.size(); i++) {
                output.writeBytes(1, suDirs.getByteString(i));
            }
            for (int i = 0; i < suFiles.size(); i++) {
                output.writeBytes(2, suFiles.getByteString(i));
            }
            for (int i = 0; i < managerPackages.size(); i++) {
                output.writeBytes(3, managerPackages.getByteString(i));
            }
            for (int i = 0; i < checkPoints.size(); i++) {
                output.writeMessage(4, checkPoints.get(i));
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * -1 means not yet computed. The value is cached because the message is immutable.
         */
        private int memoizedSerializedSize = -1;

        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            {
                int dataSize = 0;
                for (int i = 0; i < suDirs.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeBytesSizeNoTag(suDirs.getByteString(i));
                }
                size += dataSize;
                // Each element costs a one-byte tag, because field numbers 1 to 15 with wire type
                // 2 encode in one byte. For example, two entries "ab" and "c" take (1+2) + (1+1)
                // for length and data, plus 2 tags, giving 7 bytes.
                size += 1 * getSuDirsList().size();
            }
            {
                int dataSize = 0;
                for (int i = 0; i < suFiles.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeBytesSizeNoTag(suFiles.getByteString(i));
                }
                size += dataSize;
                size += 1 * getSuFilesList().size();
            }
            {
                int dataSize = 0;
                for (int i = 0; i < managerPackages.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeBytesSizeNoTag(managerPackages.getByteString(i));
                }
                size += dataSize;
                size += 1 * getManagerPackagesList().size();
            }
            // computeMessageSize includes the tag, the length prefix and the nested message body.
            for (int i = 0; i < checkPoints.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(4, checkPoints.get(i));
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @java.lang.Override
        protected final Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public final Parser<MobConfigProtobuf$AndroidDeviceRooted> getParserForType() {
            return PARSER;
        }

        public static MobConfigProtobuf$AndroidDeviceRooted parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static MobConfigProtobuf$AndroidDeviceRooted parseDelimitedFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static MobConfigProtobuf$AndroidDeviceRooted parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MobConfigProtobuf$AndroidDeviceRooted parseFrom(ByteString data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MobConfigProtobuf$AndroidDeviceRooted parseFrom(CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static MobConfigProtobuf$AndroidDeviceRooted parseFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static MobConfigProtobuf$AndroidDeviceRooted parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static MobConfigProtobuf$AndroidDeviceRooted parseFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static MobConfigProtobuf$AndroidDeviceRooted parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MobConfigProtobuf$AndroidDeviceRooted parseFrom(byte[] data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AndroidDeviceRootedBuilder newBuilder() {
            return AndroidDeviceRootedBuilder.create();
        }

        @Override
        public final AndroidDeviceRootedBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts a builder and copies every field of prototype into it.
         */
        public static AndroidDeviceRootedBuilder newBuilder(MobConfigProtobuf$AndroidDeviceRooted prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public final AndroidDeviceRootedBuilder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected final AndroidDeviceRootedBuilder newBuilderForType(BuilderParent parent) {
            return new AndroidDeviceRootedBuilder(parent, (byte) 0);
        }

        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        /**
         * Used by the builder's build step. Field values are assigned by the builder, not in this
         * constructor.
         */
        private MobConfigProtobuf$AndroidDeviceRooted(
                GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * The byte parameter only separates this signature from the private constructor, so the
         * builder can call it.
         */
        MobConfigProtobuf$AndroidDeviceRooted(GeneratedMessage.Builder builder, byte dummy) {
            this(builder);
        }
    }
