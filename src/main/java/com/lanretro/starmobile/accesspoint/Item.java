/*
 * Represents an optional key and value, both strings, plus a repeated list of nested Flags
 * messages, and reads and writes them as lite protocol buffer bytes. Parsing fills key and value
 * with raw ByteStrings and fills flags with a list built on first use and sealed read-only after
 * the loop. The size method and writeTo handle fields 1 to 3 in ascending order, and the computed
 * size is cached.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Item extends GeneratedMessageLite implements ItemOrBuilder {
    public static Parser<Item> parser = new ItemParser();
    private static final Item defaultInstance = new Item();
    List<Flags> flags;
    /**
     * Field 2. It is the String default until converted, or the ByteString read from the wire.
     */
    Object value;
    Object key;
    /**
     * 0x1 marks key and 0x2 marks value. flags has no bit and is written whenever it has elements.
     */
    int presenceBits;

    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance.initFields();
    }

    private Item() {
    }

    private Item(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        // Nonzero once flags has been replaced by a fresh ArrayList, which the finally block
        // checks before wrapping it.
        int mutableBitFlags = 0;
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
                    // Unknown fields are consumed and dropped, and a false result ends parsing.
                    if (!parseUnknownField(input, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                // Field 1. The bytes are stored as read, with no UTF-8 check at this point.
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
                // Each tag 26 appends one Flags, parsed from its length-prefixed slice of the
                // input.
                case 26: {
                    if ((mutableBitFlags & 0x00000004) != 0x00000004) {
                        this.flags = new ArrayList<Flags>();
                        mutableBitFlags |= 0x00000004;
                    }
                    this.flags.add(input.readMessage(Flags.parser, extensionRegistry));
                    break;
                }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Sealed even on failure, so the message attached to the exception cannot be altered
            // through this list.
            if ((mutableBitFlags & 0x00000004) == 0x00000004) {
                this.flags = Collections.unmodifiableList(this.flags);
            }
            makeExtensionsImmutable();
        }
    }

    // Package-level access to the private constructor.
    Item(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
        throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private Item(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    // Package-level access to the private constructor.
    Item(GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    public static Item getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * A String key is encoded once and cached back in the field. getValueBytes below does the same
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
     * Defaults without presence bits, so an untouched Item serializes to zero bytes.
     */
    private void initFields() {
        this.key = "";
        this.value = "";
        this.flags = Collections.emptyList();
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if ((this.presenceBits & 0x00000001)
                == 0x00000001) {
            // Example: key "id" present gives 1 tag + 1 length + 2 = 4 bytes.
            size += CodedOutputStream
                    .computeBytesSize(1, getKeyBytes());
        }
        if ((this.presenceBits & 0x00000002)
                == 0x00000002) {
            size += CodedOutputStream
                    .computeBytesSize(2, getValueBytes());
        }
        // Each Flags element adds its tag byte, length varint and its own cached size.
        for (int i = 0; i < this.flags.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(3, this.flags.get(i));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<Item> getParserForType() {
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
        return new ItemBuilder();
    }

    @Override
    public MessageLite.Builder toBuilder() {
        return new ItemBuilder().mergeMessage(this);
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
        // Fills the cached sizes first, since writeMessage needs each nested Flags size for its
        // length prefix.
        getSerializedSize();
        if ((this.presenceBits & 0x00000001) == 0x00000001) {
            output.writeBytes(1, getKeyBytes());
        }
        if ((this.presenceBits & 0x00000002) == 0x00000002) {
            output.writeBytes(2, getValueBytes());
        }
        for (int i = 0; i < this.flags.size(); i++) {
            output.writeMessage(3, this.flags.get(i));
        }
    }
}
