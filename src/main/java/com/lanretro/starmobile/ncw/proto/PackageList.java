/*
 * Protocol buffer lite message with two optional strings (fields 1 and 2) and a repeated int32
 * list, codes (field 3). The stream constructor accepts codes both as one value per tag and packed
 * into one length-delimited run. Both forms append to a single list, which is made unmodifiable
 * once parsing ends. On output the codes are written only in packed form. getSerializedSize
 * measures the packed payload into packedSize, and writeTo must call it first because it writes
 * that length before the values. Only packageName has to be present for isInitialized to succeed.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PackageList extends
        com.google.protobuf.GeneratedMessageLite
        implements EntryOrBuilder {
    public static Parser<PackageList> PARSER = new EntryParser();

    private static final PackageList defaultInstance = new PackageList();

    static {
        defaultInstance.initFields();
    }

    private PackageList() {
    }

    private PackageList(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        boolean done = false;
        // Local bit 4 records that codes has been replaced by a fresh mutable list during this
        // parse; it is kept apart from the presence bits in bitField.
        int mutableBitField = 0;
        try {
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        bitField |= 1;
                        packageName = input.readBytes();
                        break;
                    case 18:
                        bitField |= 2;
                        sourceUrl = input.readBytes();
                        break;
                    case 24:
                        // Unpacked form (tag 24, one varint per tag). The list is created on the
                        // first value, so nothing is ever added to the empty list set by
                        // initFields.
                        if ((mutableBitField & 4) != 4) {
                            codes = new ArrayList<>();
                            mutableBitField |= 4;
                        }
                        codes.add(Integer.valueOf(input.readInt32()));
                        break;
                    // Tag 26 is field 3 length-delimited. pushLimit caps reading at the varint
                    // length, values are read until that limit is used up, and popLimit restores
                    // the outer bound. An empty run allocates no list, and values follow any codes
                    // already read in unpacked form.
                    case 26: {
                        // packed encoding of the codes
                        int limit = input.pushLimit(input.readRawVarint32());
                        if ((mutableBitField & 4) != 4 && input.getBytesUntilLimit() > 0) {
                            codes = new ArrayList<>();
                            mutableBitField |= 4;
                        }
                        while (input.getBytesUntilLimit() > 0) {
                            codes.add(Integer.valueOf(input.readInt32()));
                        }
                        input.popLimit(limit);
                        break;
                    }
                    default:
                        // Unknown tags are consumed into a throwaway stream and not kept; a false
                        // return ends the loop.
                        if (!parseUnknownField(input, com.google.protobuf.CodedOutputStream.newInstance(com.google.protobuf.ByteString.newOutput()), extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Both failure paths attach the partly filled message to the exception before
            // rethrowing.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // This runs on success and on failure, so the list is read-only even on a partial
            // message attached to an exception.
            if ((mutableBitField & 4) == 4) {
                codes = Collections.unmodifiableList(codes);
            }
            makeExtensionsImmutable();
        }
    }

    PackageList(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private PackageList(com.google.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    PackageList(com.google.protobuf.GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    public static PackageList getDefaultInstance() {
        return defaultInstance;
    }

    public static EntryBuilder newBuilder() {
        return EntryBuilder.create();
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    int bitField;
    Object packageName;

    /**
     * A String is encoded to UTF-8 once and the ByteString is cached back into packageName;
     * sourceUrl below works the same way.
     */
    private com.google.protobuf.ByteString getPackageNameBytes() {
        Object ref = packageName;
        if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) packageName);
            packageName = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    Object sourceUrl;

    private com.google.protobuf.ByteString getSourceUrlBytes() {
        Object ref = sourceUrl;
        if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) sourceUrl);
            sourceUrl = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * After parsing, this holds an unmodifiable list, or the empty list from initFields when no
     * codes came in.
     */
    public List<Integer> codes;

    private void initFields() {
        packageName = "";
        sourceUrl = "";
        codes = java.util.Collections.emptyList();
    }

    public final boolean hasPackageName() {
        return ((bitField & 1) == 1);
    }

    /**
     * Byte length of the packed codes payload. getSerializedSize sets it and writeTo reads it; it
     * stays -1 until sizes are computed.
     */
    private int packedSize = -1;
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        if (!hasPackageName()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Required: this fills packedSize, and the length prefix below depends on it.
        getSerializedSize();
        if (((bitField & 1) == 1)) {
            output.writeBytes(1, getPackageNameBytes());
        }
        if (((bitField & 2) == 2)) {
            output.writeBytes(2, getSourceUrlBytes());
        }
        // 26 is the tag for field 3 packed. It is written only when there are codes, matching the
        // size count, so an empty list emits nothing.
        if (codes.size() > 0) {
            output.writeRawVarint32(26);
            output.writeRawVarint32(packedSize);
        }
        for (int i = 0; i < codes.size(); i++) {
            output.writeInt32NoTag(codes.get(i));
        }
    }

    private int memoizedSerializedSize = -1;

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (((bitField & 1) == 1)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(1, getPackageNameBytes());
        }
        if (((bitField & 2) == 2)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(2, getSourceUrlBytes());
        }
        {
            // Example: codes [1, 300] gives dataSize 1 + 2 = 3, and with a one-byte tag and a
            // one-byte length the field takes 5 bytes; a negative value takes 10 bytes as a
            // varint.
            int dataSize = 0;
            for (int i = 0; i < codes.size(); i++) {
                dataSize += com.google.protobuf.CodedOutputStream
                        .computeInt32SizeNoTag(codes.get(i));
            }
            size += dataSize;
            if (!codes.isEmpty()) {
                // One byte for tag 26, which fits in a single varint byte.
                size += 1;
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32SizeNoTag(dataSize);
            }
            packedSize = dataSize;
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        // Returns a fresh builder with this message passed to mergeEntry.
        return newBuilder().mergeEntry(this);
    }

    @Override
    public final com.google.protobuf.Parser<PackageList> getParserForType() {
        return PARSER;
    }

}
