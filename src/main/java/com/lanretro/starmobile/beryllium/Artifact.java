/*
 * Holds a protocol buffer message with an unsigned 32-bit size (field 1) and a nested Digest
 * (field 2). The private parsing constructor reads these from a CodedInputStream, and writeTo
 * writes them back. Each field has a presence bit in bitField0: 0x1 for size and 0x2 for digest.
 * getSerializedSize, writeTo and the has methods look at these bits rather than at the field
 * values. The serialized size and the initialization result are worked out on first use and cached
 * in the two memoized fields, where -1 means not yet computed. The message counts as initialized
 * once size is present; the digest is not checked.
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

public final class Artifact extends GeneratedMessageLite implements PageIndexOrBuilder {
    public static Parser<Artifact> parser = new PageIndexParser();

    private static final Artifact defaultInstance;

    /**
     * Holds the result of getSerializedSize; it is -1 until the first call, and later calls return
     * the stored value without recomputing.
     */
    private int memoizedSerializedSize;

    /**
     * Caches the answer of isInitialized: -1 means unknown, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized;

    private Artifact() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    private Artifact(final CodedInputStream input, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        // Reads fields until the end tag or an unknown field that cannot be skipped
        boolean b = false;
        try {
            while (!b) {
                final int tag = input.readTag();
                switch (tag) {
                    default: {
                        // An unrecognized field is copied into a throwaway stream that is never
                        // kept, so its bytes are dropped from this message and are not written out
                        // again by writeTo.
                        if (this.parseUnknownField(input, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistryLite, tag)) {
                            continue;
                        }
                        b = true;
                        continue;
                    }
                    case 0: {
                        b = true;
                        continue;
                    }
                    // Tag 8 is field 1 with wire type 0 (varint): (1 << 3) | 0 = 8.
                    case 8: {
                        this.bitField0 |= 0x1;
                        this.size = input.readUInt32();
                        continue;
                    }
                    // Tag 18 is field 2 with wire type 2 (length-delimited): (2 << 3) | 2 = 18.
                    // The presence bit is set whether or not a merge happened.
                    case 18: {
                        // A repeated occurrence is merged into the digest read before
                        BlobRecordBuilder builder = null;
                        if ((this.bitField0 & 0x2) == 0x2) {
                            builder = this.digest.copyToBuilder();
                        }
                        this.digest = input.readMessage(Digest.parser, extensionRegistryLite);
                        if (builder != null) {
                            builder.mergeBlobRecord(this.digest);
                            this.digest = builder.buildRecord();
                        }
                        this.bitField0 |= 0x2;
                        continue;
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException ex) {
            // The partially filled message travels with the exception, so a caller can see what
            // was read before the failure.
            throw ex.setUnfinishedMessage(this);
        }
        catch (IOException ex2) {
            // Other I/O failures are rewrapped, so callers only have to handle
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(ex2.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            this.makeExtensionsImmutable();
        }
    }

    /**
     * Package-visible route to the private parsing constructor; the byte argument is ignored and
     * only tells the two signatures apart.
     */
    Artifact(final CodedInputStream input, final ExtensionRegistryLite extensionRegistryLite, final byte unused) throws InvalidProtocolBufferException {
        this(input, extensionRegistryLite);
    }

    private Artifact(final GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * Package-visible route to the private builder constructor; the byte argument is ignored.
     */
    Artifact(final GeneratedMessageLite.Builder builder, final byte unused) {
        this(builder);
    }

    public static Artifact getDefaultInstance() {
        return Artifact.defaultInstance;
    }

    private void initFields() {
        this.size = 0;
        this.digest = Digest.getDefaultInstance();
    }

    public static PageIndexBuilder newBuilder() {
        return new PageIndexBuilder();
    }

    public final boolean hasSize() {
        return (this.bitField0 & 0x1) == 0x1;
    }

    public final boolean hasDigest() {
        return (this.bitField0 & 0x2) == 0x2;
    }

    public final MessageLite getDefaultInstanceForType() {
        return Artifact.defaultInstance;
    }

    public final Parser<Artifact> getParserForType() {
        return Artifact.parser;
    }

    /**
     * Example: size = 300 with no digest gives 1 tag byte plus 2 varint bytes, so 3. A field whose
     * bit is clear adds nothing, even if it holds a non-zero value.
     */
    public final int getSerializedSize() {
        final int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bitField0 & 0x1) == 0x1) {
            size2 = (0 + CodedOutputStream.computeUInt32Size(1, this.size));
        }
        int size3 = size2;
        if ((this.bitField0 & 0x2) == 0x2) {
            size3 = size2 + CodedOutputStream.computeMessageSize(2, this.digest);
        }
        return this.memoizedSerializedSize = size3;
    }

    /**
     * Only size is required, so a message parsed without field 1 reports false here even if it has
     * a digest.
     */
    public final boolean isInitialized() {
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized != -1) {
            return memoizedIsInitialized == 1;
        }
        if (!this.hasSize()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public final MessageLite.Builder newBuilderForType() {
        return new PageIndexBuilder();
    }

    public final MessageLite.Builder toBuilder() {
        return new PageIndexBuilder().mergePageIndex(this);
    }

    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public final void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        // Computes and caches the size before any bytes are written; the returned value is not
        // used here.
        this.getSerializedSize();
        if ((this.bitField0 & 0x1) == 0x1) {
            codedOutputStream.writeUInt32(1, this.size);
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            codedOutputStream.writeMessage(2, this.digest);
        }
    }

    static {
        // The default instance has size 0, the empty default Digest and no presence bits, so
        // hasSize and hasDigest both return false on it.
        final Artifact instance = new Artifact();
        instance.initFields();
        defaultInstance = instance;
    }

    int bitField0;
    public int size;
    public Digest digest;
}
