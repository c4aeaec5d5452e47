/*
 * Holds one named value: a required text key in field 1 and optional bool, int32 and int64 values
 * in fields 2 to 4, converted to and from protobuf wire format. Parsing sets one bit in bitField0
 * for each field read. Nothing limits the message to a single value field: each one is kept, sized
 * and written on its own. The key is held as String or ByteString and converted lazily by its
 * getters. isInitialized checks only the key, and both it and getSerializedSize cache their
 * results on first call.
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

public final class MobilePingDataProtobuf$MudPing$DecisionProperty extends GeneratedMessageLite implements DecisionPropertyOrBuilder {
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    public static final int PROPERTY_FIELD_NUMBER = 1;
    public static final int BOOL_VALUE_FIELD_NUMBER = 2;
    public static final int INT_VALUE_FIELD_NUMBER = 3;
    public static final int LONG_VALUE_FIELD_NUMBER = 4;
    /**
     * Shared parser behind the static parse methods; MudPing also uses it to read each field-9
     * entry.
     */
    public static Parser<MobilePingDataProtobuf$MudPing$DecisionProperty> PARSER =
            new DecisionPropertyParser();
    /**
     * Built by the private constructor with bitField0 of 0, so every has* method on it returns
     * false.
     */
    private static final MobilePingDataProtobuf$MudPing$DecisionProperty DEFAULT_INSTANCE =
            new MobilePingDataProtobuf$MudPing$DecisionProperty();
    /**
     * Presence bits: 1 property, 2 boolValue, 4 intValue, 8 longValue.
     */
    int bitField0;
    /**
     * Holds either a String or a ByteString; getProperty and getPropertyBytes each store back the
     * form they produce.
     */
    Object property;
    boolean boolValue;
    int intValue;
    long longValue;

    private MobilePingDataProtobuf$MudPing$DecisionProperty() {
    }

    MobilePingDataProtobuf$MudPing$DecisionProperty(CodedInputStream cin,
                                                            ExtensionRegistryLite extensionRegistry) {
        try {
            this.initFields();
            boolean done = false;

            try {
                while (!done) {
                    // readTag returns 0 at end of input; other tags are (field number << 3) | wire
                    // type.
                    int tag = cin.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // 10 = 1 << 3 | 2, the length-delimited key, kept as raw bytes until
                        // getProperty is called.
                        case 10:
                            this.bitField0 |= 1;
                            this.property = cin.readBytes();
                            break;
                        // 16, 24 and 32 are fields 2, 3 and 4 as varints.
                        case 16:
                            this.bitField0 |= 2;
                            // readBool treats any nonzero varint as true.
                            this.boolValue = cin.readBool();
                            break;
                        case 24:
                            this.bitField0 |= 4;
                            // Negative int32 values arrive as 10-byte varints and are narrowed
                            // back to int here.
                            this.intValue = cin.readInt32();
                            break;
                        case 32:
                            this.bitField0 |= 8;
                            this.longValue = cin.readInt64();
                            break;
                        default:
                            // Tags not matched above go to parseUnknownField; a false result ends
                            // the loop.
                            if (!this.parseUnknownField(cin, com.google.protobuf.CodedOutputStream.newInstance(new java.io.ByteArrayOutputStream()), extensionRegistry, tag)) {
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
                this.makeExtensionsImmutable();
            }
        } catch (Throwable thrown) {
            // The constructor declares no checked exceptions, so sneakyThrow lets the checked
            // exception escape unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    MobilePingDataProtobuf$MudPing$DecisionProperty(CodedInputStream cin,
                                                    ExtensionRegistryLite extensionRegistry, byte b) {
        // The byte argument only selects this overload and is ignored.
        this(cin, extensionRegistry);
    }

    MobilePingDataProtobuf$MudPing$DecisionProperty(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Defaults the getters return when a field is absent: an empty key, false, 0 and 0L.
     */
    private void initFields() {
        this.property = "";
        this.boolValue = false;
        this.intValue = 0;
        this.longValue = 0L;
    }

    public static MobilePingDataProtobuf$MudPing$DecisionProperty getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DecisionPropertyBuilder newBuilder() {
        return DecisionPropertyBuilder.create();
    }

    public static DecisionPropertyBuilder newBuilder(MobilePingDataProtobuf$MudPing$DecisionProperty prototype) {
        // Seeds a new builder by merging the prototype into it.
        return newBuilder().mergeFrom(prototype);
    }

    public static MobilePingDataProtobuf$MudPing$DecisionProperty parseFrom(ByteString input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static MobilePingDataProtobuf$MudPing$DecisionProperty parseFrom(ByteString input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static MobilePingDataProtobuf$MudPing$DecisionProperty parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static MobilePingDataProtobuf$MudPing$DecisionProperty parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static MobilePingDataProtobuf$MudPing$DecisionProperty parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static MobilePingDataProtobuf$MudPing$DecisionProperty parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static MobilePingDataProtobuf$MudPing$DecisionProperty parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static MobilePingDataProtobuf$MudPing$DecisionProperty parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static MobilePingDataProtobuf$MudPing$DecisionProperty parseFrom(byte[] input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static MobilePingDataProtobuf$MudPing$DecisionProperty parseFrom(byte[] input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    @Override
    public final MobilePingDataProtobuf$MudPing$DecisionProperty getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Parser<MobilePingDataProtobuf$MudPing$DecisionProperty> getParserForType() {
        return PARSER;
    }

    public final boolean hasProperty() {
        // Presence comes from the bit, so an explicitly sent empty key still counts as set and
        // passes isInitialized.
        return (this.bitField0 & 1) == 1;
    }

    public final String getProperty() {
        // When the value is stored as bytes, it is decoded on each call; the String is cached only
        // if the bytes are valid UTF-8, so invalid input is decoded again every time.
        Object value = this.property;
        if (value instanceof String) {
            return (String) value;
        } else {
            ByteString bytes = (ByteString) value;
            String text = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
                this.property = text;
            }

            return text;
        }
    }

    public final ByteString getPropertyBytes() {
        // Encodes a stored String once and keeps the bytes in its place; getSerializedSize and
        // writeTo both call this, so after serialization the field holds bytes.
        Object value = this.property;
        if (value instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) value);
            this.property = bytes;
            return bytes;
        } else {
            return (ByteString) value;
        }
    }

    public final boolean hasBoolValue() {
        // Needed to tell an explicit false from an absent value, because getBoolValue returns
        // false in both cases.
        return (this.bitField0 & 2) == 2;
    }

    public final boolean getBoolValue() {
        return this.boolValue;
    }

    public final boolean hasIntValue() {
        return (this.bitField0 & 4) == 4;
    }

    public final int getIntValue() {
        // Returns 0 when intValue is absent; getLongValue likewise returns 0L.
        return this.intValue;
    }

    public final boolean hasLongValue() {
        return (this.bitField0 & 8) == 8;
    }

    public final long getLongValue() {
        return this.longValue;
    }

    @Override
    public final boolean isInitialized() {
        // Only property is required, so a key with no value field still passes; the answer is
        // cached after the first call.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        } else if (!this.hasProperty()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public final int getSerializedSize() {
        // Example: key "abc" with intValue -1 costs 1 tag + 1 length + 3 = 5 for field 1 and 1 tag
        // + 10 varint bytes = 11 for field 3, a total of 16.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if ((bitField0 & 0x1) == 0x1) {
                size += CodedOutputStream.computeBytesSize(1, getPropertyBytes());
            }
            if ((bitField0 & 0x2) == 0x2) {
                // A bool always takes 2 bytes, one for the tag and one for the value.
                size += CodedOutputStream.computeBoolSize(2, this.boolValue);
            }
            if ((bitField0 & 0x4) == 0x4) {
                size += CodedOutputStream.computeInt32Size(3, this.intValue);
            }
            if ((bitField0 & 0x8) == 0x8) {
                size += CodedOutputStream.computeInt64Size(4, this.longValue);
            }
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // The result is unused; the call fills the cached size and converts the key to bytes
        // before writing.
        this.getSerializedSize();
        // Fields are written in number order, each only when its presence bit is set.
        if ((bitField0 & 0x1) == 0x1) {
            output.writeBytes(1, this.getPropertyBytes());
        }
        if ((bitField0 & 0x2) == 0x2) {
            output.writeBool(2, this.boolValue);
        }
        if ((bitField0 & 0x4) == 0x4) {
            output.writeInt32(3, this.intValue);
        }
        if ((bitField0 & 0x8) == 0x8) {
            output.writeInt64(4, this.longValue);
        }
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        // Delegates Java serialization replacement to GeneratedMessageLite.
        return super.writeReplace();
    }

    @Override
    public final DecisionPropertyBuilder newBuilderForType() {
        // Returns a fresh, empty builder.
        return newBuilder();
    }

    @Override
    public final DecisionPropertyBuilder toBuilder() {
        // Returns a builder seeded from this message's values.
        return newBuilder(this);
    }

    MobilePingDataProtobuf$MudPing$DecisionProperty(GeneratedMessageLite.Builder builder, byte b) {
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
