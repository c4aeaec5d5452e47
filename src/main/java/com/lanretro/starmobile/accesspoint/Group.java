/*
 * Decodes and encodes a lite protocol buffer message made of two optional strings and four
 * repeated fields: raw byte strings, and lists of nested Details, Blob and Pair2 messages. The
 * parsing constructor creates each list only when its first element arrives, tracked by a separate
 * local flag per list. The finally block turns every list it created into a read-only view,
 * whether parsing finished or failed. String fields start as String defaults and switch to UTF-8
 * ByteStrings when read or first sized. Sizes are memoized, and writeTo fills that cache before
 * writing so nested length prefixes match.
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

public final class Group extends GeneratedMessageLite implements BundleOrBuilder {
    public static Parser<Group> parser = new BundleParser();
    private static final Group defaultInstance = new Group();
    /**
     * Field 3, repeated raw bytes kept as ByteString with no UTF-8 handling.
     */
    List<ByteString> rawValues;
    /**
     * Field 2. It holds either the String default or the ByteString read from the wire.
     */
    Object displayName;
    List<Blob> blobs;
    List<Pair2> pairs;
    /**
     * 0x1 marks name and 0x2 marks displayName. The repeated fields have no presence bit and are
     * emitted whenever they are non-empty.
     */
    int presenceBits;
    List<Details> details;
    Object name;

    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance.initFields();
    }

    private Group() {
    }

    private Group(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        // One flag variable per list. Each uses the bit of its field position, but only whether it
        // is nonzero matters.
        int mutableBitRawValues = 0;
        int mutableBitDetails = 0;
        int mutableBitBlobs = 0;
        int mutableBitPairs = 0;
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
                    // Unknown tags are skipped into a discarded stream, so they do not survive a
                    // round trip.
                    if (!parseUnknownField(input, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                // Tag 10 is field 1, length-delimited. A second occurrence replaces the earlier
                // name.
                case 10: {
                    this.presenceBits |= 0x00000001;
                    this.name = input.readBytes();
                    break;
                }
                case 18: {
                    this.presenceBits |= 0x00000002;
                    this.displayName = input.readBytes();
                    break;
                }
                case 26: {
                    if ((mutableBitRawValues & 0x00000004) != 0x00000004) {
                        this.rawValues = new ArrayList<ByteString>();
                        mutableBitRawValues |= 0x00000004;
                    }
                    this.rawValues.add(input.readBytes());
                    break;
                }
                // Each tag 34 adds one Details parsed with the same extension registry. A nested
                // parse error reaches the catch below with this Group attached as the unfinished
                // message.
                case 34: {
                    if ((mutableBitDetails & 0x00000008) != 0x00000008) {
                        this.details = new ArrayList<Details>();
                        mutableBitDetails |= 0x00000008;
                    }
                    this.details.add(input.readMessage(Details.parser, extensionRegistry));
                    break;
                }
                // Tags 42 and 50 below append Blob and Pair2 messages the same way, each list
                // created on its first element.
                case 42: {
                    if ((mutableBitBlobs & 0x00000010) != 0x00000010) {
                        this.blobs = new ArrayList<Blob>();
                        mutableBitBlobs |= 0x00000010;
                    }
                    this.blobs.add(input.readMessage(Blob.parser, extensionRegistry));
                    break;
                }
                case 50: {
                    if ((mutableBitPairs & 0x00000020) != 0x00000020) {
                        this.pairs = new ArrayList<Pair2>();
                        mutableBitPairs |= 0x00000020;
                    }
                    this.pairs.add(input.readMessage(Pair2.parser, extensionRegistry));
                    break;
                }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Only lists created during this parse are wrapped. Untouched ones are still the
            // immutable empty lists from initFields.
            if ((mutableBitRawValues & 0x00000004) == 0x00000004) {
                this.rawValues = Collections.unmodifiableList(this.rawValues);
            }
            if ((mutableBitDetails & 0x00000008) == 0x00000008) {
                this.details = Collections.unmodifiableList(this.details);
            }
            if ((mutableBitBlobs & 0x00000010) == 0x00000010) {
                this.blobs = Collections.unmodifiableList(this.blobs);
            }
            if ((mutableBitPairs & 0x00000020) == 0x00000020) {
                this.pairs = Collections.unmodifiableList(this.pairs);
            }
            makeExtensionsImmutable();
        }
    }

    // Package-level access to the private constructor.
    Group(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
        throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private Group(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    // Package-level access to the private constructor.
    Group(GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    public static BundleBuilder newBuilder() {
        return new BundleBuilder();
    }

    public static Group getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Encodes a String name to UTF-8 once and stores the ByteString back, so size and write see
     * the same bytes. A parsed value is already a ByteString and is returned as it is.
     */
    private ByteString getNameBytes() {
        Object ref = name;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            name = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private ByteString getDisplayNameBytes() {
        Object ref = displayName;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            displayName = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Presence bits are left clear, so these defaults are never serialized unless a field is later
     * marked present.
     */
    private void initFields() {
        this.name = "";
        this.displayName = "";
        this.rawValues = Collections.emptyList();
        this.details = Collections.emptyList();
        this.blobs = Collections.emptyList();
        this.pairs = Collections.emptyList();
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if ((this.presenceBits & 0x00000001)
                == 0x00000001) {
            size += CodedOutputStream
                    .computeBytesSize(1, getNameBytes());
        }
        if ((this.presenceBits & 0x00000002)
                == 0x00000002) {
            size += CodedOutputStream
                    .computeBytesSize(2, getDisplayNameBytes());
        }
        {
            // Example: rawValues of 4 and 130 bytes give (1+4) + (2+130) = 137 data bytes, since a
            // length of 130 needs a two-byte varint. Adding 2 tag bytes gives 139.
            int dataSize = 0;
            for (int i = 0; i < this.rawValues.size(); i++) {
                dataSize += CodedOutputStream
                    .computeBytesSizeNoTag(this.rawValues.get(i));
            }
            size += dataSize;
            size += 1 * this.rawValues.size();
        }
        // Each nested message costs its tag byte, a varint of its size and the size itself.
        // Calling computeMessageSize here also fills the nested caches.
        for (int i = 0; i < this.details.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(4, this.details.get(i));
        }
        for (int i = 0; i < this.blobs.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(5, this.blobs.get(i));
        }
        for (int i = 0; i < this.pairs.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(6, this.pairs.get(i));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<Group> getParserForType() {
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
        return new BundleBuilder();
    }

    @Override
    public MessageLite.Builder toBuilder() {
        return newBuilder().mergeBundle(this);
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
        // Fills the size caches of this Group and its nested messages before any length prefix is
        // written.
        getSerializedSize();
        if ((this.presenceBits & 0x00000001) == 0x00000001) {
            output.writeBytes(1, getNameBytes());
        }
        if ((this.presenceBits & 0x00000002) == 0x00000002) {
            output.writeBytes(2, getDisplayNameBytes());
        }
        // Repeated fields are written in list order after the optional strings, following the same
        // ascending field order as the size computation.
        for (int i = 0; i < this.rawValues.size(); i++) {
            output.writeBytes(3, this.rawValues.get(i));
        }
        for (int i = 0; i < this.details.size(); i++) {
            output.writeMessage(4, this.details.get(i));
        }
        for (int i = 0; i < this.blobs.size(); i++) {
            output.writeMessage(5, this.blobs.get(i));
        }
        for (int i = 0; i < this.pairs.size(); i++) {
            output.writeMessage(6, this.pairs.get(i));
        }
    }
}
