/*
 * Holds one AvPing record: two byte hashes, a package name, an install type, two unsigned 64-bit
 * sequence numbers and a repeated list of Detection messages, and converts it to and from protobuf
 * wire format. The parsing constructor fills values tag by tag, records presence in bitField0, and
 * collects detections into a list that is made unmodifiable once parsing ends, even after an
 * error. The package name is held as either a String or a ByteString and is converted lazily by
 * its two getters. isInitialized requires engineSequence and an initialized state in every nested
 * Detection. It and getSerializedSize cache their results, and writeTo emits fields in
 * field-number order with detections last.
 */
package com.lanretro.starmobile.common.telemetry.generated;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MobilePingDataProtobuf$AvPing extends GeneratedMessageLite implements AvPingOrBuilder {
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    public static final int FULLFILESHA2_FIELD_NUMBER = 1;
    public static final int SFSHA2_FIELD_NUMBER = 2;
    public static final int PACKAGENAME_FIELD_NUMBER = 3;
    public static final int INSTALLTYPE_FIELD_NUMBER = 4;
    public static final int ENGINESEQUENCE_FIELD_NUMBER = 5;
    public static final int DEFINITIONSEQUENCE_FIELD_NUMBER = 6;
    public static final int DETECTION_FIELD_NUMBER = 7;
    /**
     * Shared parser behind the static parse methods; MobilePingData also uses it to read each
     * field-4 entry.
     */
    public static Parser<MobilePingDataProtobuf$AvPing> PARSER = new AvPingParser();
    /**
     * Built by the private constructor with bitField0 of 0, so every has* method on it returns
     * false.
     */
    private static final MobilePingDataProtobuf$AvPing DEFAULT_INSTANCE = new MobilePingDataProtobuf$AvPing();
    /**
     * Presence bits 0x1 to 0x20 track fields 1 to 6 in order; the repeated detection field has no
     * bit.
     */
    int bitField0;
    ByteString fullFileSha2;
    ByteString sfSha2;
    /**
     * Holds either a String or a ByteString; getPackageName and getPackageNameBytes each store
     * back the form they produce.
     */
    Object packageName;
    /**
     * Defaults to USER, which is also what getInstallType returns when field 4 was absent or
     * dropped.
     */
    MobilePingDataProtobuf$InstallType installType;
    long engineSequence;
    long definitionSequence;
    /**
     * The shared empty list from initFields until parsing sees field 7; after that it is an
     * unmodifiable ArrayList.
     */
    List<MobilePingDataProtobuf$AvPing$Detection> detection;

    private MobilePingDataProtobuf$AvPing() {
    }

    MobilePingDataProtobuf$AvPing(CodedInputStream cin, ExtensionRegistryLite extRegistry) {
        try {
            this.initFields();
            boolean done = false;
            // Marks the repeated fields whose list was created during this parse.
            int mutableBitField0 = 0;

            try {
                while (!done) {
                    // readTag returns 0 at end of input; other tags are (field number << 3) | wire
                    // type.
                    int tag = cin.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // 10 = 1 << 3 | 2, a length-delimited field 1; 18 and 26 are fields 2 and
                        // 3 of the same wire type.
                        case 10:
                            this.bitField0 |= 1;
                            this.fullFileSha2 = cin.readBytes();
                            break;
                        case 18:
                            this.bitField0 |= 2;
                            this.sfSha2 = cin.readBytes();
                            break;
                        case 26:
                            this.bitField0 |= 4;
                            // Stored as raw bytes; decoding to a String waits until getPackageName
                            // is called.
                            this.packageName = cin.readBytes();
                            break;
                        case 32:
                            // 32 = field 4 as a varint. When valueOf yields null for the number
                            // read, the value is dropped: the presence bit stays clear and
                            // installType keeps USER.
                            MobilePingDataProtobuf$InstallType type = MobilePingDataProtobuf$InstallType.valueOf(cin.readEnum());
                            if (type != null) {
                                this.bitField0 |= 0x8;
                                this.installType = type;
                            }
                            break;
                        case 40:
                            this.bitField0 |= 0x10;
                            // readUInt64 values above Long.MAX_VALUE come back as negative longs;
                            // 40 and 48 are fields 5 and 6 as varints.
                            this.engineSequence = cin.readUInt64();
                            break;
                        case 48:
                            this.bitField0 |= 0x20;
                            this.definitionSequence = cin.readUInt64();
                            break;
                        // 58 = 7 << 3 | 2. The first detection replaces the shared empty list with
                        // a new ArrayList, and bit 64 of the local mask stops a later detection
                        // from replacing it again and losing earlier entries.
                        case 58:
                            if ((mutableBitField0 & 64) != 64) {
                                this.detection =
                                        new ArrayList<MobilePingDataProtobuf$AvPing$Detection>();
                                mutableBitField0 |= 64;
                            }

                            // Each nested body is parsed by Detection's own PARSER with the same
                            // extension registry, and entries keep their arrival order.
                            this.detection.add(cin.<MobilePingDataProtobuf$AvPing$Detection>readMessage(
                                    MobilePingDataProtobuf$AvPing$Detection.PARSER,
                                    extRegistry));
                            break;
                        default:
                            // Tags not matched above go to parseUnknownField; a false result ends
                            // the loop.
                            if (!this.parseUnknownField(cin, com.google.protobuf.CodedOutputStream.newInstance(new java.io.ByteArrayOutputStream()), extRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message, so a caller can inspect what was read before
                // the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Any other I/O failure is rewrapped as InvalidProtocolBufferException with only
                // the original message text.
                throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
            } finally {
                // Runs on both success and failure, so a partial message attached to an exception
                // also holds an unmodifiable list; if no detection was read, the empty list from
                // initFields stays.
                if ((mutableBitField0 & 64) == 64) {
                    this.detection =
                            Collections.<MobilePingDataProtobuf$AvPing$Detection>unmodifiableList(
                            this.detection);
                }

                this.makeExtensionsImmutable();
            }
        } catch (Throwable thrown) {
            // The constructor declares no checked exceptions, so sneakyThrow lets the checked
            // exception escape unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    MobilePingDataProtobuf$AvPing(CodedInputStream cin, ExtensionRegistryLite extRegistry, byte b) {
        // The byte argument only selects this overload and is ignored.
        this(cin, extRegistry);
    }

    MobilePingDataProtobuf$AvPing(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Defaults returned by the getters when a field is absent: empty bytes, an empty name, USER,
     * zeros and an empty list.
     */
    private void initFields() {
        this.fullFileSha2 = ByteString.EMPTY;
        this.sfSha2 = ByteString.EMPTY;
        this.packageName = "";
        this.installType = MobilePingDataProtobuf$InstallType.USER;
        this.engineSequence = 0L;
        this.definitionSequence = 0L;
        this.detection = Collections.<MobilePingDataProtobuf$AvPing$Detection>emptyList();
    }

    public static MobilePingDataProtobuf$AvPing getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AvPingBuilder newBuilder() {
        return AvPingBuilder.create();
    }

    public static AvPingBuilder newBuilder(MobilePingDataProtobuf$AvPing prototype) {
        // Seeds a new builder by merging the prototype into it.
        return newBuilder().mergeFrom(prototype);
    }

    public static MobilePingDataProtobuf$AvPing parseFrom(ByteString cin) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(cin);
    }

    public static MobilePingDataProtobuf$AvPing parseFrom(ByteString cin, ExtensionRegistryLite extRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(cin, extRegistry);
    }

    public static MobilePingDataProtobuf$AvPing parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static MobilePingDataProtobuf$AvPing parseFrom(CodedInputStream input, ExtensionRegistryLite extRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extRegistry);
    }

    public static MobilePingDataProtobuf$AvPing parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static MobilePingDataProtobuf$AvPing parseFrom(InputStream input, ExtensionRegistryLite extRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extRegistry);
    }

    public static MobilePingDataProtobuf$AvPing parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static MobilePingDataProtobuf$AvPing parseDelimitedFrom(InputStream input, ExtensionRegistryLite extRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extRegistry);
    }

    public static MobilePingDataProtobuf$AvPing parseFrom(byte[] input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static MobilePingDataProtobuf$AvPing parseFrom(byte[] input, ExtensionRegistryLite extRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extRegistry);
    }

    @Override
    public final MobilePingDataProtobuf$AvPing getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Parser<MobilePingDataProtobuf$AvPing> getParserForType() {
        return PARSER;
    }

    public final boolean hasFullFileSha2() {
        // Presence comes from the bit, so an explicitly sent empty hash still counts as set.
        return (this.bitField0 & 1) == 1;
    }

    public final ByteString getFullFileSha2() {
        return this.fullFileSha2;
    }

    public final boolean hasSfSha2() {
        return (this.bitField0 & 2) == 2;
    }

    public final ByteString getSfSha2() {
        return this.sfSha2;
    }

    public final boolean hasPackageName() {
        return (this.bitField0 & 4) == 4;
    }

    public final String getPackageName() {
        // When the value is stored as bytes, it is decoded on each call; the String is cached only
        // if the bytes are valid UTF-8, so invalid input is decoded again every time.
        Object value = this.packageName;
        if (value instanceof String) {
            return (String) value;
        } else {
            ByteString bytes = (ByteString) value;
            String text = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
                this.packageName = text;
            }

            return text;
        }
    }

    public final ByteString getPackageNameBytes() {
        // Encodes a stored String once and keeps the bytes in its place; getSerializedSize and
        // writeTo both call this, so after serialization the field holds bytes.
        Object value = this.packageName;
        if (value instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) value);
            this.packageName = bytes;
            return bytes;
        } else {
            return (ByteString) value;
        }
    }

    public final boolean hasInstallType() {
        return (this.bitField0 & 8) == 8;
    }

    public final MobilePingDataProtobuf$InstallType getInstallType() {
        return this.installType;
    }

    public final boolean hasEngineSequence() {
        return (this.bitField0 & 16) == 16;
    }

    public final long getEngineSequence() {
        return this.engineSequence;
    }

    public final boolean hasDefinitionSequence() {
        return (this.bitField0 & 32) == 32;
    }

    public final long getDefinitionSequence() {
        return this.definitionSequence;
    }

    public final List<MobilePingDataProtobuf$AvPing$Detection> getDetectionList() {
        // Returns the stored list itself, not a copy.
        return this.detection;
    }

    public final List<? extends DetectionOrBuilder> getDetectionOrBuilderList() {
        return this.detection;
    }

    public final int getDetectionCount() {
        return this.detection.size();
    }

    public final MobilePingDataProtobuf$AvPing$Detection getDetection(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getDetectionCount() - 1.
        return this.detection.get(index);
    }

    public final DetectionOrBuilder getDetectionOrBuilder(int index) {
        return this.detection.get(index);
    }

    @Override
    public final boolean isInitialized() {
        // Among the scalar values only engineSequence is required, and the answer is cached after
        // the first call.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        } else if (!this.hasEngineSequence()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else {
            // One uninitialized detection makes the whole message uninitialized; an empty list
            // passes.
            for (int i = 0; i < this.getDetectionCount(); ++i) {
                if (!this.getDetection(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }

            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            // Example: a 32-byte fullFileSha2 costs 1 tag byte + 1 length byte + 32 = 34 bytes.
            if ((bitField0 & 0x1) == 0x1) {
                size += CodedOutputStream.computeBytesSize(1, fullFileSha2);
            }
            if ((bitField0 & 0x2) == 0x2) {
                size += CodedOutputStream.computeBytesSize(2, sfSha2);
            }
            if ((bitField0 & 0x4) == 0x4) {
                size += CodedOutputStream.computeBytesSize(3, getPackageNameBytes());
            }
            if ((bitField0 & 0x8) == 0x8) {
                // Uses the same getNumber value that writeTo writes for field 4, so the size
                // matches the output.
                size += CodedOutputStream.computeEnumSize(4, installType.getNumber());
            }
            if ((bitField0 & 0x10) == 0x10) {
                size += CodedOutputStream.computeUInt64Size(5, engineSequence);
            }
            if ((bitField0 & 0x20) == 0x20) {
                size += CodedOutputStream.computeUInt64Size(6, definitionSequence);
            }
            // A repeated field has no presence bit; every element adds its tag, length prefix and
            // body size.
            for (int i = 0; i < detection.size(); i++) {
                size += CodedOutputStream.computeMessageSize(7, detection.get(i));
            }
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // The result is unused; the call fills the cached size and turns packageName into bytes
        // before writing.
        getSerializedSize();
        if ((bitField0 & 0x1) == 0x1) {
            output.writeBytes(1, this.fullFileSha2);
        }
        if ((bitField0 & 0x2) == 0x2) {
            output.writeBytes(2, this.sfSha2);
        }
        if ((bitField0 & 0x4) == 0x4) {
            output.writeBytes(3, getPackageNameBytes());
        }
        if ((bitField0 & 0x8) == 0x8) {
            output.writeEnum(4, this.installType.getNumber());
        }
        if ((bitField0 & 0x10) == 0x10) {
            output.writeUInt64(5, this.engineSequence);
        }
        if ((bitField0 & 0x20) == 0x20) {
            output.writeUInt64(6, this.definitionSequence);
        }
        // Detections are written last, each as a length-delimited field 7 in list order.
        for (int i = 0; i < this.detection.size(); ++i) {
            output.writeMessage(7, this.detection.get(i));
        }
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        // Delegates Java serialization replacement to GeneratedMessageLite.
        return super.writeReplace();
    }

    @Override
    public final AvPingBuilder newBuilderForType() {
        // Returns a fresh, empty builder.
        return newBuilder();
    }

    @Override
    public final AvPingBuilder toBuilder() {
        // Returns a builder seeded from this message's values.
        return newBuilder(this);
    }

    MobilePingDataProtobuf$AvPing(GeneratedMessageLite.Builder builder, byte b) {
        // The byte argument only selects this overload and is ignored.
        this(builder);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is rethrown as is.
        throw (T) thrown;
    }

    static {
        // Runs after DEFAULT_INSTANCE is assigned above, because static initializers run in source
        // order.
        DEFAULT_INSTANCE.initFields();
    }
}
