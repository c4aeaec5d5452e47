/*
 * Holds one MudPing record and converts it to and from protobuf wire format. The record has two
 * byte hashes, a lazily converted package name, an install type, two unsigned 64-bit sequences,
 * int32 score and leafId values, and a repeated list of DecisionProperty messages. Fields 1 to 5
 * use the same numbers, tags and handling as AvPing; fields 6 to 9 differ. isInitialized requires
 * engineSequence, treeDataSequence, score and leafId, and checks every nested property. Parsing
 * records presence in bitField0 bits 0x1 to 0x80 and gathers field 9 into a list frozen in a
 * finally block. writeTo emits fields in number order with properties last, and isInitialized and
 * getSerializedSize cache their results.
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

public final class MobilePingDataProtobuf$MudPing extends GeneratedMessageLite implements MudPingOrBuilder {
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    public static final int FULLFILESHA2_FIELD_NUMBER = 1;
    public static final int SFSHA2_FIELD_NUMBER = 2;
    public static final int PACKAGENAME_FIELD_NUMBER = 3;
    public static final int INSTALLTYPE_FIELD_NUMBER = 4;
    public static final int ENGINESEQUENCE_FIELD_NUMBER = 5;
    public static final int TREEDATASEQUENCE_FIELD_NUMBER = 6;
    public static final int SCORE_FIELD_NUMBER = 7;
    public static final int LEAF_ID_FIELD_NUMBER = 8;
    public static final int DECISION_PROPERTY_FIELD_NUMBER = 9;
    /**
     * Shared parser behind the static parse methods; MobilePingData also uses it to read each
     * field-5 entry.
     */
    public static Parser<MobilePingDataProtobuf$MudPing> PARSER = new MudPingParser();
    /**
     * Built by the private constructor with bitField0 of 0, so every has* method on it returns
     * false.
     */
    private static final MobilePingDataProtobuf$MudPing DEFAULT_INSTANCE =
            new MobilePingDataProtobuf$MudPing();
    /**
     * Presence bits 0x1 to 0x80 track fields 1 to 8 in order; the repeated decisionProperty field
     * has none.
     */
    int bitField0;
    ByteString fullFileSha2;
    ByteString sfSha2;
    /**
     * Holds either a String or a ByteString; its two getters each store back the form they
     * produce.
     */
    Object packageName;
    MobilePingDataProtobuf$InstallType installType;
    long engineSequence;
    long treeDataSequence;
    int score;
    int leafId;
    /**
     * The shared empty list from initFields until parsing sees field 9, then an unmodifiable
     * ArrayList.
     */
    List<MobilePingDataProtobuf$MudPing$DecisionProperty> decisionProperty;

    private MobilePingDataProtobuf$MudPing() {
    }

    /**
     * The parameter named mudPing is the input stream being read, not a message.
     */
    MobilePingDataProtobuf$MudPing(CodedInputStream mudPing, ExtensionRegistryLite extRegistry) {
        try {
            this.initFields();
            boolean done = false;
            // Marks the repeated fields whose list was created during this parse.
            int mutableBitField0 = 0;

            try {
                while (!done) {
                    // readTag returns 0 at end of input; other tags are (field number << 3) | wire
                    // type.
                    int tag = mudPing.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // 10, 18 and 26 are fields 1 to 3, all length-delimited; the package name
                        // stays raw bytes until read.
                        case 10:
                            this.bitField0 |= 1;
                            this.fullFileSha2 = mudPing.readBytes();
                            break;
                        case 18:
                            this.bitField0 |= 2;
                            this.sfSha2 = mudPing.readBytes();
                            break;
                        case 26:
                            this.bitField0 |= 4;
                            this.packageName = mudPing.readBytes();
                            break;
                        case 32:
                            // 32 = field 4 as a varint. When valueOf yields null, the value is
                            // dropped: bit 0x8 stays clear and installType keeps USER.
                            MobilePingDataProtobuf$InstallType type = MobilePingDataProtobuf$InstallType.valueOf(mudPing.readEnum());
                            if (type != null) {
                                this.bitField0 |= 0x8;
                                this.installType = type;
                            }
                            break;
                        case 40:
                            this.bitField0 |= 0x10;
                            // readUInt64 values above Long.MAX_VALUE come back as negative longs;
                            // 40 and 48 are fields 5 and 6.
                            this.engineSequence = mudPing.readUInt64();
                            break;
                        case 48:
                            this.bitField0 |= 0x20;
                            this.treeDataSequence = mudPing.readUInt64();
                            break;
                        // 56 = 7 << 3 | 0 and 64 = 8 << 3 | 0, both read as signed int32.
                        case 56:
                            this.bitField0 |= 0x40;
                            this.score = mudPing.readInt32();
                            break;
                        case 64:
                            this.bitField0 |= 0x80;
                            this.leafId = mudPing.readInt32();
                            break;
                        // 74 = 9 << 3 | 2. Bit 256 of the local mask marks that decisionProperty
                        // already holds a fresh ArrayList, so later entries append instead of
                        // replacing it.
                        case 74:
                            if ((mutableBitField0 & 256) != 256) {
                                this.decisionProperty =
                                        new ArrayList<MobilePingDataProtobuf$MudPing$DecisionProperty>();
                                mutableBitField0 |= 256;
                            }

                            // Each nested body is parsed by DecisionProperty's own PARSER with the
                            // same extension registry.
                            this.decisionProperty.add(mudPing.<MobilePingDataProtobuf$MudPing$DecisionProperty>readMessage(
                                    MobilePingDataProtobuf$MudPing$DecisionProperty.PARSER, extRegistry));
                            break;
                        default:
                            // Tags not matched above go to parseUnknownField; a false result ends
                            // the loop.
                            if (!this.parseUnknownField(mudPing, com.google.protobuf.CodedOutputStream.newInstance(new java.io.ByteArrayOutputStream()), extRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message for callers that want what was read before
                // the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Any other I/O failure is rewrapped as InvalidProtocolBufferException with only
                // the original message text.
                throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
            } finally {
                // Runs on both success and failure; if no property was read, the empty list from
                // initFields stays.
                if ((mutableBitField0 & 256) == 256) {
                    this.decisionProperty =
                            Collections.unmodifiableList(this.decisionProperty);
                }

                this.makeExtensionsImmutable();
            }
        } catch (Throwable thrown) {
            // The constructor declares no checked exceptions, so sneakyThrow lets the checked
            // exception escape unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    MobilePingDataProtobuf$MudPing(CodedInputStream mudPing, ExtensionRegistryLite extRegistry, byte b) {
        // The byte argument only selects this overload and is ignored.
        this(mudPing, extRegistry);
    }

    MobilePingDataProtobuf$MudPing(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Defaults the getters return when a field is absent: empty bytes, an empty name, USER, zeros
     * and an empty list.
     */
    private void initFields() {
        this.fullFileSha2 = ByteString.EMPTY;
        this.sfSha2 = ByteString.EMPTY;
        this.packageName = "";
        this.installType = MobilePingDataProtobuf$InstallType.USER;
        this.engineSequence = 0L;
        this.treeDataSequence = 0L;
        this.score = 0;
        this.leafId = 0;
        this.decisionProperty =
                Collections.<MobilePingDataProtobuf$MudPing$DecisionProperty>emptyList();
    }

    public static MobilePingDataProtobuf$MudPing getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MudPingBuilder newBuilder() {
        return MudPingBuilder.create();
    }

    public static MudPingBuilder newBuilder(MobilePingDataProtobuf$MudPing prototype) {
        // Seeds a new builder through its mergePing method, unlike the mergeFrom calls used by the
        // other messages.
        return newBuilder().mergePing(prototype);
    }

    public static MobilePingDataProtobuf$MudPing parseFrom(ByteString input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static MobilePingDataProtobuf$MudPing parseFrom(ByteString input, ExtensionRegistryLite extRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extRegistry);
    }

    public static MobilePingDataProtobuf$MudPing parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static MobilePingDataProtobuf$MudPing parseFrom(CodedInputStream input, ExtensionRegistryLite extRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extRegistry);
    }

    public static MobilePingDataProtobuf$MudPing parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static MobilePingDataProtobuf$MudPing parseFrom(InputStream input, ExtensionRegistryLite extRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extRegistry);
    }

    public static MobilePingDataProtobuf$MudPing parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static MobilePingDataProtobuf$MudPing parseDelimitedFrom(InputStream input, ExtensionRegistryLite extRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extRegistry);
    }

    public static MobilePingDataProtobuf$MudPing parseFrom(byte[] input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static MobilePingDataProtobuf$MudPing parseFrom(byte[] input, ExtensionRegistryLite extRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extRegistry);
    }

    @Override
    public final MobilePingDataProtobuf$MudPing getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Parser<MobilePingDataProtobuf$MudPing> getParserForType() {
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

    /**
     * When the value is stored as bytes, it is decoded on each call and cached as a String only if
     * the bytes are valid UTF-8.
     */
    public final String getPackageName() {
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

    /**
     * Encodes a stored String once and keeps the bytes in its place; getSerializedSize and writeTo
     * both call this.
     */
    public final ByteString getPackageNameBytes() {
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
        // Returns USER both when field 4 was absent and when its number was dropped during
        // parsing.
        return this.installType;
    }

    public final boolean hasEngineSequence() {
        return (this.bitField0 & 16) == 16;
    }

    public final long getEngineSequence() {
        return this.engineSequence;
    }

    public final boolean hasTreeDataSequence() {
        return (this.bitField0 & 32) == 32;
    }

    public final long getTreeDataSequence() {
        return this.treeDataSequence;
    }

    public final boolean hasScore() {
        return (this.bitField0 & 64) == 64;
    }

    /**
     * Returns 0 when score is absent; hasScore tells that apart from an explicit 0.
     */
    public final int getScore() {
        return this.score;
    }

    public final boolean hasLeafId() {
        return (this.bitField0 & 128) == 128;
    }

    public final int getLeafId() {
        return this.leafId;
    }

    public final List<MobilePingDataProtobuf$MudPing$DecisionProperty> getDecisionPropertyList() {
        // Returns the stored list itself, not a copy.
        return this.decisionProperty;
    }

    public final List<? extends DecisionPropertyOrBuilder> getDecisionPropertyOrBuilderList() {
        return this.decisionProperty;
    }

    public final int getDecisionPropertyCount() {
        return this.decisionProperty.size();
    }

    public final MobilePingDataProtobuf$MudPing$DecisionProperty getDecisionProperty(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getDecisionPropertyCount() -
        // 1.
        return this.decisionProperty.get(index);
    }

    public final DecisionPropertyOrBuilder getDecisionPropertyOrBuilder(int index) {
        return this.decisionProperty.get(index);
    }

    @Override
    public final boolean isInitialized() {
        // The four required fields are checked in field order before any nested property; the
        // first missing one caches 0 and returns false.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        } else if (!this.hasEngineSequence()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!this.hasTreeDataSequence()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!this.hasScore()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!this.hasLeafId()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else {
            // Each property must have its key set; an empty list passes.
            for (int i = 0; i < this.getDecisionPropertyCount(); ++i) {
                if (!this.getDecisionProperty(i).isInitialized()) {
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
        // Example: a score of -5 costs 1 tag byte + 10 varint bytes = 11, because a negative int32
        // is sign-extended to 64 bits; a leafId of 3 costs 2.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if ((bitField0 & 0x1) == 0x1) {
                size += CodedOutputStream.computeBytesSize(1, fullFileSha2);
            }
            if ((bitField0 & 0x2) == 0x2) {
                size += CodedOutputStream.computeBytesSize(2, sfSha2);
            }
            if ((bitField0 & 0x4) == 0x4) {
                // Sizing from the bytes form caches that form for writeTo.
                size += CodedOutputStream.computeBytesSize(3, getPackageNameBytes());
            }
            if ((bitField0 & 0x8) == 0x8) {
                size += CodedOutputStream.computeEnumSize(4, installType.getNumber());
            }
            if ((bitField0 & 0x10) == 0x10) {
                size += CodedOutputStream.computeUInt64Size(5, engineSequence);
            }
            if ((bitField0 & 0x20) == 0x20) {
                size += CodedOutputStream.computeUInt64Size(6, treeDataSequence);
            }
            if ((bitField0 & 0x40) == 0x40) {
                size += CodedOutputStream.computeInt32Size(7, score);
            }
            if ((bitField0 & 0x80) == 0x80) {
                size += CodedOutputStream.computeInt32Size(8, leafId);
            }
            // A repeated field has no presence bit; every element adds its tag, length prefix and
            // body size.
            for (int i = 0; i < decisionProperty.size(); i++) {
                size += CodedOutputStream.computeMessageSize(9, decisionProperty.get(i));
            }

            this.memoizedSerializedSize = size;
            return size;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // The result is unused; the call fills the cached size and converts packageName to bytes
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
            output.writeUInt64(6, this.treeDataSequence);
        }
        if ((bitField0 & 0x40) == 0x40) {
            output.writeInt32(7, this.score);
        }
        if ((bitField0 & 0x80) == 0x80) {
            output.writeInt32(8, this.leafId);
        }
        // Properties are written last, each as a length-delimited field 9 in list order.
        for (int i = 0; i < this.decisionProperty.size(); ++i) {
            output.writeMessage(9, this.decisionProperty.get(i));
        }
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        // Delegates Java serialization replacement to GeneratedMessageLite.
        return super.writeReplace();
    }

    @Override
    public final MudPingBuilder newBuilderForType() {
        // Returns a fresh, empty builder.
        return newBuilder();
    }

    @Override
    public final MudPingBuilder toBuilder() {
        // Returns a builder seeded from this message's values.
        return newBuilder(this);
    }

    MobilePingDataProtobuf$MudPing(GeneratedMessageLite.Builder builder, byte b) {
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
