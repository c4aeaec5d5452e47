/*
 * Top-level container holding deviceId bytes, hostPackageName and hostVersionName text, and
 * repeated AvPing and MudPing messages, encoded to and from protobuf wire format. Parsing reads
 * fields 1 to 3 into slots tracked by bitField0 and appends fields 4 and 5 to lists, passing each
 * nested body to AvPing.PARSER or MudPing.PARSER. Both lists are frozen in a finally block. The
 * two text fields are held as String or ByteString and converted lazily by their getters, which
 * getSerializedSize and writeTo call. No scalar field is required here: isInitialized is true
 * exactly when every nested message is initialized.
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

public final class MobilePingDataProtobuf$MobilePingData extends GeneratedMessageLite implements MobilePingDataOrBuilder {
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    public static final int DEVICEID_FIELD_NUMBER = 1;
    public static final int HOSTPACKAGENAME_FIELD_NUMBER = 2;
    public static final int HOSTVERSIONNAME_FIELD_NUMBER = 3;
    public static final int AVPING_FIELD_NUMBER = 4;
    public static final int MUDPING_FIELD_NUMBER = 5;
    /**
     * Shared parser behind every static parse method.
     */
    public static Parser<MobilePingDataProtobuf$MobilePingData> PARSER = new MobilePingDataParser();
    /**
     * Built by the private constructor with bitField0 of 0, so every has* method on it returns
     * false.
     */
    private static final MobilePingDataProtobuf$MobilePingData DEFAULT_INSTANCE =
            new MobilePingDataProtobuf$MobilePingData();
    /**
     * Presence bits: 1 for deviceId, 2 for hostPackageName, 4 for hostVersionName; the two lists
     * have none.
     */
    int bitField0;
    ByteString deviceId;
    /**
     * Each text field holds either a String or a ByteString, and its getters store back whichever
     * form they produce.
     */
    Object hostPackageName;
    Object hostVersionName;
    /**
     * The shared empty list until parsing sees the matching tag, then an unmodifiable ArrayList;
     * mudPing follows the same rule.
     */
    List<MobilePingDataProtobuf$AvPing> avPing;
    List<MobilePingDataProtobuf$MudPing> mudPing;

    private MobilePingDataProtobuf$MobilePingData() {
    }

    /**
     * The ExtensionRegistryLite parameter b is passed unchanged to every nested readMessage call.
     */
    MobilePingDataProtobuf$MobilePingData(CodedInputStream fin, ExtensionRegistryLite b) {
        try {
            this.initFields();
            boolean done = false;
            // Marks the repeated fields whose list was created during this parse.
            int mutableBitField0 = 0;

            try {
                while (!done) {
                    // readTag returns 0 at end of input; other tags are (field number << 3) | wire
                    // type.
                    int tag = fin.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // 10, 18 and 26 are fields 1, 2 and 3, all length-delimited; the text
                        // fields are kept as raw bytes until read.
                        case 10:
                            this.bitField0 |= 1;
                            this.deviceId = fin.readBytes();
                            break;
                        case 18:
                            this.bitField0 |= 2;
                            this.hostPackageName = fin.readBytes();
                            break;
                        case 26:
                            this.bitField0 |= 4;
                            this.hostVersionName = fin.readBytes();
                            break;
                        // 34 = 4 << 3 | 2. Bit 8 of the local mask marks that avPing already holds
                        // a fresh ArrayList, so later entries append instead of replacing it.
                        case 34:
                            if ((mutableBitField0 & 8) != 8) {
                                this.avPing =
                                        new ArrayList<MobilePingDataProtobuf$AvPing>();
                                mutableBitField0 |= 8;
                            }

                            // A failure inside a nested AvPing reaches the catch below, which
                            // attaches this outer message.
                            this.avPing.add(fin.<MobilePingDataProtobuf$AvPing>readMessage(
                                    MobilePingDataProtobuf$AvPing.PARSER, b));
                            break;
                        // 42 = 5 << 3 | 2, with bit 16 doing the same job for mudPing; the bits
                        // are independent, so interleaved field-4 and field-5 tags each append to
                        // their own list in arrival order.
                        case 42:
                            if ((mutableBitField0 & 16) != 16) {
                                this.mudPing =
                                        new ArrayList<MobilePingDataProtobuf$MudPing>();
                                mutableBitField0 |= 16;
                            }

                            this.mudPing.add(fin.<MobilePingDataProtobuf$MudPing>readMessage(
                                    MobilePingDataProtobuf$MudPing.PARSER, b));
                            break;
                        default:
                            // Tags not matched above go to parseUnknownField; a false result ends
                            // the loop.
                            if (!this.parseUnknownField(fin, com.google.protobuf.CodedOutputStream.newInstance(new java.io.ByteArrayOutputStream()), b, tag)) {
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
                // Runs on both success and failure; a list never started during parsing keeps the
                // empty list from initFields.
                if ((mutableBitField0 & 8) == 8) {
                    this.avPing =
                            Collections.<MobilePingDataProtobuf$AvPing>unmodifiableList(this.avPing);
                }

                if ((mutableBitField0 & 16) == 16) {
                    this.mudPing =
                            Collections.<MobilePingDataProtobuf$MudPing>unmodifiableList(this.mudPing);
                }

                this.makeExtensionsImmutable();
            }
        } catch (Throwable thrown) {
            // The constructor declares no checked exceptions, so sneakyThrow lets the checked
            // exception escape unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The marker byte only selects this overload and is ignored.
     */
    MobilePingDataProtobuf$MobilePingData(CodedInputStream fin, ExtensionRegistryLite b, byte marker) {
        this(fin, b);
    }

    MobilePingDataProtobuf$MobilePingData(GeneratedMessageLite.Builder b) {
        super(b);
    }

    /**
     * Defaults: empty deviceId bytes, empty strings for both names, and empty lists.
     */
    private void initFields() {
        this.deviceId = ByteString.EMPTY;
        this.hostPackageName = "";
        this.hostVersionName = "";
        this.avPing = Collections.<MobilePingDataProtobuf$AvPing>emptyList();
        this.mudPing = Collections.<MobilePingDataProtobuf$MudPing>emptyList();
    }

    public static MobilePingDataProtobuf$MobilePingData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MobilePingDataBuilder newBuilder() {
        return MobilePingDataBuilder.create();
    }

    public static MobilePingDataBuilder newBuilder(MobilePingDataProtobuf$MobilePingData prototype) {
        // Seeds a new builder by merging the prototype into it.
        return newBuilder().mergeFrom(prototype);
    }

    public static MobilePingDataProtobuf$MobilePingData parseFrom(ByteString fin) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(fin);
    }

    public static MobilePingDataProtobuf$MobilePingData parseFrom(ByteString fin, ExtensionRegistryLite b) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(fin, b);
    }

    public static MobilePingDataProtobuf$MobilePingData parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static MobilePingDataProtobuf$MobilePingData parseFrom(CodedInputStream input, ExtensionRegistryLite extRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extRegistry);
    }

    public static MobilePingDataProtobuf$MobilePingData parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static MobilePingDataProtobuf$MobilePingData parseFrom(InputStream input, ExtensionRegistryLite extRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extRegistry);
    }

    public static MobilePingDataProtobuf$MobilePingData parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static MobilePingDataProtobuf$MobilePingData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extRegistry);
    }

    public static MobilePingDataProtobuf$MobilePingData parseFrom(byte[] input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static MobilePingDataProtobuf$MobilePingData parseFrom(byte[] input, ExtensionRegistryLite extRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extRegistry);
    }

    @Override
    public final MobilePingDataProtobuf$MobilePingData getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Parser<MobilePingDataProtobuf$MobilePingData> getParserForType() {
        return PARSER;
    }

    public final boolean hasDeviceId() {
        // Presence comes from the bit, so an explicitly sent empty deviceId still counts as set.
        return (this.bitField0 & 1) == 1;
    }

    public final ByteString getDeviceId() {
        return this.deviceId;
    }

    public final boolean hasHostPackageName() {
        return (this.bitField0 & 2) == 2;
    }

    /**
     * When the value is stored as bytes, it is decoded on each call and cached as a String only if
     * the bytes are valid UTF-8.
     */
    public final String getHostPackageName() {
        Object value = this.hostPackageName;
        if (value instanceof String) {
            return (String) value;
        } else {
            ByteString bytes = (ByteString) value;
            String text = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
                this.hostPackageName = text;
            }

            return text;
        }
    }

    /**
     * Encodes a stored String once and keeps the bytes in its place, so after serialization the
     * field holds bytes.
     */
    public final ByteString getHostPackageNameBytes() {
        Object value = this.hostPackageName;
        if (value instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) value);
            this.hostPackageName = bytes;
            return bytes;
        } else {
            return (ByteString) value;
        }
    }

    public final boolean hasHostVersionName() {
        return (this.bitField0 & 4) == 4;
    }

    /**
     * Same lazy String and ByteString swap as getHostPackageName, applied to hostVersionName.
     */
    public final String getHostVersionName() {
        Object value = this.hostVersionName;
        if (value instanceof String) {
            return (String) value;
        } else {
            ByteString bytes = (ByteString) value;
            String text = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
                this.hostVersionName = text;
            }

            return text;
        }
    }

    /**
     * Caches the encoded form in hostVersionName, which getSerializedSize and writeTo rely on.
     */
    public final ByteString getHostVersionNameBytes() {
        Object value = this.hostVersionName;
        if (value instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) value);
            this.hostVersionName = bytes;
            return bytes;
        } else {
            return (ByteString) value;
        }
    }

    public final List<MobilePingDataProtobuf$AvPing> getAvPingList() {
        // Returns the stored list itself, not a copy.
        return this.avPing;
    }

    public final List<? extends AvPingOrBuilder> getAvPingOrBuilderList() {
        return this.avPing;
    }

    public final int getAvPingCount() {
        return this.avPing.size();
    }

    public final MobilePingDataProtobuf$AvPing getAvPing(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getAvPingCount() - 1;
        // getMudPing behaves the same for its list.
        return this.avPing.get(index);
    }

    public final AvPingOrBuilder getAvPingOrBuilder(int index) {
        return this.avPing.get(index);
    }

    public final List<MobilePingDataProtobuf$MudPing> getMudPingList() {
        return this.mudPing;
    }

    public final List<? extends MudPingOrBuilder> getMudPingOrBuilderList() {
        return this.mudPing;
    }

    public final int getMudPingCount() {
        return this.mudPing.size();
    }

    public final MobilePingDataProtobuf$MudPing getMudPing(int index) {
        return this.mudPing.get(index);
    }

    public final MudPingOrBuilder getMudPingOrBuilder(int index) {
        return this.mudPing.get(index);
    }

    @Override
    public final boolean isInitialized() {
        // No presence bit is checked here, so a message with no reports at all is initialized; the
        // answer is cached after the first call.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        } else {
            // Every AvPing is checked before any MudPing, and the first failure returns false at
            // once.
            for (int i = 0; i < this.getAvPingCount(); ++i) {
                if (!this.getAvPing(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }

            for (int i = 0; i < this.getMudPingCount(); ++i) {
                if (!this.getMudPing(i).isInitialized()) {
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
        // Example: a 16-byte deviceId costs 1 + 1 + 16 = 18 bytes, and each nested report adds 1
        // tag byte, a varint length and its own getSerializedSize.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if ((bitField0 & 0x1) == 0x1) {
                size += CodedOutputStream.computeBytesSize(1, deviceId);
            }
            if ((bitField0 & 0x2) == 0x2) {
                // Sizes each text field from its bytes form, which also caches that form for
                // writeTo.
                size += CodedOutputStream.computeBytesSize(2, getHostPackageNameBytes());
            }
            if ((bitField0 & 0x4) == 0x4) {
                size += CodedOutputStream.computeBytesSize(3, getHostVersionNameBytes());
            }

            for (int i = 0; i < avPing.size(); i++) {
                size += CodedOutputStream.computeMessageSize(4, avPing.get(i));
            }

            for (int i = 0; i < mudPing.size(); i++) {
                size += CodedOutputStream.computeMessageSize(5, mudPing.get(i));
            }
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // The result is unused; the call fills the cached size and converts both text fields to
        // bytes before writing.
        getSerializedSize();
        if ((bitField0 & 0x1) == 0x1) {
            output.writeBytes(1, this.deviceId);
        }
        if ((bitField0 & 0x2) == 0x2) {
            output.writeBytes(2, getHostPackageNameBytes());
        }
        if ((bitField0 & 0x4) == 0x4) {
            output.writeBytes(3, getHostVersionNameBytes());
        }
        // The shared index runs over avPing and is then reset for mudPing, so every field-4 entry
        // precedes every field-5 entry whatever the parse order was.
        int i;
        for (i = 0; i < this.avPing.size(); ++i) {
            output.writeMessage(4, this.avPing.get(i));
        }

        for (i = 0; i < this.mudPing.size(); ++i) {
            output.writeMessage(5, this.mudPing.get(i));
        }
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        // Delegates Java serialization replacement to GeneratedMessageLite.
        return super.writeReplace();
    }

    @Override
    public final MobilePingDataBuilder newBuilderForType() {
        // Returns a fresh, empty builder.
        return newBuilder();
    }

    @Override
    public final MobilePingDataBuilder toBuilder() {
        // Returns a builder seeded from this message's values.
        return newBuilder(this);
    }

    MobilePingDataProtobuf$MobilePingData(GeneratedMessageLite.Builder builder, byte b) {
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
