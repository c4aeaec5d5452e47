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
import java.util.List;

    /**
     * Immutable message with a repeated traceroute_dest string list and an optional
     * captive_portal_check_url string. Presence of the URL is tracked in bitField0_.
     */
    public final class MobConfigProtobuf$ApTelemetry extends GeneratedMessage
            implements ApTelemetryOrBuilder {
        private void initFields() {
            tracerouteDest = LazyStringArrayList.EMPTY;
            // The default is an empty string. hasCaptivePortalCheckUrl stays false until field 2
            // is actually read or set.
            captivePortalCheckUrl = "";
        }

        private MobConfigProtobuf$ApTelemetry(
                com.google.protobuf.GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        MobConfigProtobuf$ApTelemetry(GeneratedMessage.Builder builder, byte dummy) {
            this(builder);
        }

        private MobConfigProtobuf$ApTelemetry() { this.unknownFields = UnknownFieldSet.getDefaultInstance();}

        public static Parser<MobConfigProtobuf$ApTelemetry> PARSER = new ApTelemetryParser();

        private static final MobConfigProtobuf$ApTelemetry defaultInstance;

        static {
            defaultInstance = new MobConfigProtobuf$ApTelemetry();
            defaultInstance.initFields();
        }

        public static MobConfigProtobuf$ApTelemetry getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public final MobConfigProtobuf$ApTelemetry getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        /**
         * Parsing constructor. It loops until tag 0 or an end-group tag. Unrecognized fields are
         * preserved in unknownFields for re-serialization.
         */
        MobConfigProtobuf$ApTelemetry(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            // This local mask tracks which repeated lists were replaced during parsing. It is
            // separate from bitField0_, which records presence of optional fields.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                                // A fresh list is created on the first entry so the shared EMPTY
                                // list is never mutated.
                                tracerouteDest = new LazyStringArrayList();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            tracerouteDest.add(input.readBytes());
                            break;
                        }
                        // Tag 18 is field 2 with wire type 2. If the field repeats, the last
                        // occurrence wins and replaces the earlier value.
                        case 18: {
                            bitField0_ |= 0x00000001;
                            // Stored as a ByteString. The getter decodes it lazily.
                            captivePortalCheckUrl = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Exposes the partially parsed message to the caller through the exception.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 0x00000001) == 0x00000001) {
                    tracerouteDest = new UnmodifiableLazyStringList(tracerouteDest);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        MobConfigProtobuf$ApTelemetry(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry,
                byte dummy)
                throws InvalidProtocolBufferException {
            this(input, extensionRegistry);
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return MobConfigProtobuf.apTelemetryDescriptor;
        }

        @Override
        protected final FieldAccessorTable internalGetFieldAccessorTable() {
            return MobConfigProtobuf.apTelemetryAccessorTable
                    .ensureFieldAccessorsInitialized(
                    MobConfigProtobuf$ApTelemetry.class, ApTelemetryBuilder.class);
        }

        /**
         * <code>repeated string traceroute_dest = 1;</code>
         */
        public static final int TRACEROUTE_DEST_FIELD_NUMBER = 1;
        LazyStringList tracerouteDest;

        /**
         * <code>repeated string traceroute_dest = 1;</code>
         */
        public final List<String> getTracerouteDestList() {
            return tracerouteDest;
        }

        /**
         * <code>repeated string traceroute_dest = 1;</code>
         */
        public final int getTracerouteDestCount() {
            return tracerouteDest.size();
        }

        /**
         * <code>repeated string traceroute_dest = 1;</code>
         */
        public final String getTracerouteDest(int index) {
            return tracerouteDest.get(index);
        }

        /**
         * <code>repeated string traceroute_dest = 1;</code>
         */
        public final ByteString getTracerouteDestBytes(int index) {
            return tracerouteDest.getByteString(index);
        }

        /**
         * Bit 0 is set only when captive_portal_check_url was present. It controls both the has-
         * check and whether the field is serialized.
         */
        int bitField0_;

        /**
         * <code>optional string captive_portal_check_url = 2;</code>
         */
        public static final int CAPTIVE_PORTAL_CHECK_URL_FIELD_NUMBER = 2;
        /**
         * Holds either a String or a ByteString. The getters swap it between the two forms and
         * cache the conversion.
         */
        Object captivePortalCheckUrl;

        /**
         * <code>optional string captive_portal_check_url = 2;</code>
         */
        public final boolean hasCaptivePortalCheckUrl() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>optional string captive_portal_check_url = 2;</code>
         */
        public final String getCaptivePortalCheckUrl() {
            Object ref = captivePortalCheckUrl;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                // The decoded String is cached only for valid UTF-8. Invalid bytes stay as the
                // original ByteString so re-serialization keeps them exactly as received.
                if (bs.isValidUtf8()) {
                    captivePortalCheckUrl = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string captive_portal_check_url = 2;</code>
         */
        public final ByteString
        getCaptivePortalCheckUrlBytes() {
            Object ref = captivePortalCheckUrl;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                // The UTF-8 encoding is cached so repeated size and write calls don't re-encode
                // the string.
                captivePortalCheckUrl = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // There are no required fields, so initialization always succeeds.
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the size caches before writing, which nested length prefixes depend on.
            getSerializedSize();
            for (int i = 0; i < tracerouteDest.size(); i++) {
                output.writeBytes(1, tracerouteDest.getByteString(i));
            }
            // An unset optional field is omitted entirely, even though the getter returns an empty
            // string.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(2, getCaptivePortalCheckUrlBytes());
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;

        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            {
                int dataSize = 0;
                for (int i = 0; i < tracerouteDest.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeBytesSizeNoTag(tracerouteDest.getByteString(i));
                }
                size += dataSize;
                // One tag byte per element, since field 1 with wire type 2 encodes as the single
                // byte 10.
                size += 1 * getTracerouteDestList().size();
            }
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getCaptivePortalCheckUrlBytes());
            }
            size += getUnknownFields().getSerializedSize();
            // The cache is safe only because the message is never mutated after construction.
            memoizedSerializedSize = size;
            return size;
        }

        @java.lang.Override
        protected final Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public final Parser<MobConfigProtobuf$ApTelemetry> getParserForType() {
            return PARSER;
        }

        public static MobConfigProtobuf$ApTelemetry parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static MobConfigProtobuf$ApTelemetry parseDelimitedFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static MobConfigProtobuf$ApTelemetry parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MobConfigProtobuf$ApTelemetry parseFrom(ByteString data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MobConfigProtobuf$ApTelemetry parseFrom(CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static MobConfigProtobuf$ApTelemetry parseFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static MobConfigProtobuf$ApTelemetry parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static MobConfigProtobuf$ApTelemetry parseFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static MobConfigProtobuf$ApTelemetry parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MobConfigProtobuf$ApTelemetry parseFrom(byte[] data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ApTelemetryBuilder newBuilder() {
            return ApTelemetryBuilder.create();
        }
        @Override
        public final ApTelemetryBuilder newBuilderForType() { return newBuilder(); }
        public static ApTelemetryBuilder newBuilder(MobConfigProtobuf$ApTelemetry prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        @Override
        public final ApTelemetryBuilder toBuilder() { return newBuilder(this); }

        @java.lang.Override
        protected final ApTelemetryBuilder newBuilderForType(
                BuilderParent parent) {
            // Builder attached to a parent, so changes in the child can notify the enclosing
            // builder.
            ApTelemetryBuilder builder = new ApTelemetryBuilder(parent, (byte) 0);
            return builder;
        }
    }
