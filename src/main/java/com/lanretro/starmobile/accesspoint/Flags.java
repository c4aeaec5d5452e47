/*
 * Carries a repeated list of byte strings and two optional booleans, and converts them to and from
 * lite protocol buffer bytes. The parsing constructor appends each field 1 occurrence to a list it
 * creates on first use and seals read-only afterwards. It also records the booleans' presence in
 * presenceBits. getSerializedSize and writeTo walk the same fields in the same order, and the size
 * is cached for writeTo and for enclosing Item messages.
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

public final class Flags extends GeneratedMessageLite implements FlagsOrBuilder {
    public static Parser<Flags> parser = new FlagsParser();
    private static final Flags defaultInstance = new Flags();
    /**
     * Field 1, repeated. It is an immutable empty list until the first element is parsed.
     */
    List<ByteString> tags;
    boolean enabled;
    boolean visible;
    /**
     * 0x1 marks visible (field 2) and 0x2 marks enabled (field 3). tags has no bit.
     */
    int presenceBits;

    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance.initFields();
    }

    private Flags() {
    }

    private Flags(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        // Nonzero once tags has been replaced by a fresh ArrayList in this parse. That tells the
        // finally block to wrap it.
        int mutableBitTags = 0;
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
                    if (!parseUnknownField(input, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                // Every tag 10 appends, so duplicate byte strings are kept in wire order.
                case 10: {
                    if ((mutableBitTags & 0x00000001) != 0x00000001) {
                        this.tags = new ArrayList<ByteString>();
                        mutableBitTags |= 0x00000001;
                    }
                    this.tags.add(input.readBytes());
                    break;
                }
                // Tag 16 is field 2 with the varint wire type. readBool treats any nonzero varint
                // as true.
                case 16: {
                    this.presenceBits |= 0x00000001;
                    this.visible = input.readBool();
                    break;
                }
                case 24: {
                    this.presenceBits |= 0x00000002;
                    this.enabled = input.readBool();
                    break;
                }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs even when parsing fails, so the unfinished message also exposes a read-only
            // list.
            if ((mutableBitTags & 0x00000001) == 0x00000001) {
                this.tags = Collections.unmodifiableList(this.tags);
            }
            makeExtensionsImmutable();
        }
    }

    // Package-level access to the private constructor.
    Flags(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
        throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private Flags(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    // Package-level access to the private constructor.
    Flags(GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    public static Flags getDefaultInstance() {
        return defaultInstance;
    }

    private void initFields() {
        this.tags = Collections.emptyList();
        this.visible = false;
        this.enabled = false;
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        {
            // Example: tags of 3 and 0 bytes give (1+3) + (1+0) = 5 data bytes, plus 2 tag bytes,
            // for 7.
            int dataSize = 0;
            for (int i = 0; i < this.tags.size(); i++) {
                dataSize += CodedOutputStream
                    .computeBytesSizeNoTag(this.tags.get(i));
            }
            size += dataSize;
            size += 1 * this.tags.size();
        }
        if ((this.presenceBits & 0x00000001)
                == 0x00000001) {
            // A present bool costs 2 bytes, one tag byte and one value byte, whether it is true or
            // false.
            size += CodedOutputStream
                    .computeBoolSize(2, this.visible);
        }
        if ((this.presenceBits & 0x00000002)
                == 0x00000002) {
            size += CodedOutputStream
                    .computeBoolSize(3, this.enabled);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<Flags> getParserForType() {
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
        return new FlagsBuilder();
    }

    @Override
    public MessageLite.Builder toBuilder() {
        return new FlagsBuilder().mergeMessage(this);
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
        getSerializedSize();
        // Written in ascending field order to match the size computation. Booleans go out only
        // when their bit is set, even if they are false.
        for (int i = 0; i < this.tags.size(); i++) {
            output.writeBytes(1, this.tags.get(i));
        }
        if ((this.presenceBits & 0x00000001) == 0x00000001) {
            output.writeBool(2, this.visible);
        }
        if ((this.presenceBits & 0x00000002) == 0x00000002) {
            output.writeBool(3, this.enabled);
        }
    }
}
