/*
 * Parses, sizes and writes a protobuf-lite message, setting presence bits 1, 2 and 4 for name,
 * info and count as each arrives. A repeated info field is merged into the earlier value rather
 * than replacing it. The name is kept as raw bytes or as a String and converted lazily in either
 * direction by getName and getNameBytes, and the size code and writeTo both read it through
 * getNameBytes. Record parses a list of these as its field 5.
 */
package com.lanretro.starmobile.beryllium;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;

/**
 * Message with a string name (field 1), a nested LeakInfo (field 2) and a uint32 count (field 3).
 * Name and count are required.
 */
public final class Item extends GeneratedMessageLite implements EntryOrBuilder {
    public static Parser<Item> PARSER = new EntryParser();
    private static final Item DEFAULT_INSTANCE = new Item();
    /**
     * Field 3, guarded by presence bit 4.
     */
    public int count;
    /**
     * Presence bits: 1 name, 2 info, 4 count.
     */
    int bitField0_;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    /**
     * Field 2; starts as LeakInfo's default instance rather than null.
     */
    public LeakInfo info;
    /**
     * Holds either a String or a ByteString, depending on which form was last needed.
     */
    Object name;

    static {
        DEFAULT_INSTANCE.initFields();
    }

    private Item() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    private Item(GeneratedMessageLite.Builder generatedMessageLite$Builder) {
        super(generatedMessageLite$Builder);
        int i = -1;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = i;
    }

    // Entry point for the builder; the extra argument is unused.
    Item(GeneratedMessageLite.Builder generatedMessageLite$Builder, byte b) {
        this(generatedMessageLite$Builder);
    }

    private Item(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        MeasurementBuilder measurementBuilder;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        boolean z = false;
        initFields();
        while (!z) {
            try {
                try {
                    int readTag = codedInputStream.readTag();
                    if (readTag != 0) {
                        // 10 is field 1 length-delimited, 18 is field 2 length-delimited, and 24
                        // is field 3 as a varint.
                        if (readTag != 10) {
                            if (readTag != 18) {
                                if (readTag == 24) {
                                    this.bitField0_ |= 4;
                                    this.count = codedInputStream.readUInt32();
                                    continue;
                                } else if (parseUnknownField(codedInputStream, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistryLite, readTag)) {
                                    continue;
                                }
                            } else {
                                // If info was already read, the earlier value is turned into a
                                // builder and the new one is merged into it, so a repeated field 2
                                // is combined rather than replaced.
                                if ((this.bitField0_ & 2) == 2) {
                                    measurementBuilder = LeakInfo.builderFrom(this.info);
                                } else {
                                    measurementBuilder = null;
                                }
                                this.info = (LeakInfo) codedInputStream.readMessage(LeakInfo.PARSER, extensionRegistryLite);
                                if (measurementBuilder != null) {
                                    measurementBuilder.mergeFrom(this.info);
                                    this.info = measurementBuilder.buildPartial();
                                }
                                // The bit is set only after the nested read succeeds, so a failure
                                // inside leaves hasInfo as it was.
                                this.bitField0_ |= 2;
                                continue;
                            }
                        } else {
                            this.bitField0_ |= 1;
                            // Keeps raw bytes; UTF-8 decoding waits until getName is called.
                            this.name = codedInputStream.readBytes();
                            continue;
                        }
                    }
                    z = true;
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                makeExtensionsImmutable();
                throw th;
            }
        }
        makeExtensionsImmutable();
    }

    // Entry point for the parser; the extra argument is unused.
    Item(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, byte b) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    public static EntryBuilder newBuilder() {
        return new EntryBuilder();
    }

    private void initFields() {
        this.name = "";
        // Defaults to LeakInfo's shared default instance, never null, so the size and write code can
        // dereference it.
        this.info = LeakInfo.getDefaultInstance();
        this.count = 0;
    }

    public static Item getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Decodes stored bytes as UTF-8 and caches the String only when the bytes are valid. Invalid
     * bytes stay raw, so they re-serialize byte for byte and are decoded again on each call.
     */
    public final String getName() {
        Object obj = this.name;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String stringUtf8 = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
            this.name = stringUtf8;
        }
        return stringUtf8;
    }

    public final boolean hasName() {
        return (this.bitField0_ & 1) == 1;
    }

    public final boolean hasInfo() {
        return (this.bitField0_ & 2) == 2;
    }

    public final boolean hasCount() {
        return (this.bitField0_ & 4) == 4;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Parser<Item> getParserForType() {
        return PARSER;
    }

    @Override
    public final int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        if ((this.bitField0_ & 1) == 1) {
            // Uses the bytes form. Example: name "abc" costs 1 tag byte, 1 length byte and 3 data
            // bytes, 5 in all.
            i2 = 0 + CodedOutputStream.computeBytesSize(1, getNameBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            i2 += CodedOutputStream.computeMessageSize(2, this.info);
        }
        if ((this.bitField0_ & 4) == 4) {
            i2 += CodedOutputStream.computeUInt32Size(3, this.count);
        }
        this.memoizedSerializedSize = i2;
        return i2;
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == -1) {
            // Name and count are required, and info is checked only when present. The result is
            // cached in memoizedIsInitialized.
            if (!hasName()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasCount()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasInfo() || this.info.isInitialized()) {
                this.memoizedIsInitialized = 1;
                return true;
            } else {
                this.memoizedIsInitialized = 0;
                return false;
            }
        } else if (b == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        // Builder seeded with a copy of this message's fields.
        return newBuilder().mergeFrom(this);
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Computes all sizes first, including info's, which writeMessage uses for the length
        // prefix.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeBytes(1, getNameBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeMessage(2, this.info);
        }
        if ((this.bitField0_ & 4) == 4) {
            codedOutputStream.writeUInt32(3, this.count);
        }
    }

    /**
     * Encodes a String to UTF-8 once and stores the ByteString back, so later size and write calls
     * reuse the same bytes.
     */
    private ByteString getNameBytes() {
        Object obj = this.name;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.name = copyFromUtf8;
        return copyFromUtf8;
    }
}
