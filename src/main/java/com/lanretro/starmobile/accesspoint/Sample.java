/*
 * Decodes and encodes a lite protocol buffer message holding a timestamp, a string label, a nested
 * Details, two doubles, a float and a repeated list of nested Group messages. Envelope carries it
 * as its field 1. The parsing constructor reads tags until end of input and records each optional
 * field in presenceBits. It merges a repeated Details field into the earlier one through a
 * builder, and it appends Groups to a list that it seals read-only afterwards. getSerializedSize
 * caches its total, and writeTo fills that cache before writing fields 1 to 7 in ascending order.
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

public final class Sample extends GeneratedMessageLite implements RecordOrBuilder {
    public static Parser<Sample> parser = new ApResponseParser();
    private static final Sample defaultInstance = new Sample();
    /**
     * Field 1, an unsigned 64-bit varint stored in a signed long.
     */
    long timestamp;
    float ratio;
    Object label;
    List<Group> groups;
    /**
     * Field 3. It is Details' default instance until parsed, and bit 0x4 tells whether it was
     * present.
     */
    Details details;
    double score;
    double weight;
    /**
     * 0x1 marks timestamp, 0x2 label, 0x4 details, 0x8 score, 0x10 weight and 0x20 ratio. groups
     * has no bit.
     */
    int presenceBits;

    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance.initFields();
    }

    private Sample() {
    }

    private Sample(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        // Nonzero once groups has been replaced by a fresh ArrayList in this parse.
        int mutableBitGroups = 0;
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
                    // Unknown fields are consumed into a discarded stream and do not survive a
                    // round trip.
                    if (!parseUnknownField(input, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                case 8: {
                    this.presenceBits |= 0x00000001;
                    this.timestamp = input.readUInt64();
                    break;
                }
                case 18: {
                    this.presenceBits |= 0x00000002;
                    ByteString name = input.readBytes();
                    this.label = name;
                    break;
                }
                // If Details was already read, copyToBuilder seeds a builder with it and the new
                // occurrence is merged in. The bit is set only after the nested read succeeds.
                case 26: {
                    ApMessageBuilder child = null;
                    if ((this.presenceBits & 0x00000004) == 0x00000004) {
                        child = this.details.copyToBuilder();
                    }
                    this.details = input.readMessage(Details.parser, extensionRegistry);
                    if (child != null) {
                        child.mergeFromMessage(this.details);
                        this.details = child.buildPartialMessage();
                    }
                    this.presenceBits |= 0x00000004;
                    break;
                }
                // Tag 33 is field 4 with the 64-bit fixed wire type, (4 << 3) | 1, read as eight
                // little-endian bytes. Tag 41 below is field 5 in the same form.
                case 33: {
                    this.presenceBits |= 0x00000008;
                    this.score = input.readDouble();
                    break;
                }
                case 41: {
                    this.presenceBits |= 0x00000010;
                    this.weight = input.readDouble();
                    break;
                }
                // Tag 53 is field 6 with the 32-bit fixed wire type, four bytes.
                case 53: {
                    this.presenceBits |= 0x00000020;
                    this.ratio = input.readFloat();
                    break;
                }
                // Each tag 58 appends one parsed Group, so duplicates are kept in wire order.
                case 58: {
                    if ((mutableBitGroups & 0x00000040) != 0x00000040) {
                        this.groups = new ArrayList<Group>();
                        mutableBitGroups |= 0x00000040;
                    }
                    this.groups.add(input.readMessage(Group.parser, extensionRegistry));
                    break;
                }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Sealed even on failure, so the message attached to the exception has a read-only
            // groups list.
            if ((mutableBitGroups & 0x00000040) == 0x00000040) {
                this.groups = Collections.unmodifiableList(this.groups);
            }
            makeExtensionsImmutable();
        }
    }

    // Package-level access to the private constructor.
    Sample(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
        throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private Sample(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    // Package-level access to the private constructor.
    Sample(GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    public static RecordBuilder newBuilder() {
        return new RecordBuilder();
    }

    /**
     * Seeds a new builder with prototype through mergeRecord.
     */
    public static RecordBuilder newBuilder(Sample prototype) {
        return new RecordBuilder().mergeRecord(prototype);
    }

    public static Sample getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Encodes a String label once and caches the ByteString in the field.
     */
    private ByteString getLabelBytes() {
        Object ref = label;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            label = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Defaults only. Presence bits stay clear, so none of these values is written until marked.
     */
    private void initFields() {
        this.timestamp = 0L;
        this.label = "";
        this.details = Details.getDefaultInstance();
        this.score = 0D;
        this.weight = 0D;
        this.ratio = 0F;
        this.groups = Collections.emptyList();
    }

    /**
     * Used by toBuilder, and by Envelope when a second Sample occurrence must be merged into the
     * first.
     */
    public RecordBuilder copyToBuilder() {
        return new RecordBuilder().mergeRecord(this);
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if ((this.presenceBits & 0x00000001)
                == 0x00000001) {
            // Example: timestamp 200 takes 1 tag byte + 2 varint bytes = 3.
            size += CodedOutputStream
                    .computeUInt64Size(1, this.timestamp);
        }
        if ((this.presenceBits & 0x00000002)
                == 0x00000002) {
            size += CodedOutputStream
                    .computeBytesSize(2, getLabelBytes());
        }
        if ((this.presenceBits & 0x00000004)
                == 0x00000004) {
            size += CodedOutputStream
                    .computeMessageSize(3, this.details);
        }
        if ((this.presenceBits & 0x00000008)
                == 0x00000008) {
            // A double is 1 tag byte + 8 = 9 bytes whatever its value. The float below is 5.
            size += CodedOutputStream
                    .computeDoubleSize(4, this.score);
        }
        if ((this.presenceBits & 0x00000010)
                == 0x00000010) {
            size += CodedOutputStream
                    .computeDoubleSize(5, this.weight);
        }
        if ((this.presenceBits & 0x00000020)
                == 0x00000020) {
            size += CodedOutputStream
                    .computeFloatSize(6, this.ratio);
        }
        // Each Group adds a tag byte, a length varint and its own cached size. Computing it here
        // fills the nested caches.
        for (int i = 0; i < this.groups.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(7, this.groups.get(i));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<Sample> getParserForType() {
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
        return new RecordBuilder();
    }

    @Override
    public MessageLite.Builder toBuilder() {
        return copyToBuilder();
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
        // Fills this message's size cache and the nested ones, so writeMessage has every length
        // prefix ready.
        getSerializedSize();
        if ((this.presenceBits & 0x00000001) == 0x00000001) {
            output.writeUInt64(1, this.timestamp);
        }
        if ((this.presenceBits & 0x00000002) == 0x00000002) {
            output.writeBytes(2, getLabelBytes());
        }
        if ((this.presenceBits & 0x00000004) == 0x00000004) {
            output.writeMessage(3, this.details);
        }
        if ((this.presenceBits & 0x00000008) == 0x00000008) {
            output.writeDouble(4, this.score);
        }
        if ((this.presenceBits & 0x00000010) == 0x00000010) {
            output.writeDouble(5, this.weight);
        }
        if ((this.presenceBits & 0x00000020) == 0x00000020) {
            output.writeFloat(6, this.ratio);
        }
        for (int i = 0; i < this.groups.size(); i++) {
            output.writeMessage(7, this.groups.get(i));
        }
    }
}
