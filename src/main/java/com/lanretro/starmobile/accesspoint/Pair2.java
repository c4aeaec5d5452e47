/*
 * Holds an optional key and an optional value, both strings, and reads and writes them as fields 1
 * and 2 of a lite protocol buffer message. Group keeps a list of them. Parsed values stay as raw
 * ByteStrings, while defaults are Strings that the private helpers encode and cache on first size
 * or write. The size is memoized, so fields must not change once it has been asked for.
 */
package com.lanretro.starmobile.accesspoint;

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

public final class Pair2 extends GeneratedMessageLite implements LabelOrBuilder {
    public static Parser<Pair2> parser = new LabelParser();
    private static final Pair2 defaultInstance = new Pair2();
    Object value;
    Object key;
    /**
     * 0x1 marks key and 0x2 marks value.
     */
    int presenceBits;

    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance.initFields();
    }

    private Pair2() {
    }

    private Pair2(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        try {
            initFields();

            boolean done = false;

            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    done = true;
                    break;
                default:
                    // Unknown fields are read and dropped, and a false result ends the loop.
                    if (!parseUnknownField(input, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                // Tag 10 is field 1 and tag 18 is field 2, both length-delimited. A repeated
                // occurrence replaces the earlier value.
                case 10: {
                    this.presenceBits |= 0x00000001;
                    this.key = input.readBytes();
                    break;
                }
                case 18: {
                    this.presenceBits |= 0x00000002;
                    this.value = input.readBytes();
                    break;
                }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    // Package-level access to the private constructor.
    Pair2(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
        throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private Pair2(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    // Package-level access to the private constructor.
    Pair2(GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    public static Pair2 getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Encodes a String key once and stores the ByteString back. getValueBytes below does the same
     * for value.
     */
    private ByteString getKeyBytes() {
        Object ref = key;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            key = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private ByteString getValueBytes() {
        Object ref = value;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            value = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * String defaults with no presence bits, so a fresh Pair2 serializes to zero bytes.
     */
    private void initFields() {
        this.key = "";
        this.value = "";
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Example: key "k" and value "abc" both present give (1+1+1) + (1+1+3) = 8 bytes.
        if ((this.presenceBits & 0x00000001)
                == 0x00000001) {
            size += CodedOutputStream
                    .computeBytesSize(1, getKeyBytes());
        }
        if ((this.presenceBits & 0x00000002)
                == 0x00000002) {
            size += CodedOutputStream
                    .computeBytesSize(2, getValueBytes());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<Pair2> getParserForType() {
        return parser;
    }

    @Override
    public boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public MessageLite.Builder newBuilderForType() {
        return new LabelBuilder();
    }

    @Override
    public MessageLite.Builder toBuilder() {
        // Returns a builder pre-filled from this instance through mergeLabel.
        return new LabelBuilder().mergeLabel(this);
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
        // Calculates and caches the size before the fields are written.
        getSerializedSize();
        if ((this.presenceBits & 0x00000001) == 0x00000001) {
            output.writeBytes(1, getKeyBytes());
        }
        if ((this.presenceBits & 0x00000002) == 0x00000002) {
            output.writeBytes(2, getValueBytes());
        }
    }
}
