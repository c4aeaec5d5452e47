/*
 * Converts a message holding one optional bytes field to and from the protocol buffer lite wire
 * format. The parsing constructor fills data and its presence bit from a CodedInputStream.
 * getSerializedSize and writeTo emit field 1 only when that bit is set, so an instance whose field
 * was never read writes nothing. The serialized size is computed once and cached, and writeTo
 * relies on that cache being filled before any bytes go out.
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

public final class Blob extends GeneratedMessageLite implements BlobOrBuilder {
    public static Parser<Blob> parser = new BlobParser();
    /**
     * Shared empty instance. The static block below gives it an empty data value, because the
     * no-argument constructor leaves data null.
     */
    private static final Blob defaultInstance = new Blob();
    ByteString data;
    /**
     * Bit 0x1 records whether field 1 was present. Presence is tracked apart from the value, so an
     * empty byte string that was actually sent is still written back.
     */
    int presenceBits;

    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed, and any other value is returned as it is. So data and
     * presenceBits must not change after the first size call.
     */
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance.data = ByteString.EMPTY;
    }

    private Blob() {
    }

    private Blob(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        try {
            this.data = ByteString.EMPTY;

            boolean done = false;

            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    done = true;
                    break;
                default:
                    // An unknown tag is read into a stream that is then dropped, so its content is
                    // skipped and never written again. A false result ends the loop just as tag 0
                    // does.
                    if (!parseUnknownField(input, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                // Tag 10 is field 1 with the length-delimited wire type, (1 << 3) | 2. A second
                // occurrence overwrites the earlier value.
                case 10: {
                    this.presenceBits |= 0x00000001;
                    ByteString item = input.readBytes();
                    this.data = item;
                    break;
                }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached, so a caller can inspect what was read before
            // the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    // Package-level access to the private constructor.
    Blob(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
        throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private Blob(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    // Package-level access to the private constructor.
    Blob(GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    public static Blob getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if ((this.presenceBits & 0x00000001)
                == 0x00000001) {
            // For 3 bytes of data this is 1 tag byte + 1 length byte + 3 = 5.
            size += CodedOutputStream
                    .computeBytesSize(1, this.data);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<Blob> getParserForType() {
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
        return new BlobBuilder();
    }

    @Override
    public MessageLite.Builder toBuilder() {
        return new BlobBuilder().mergeMessage(this);
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
        // Called only for its side effect of caching the size before anything is written.
        getSerializedSize();
        if ((this.presenceBits & 0x00000001) == 0x00000001) {
            output.writeBytes(1, this.data);
        }
    }
}
