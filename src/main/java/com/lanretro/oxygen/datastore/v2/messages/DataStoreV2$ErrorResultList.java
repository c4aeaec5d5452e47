/*
 * Holds a repeated list of error result messages under field 1 and handles its protocol buffer
 * encoding. The stream constructor reads each length-delimited entry through the element type's
 * PARSER and appends it, allocating the list lazily on the first entry and freezing it as
 * unmodifiable once parsing ends. The list accessors hand out that list itself rather than a copy,
 * while size computation and writing walk it in order, so entries are emitted in the order they
 * are stored. Builders and the static parse methods are the ways to obtain instances besides the
 * shared empty default.
 */
package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataStoreV2$ErrorResultList extends
        GeneratedMessage implements
        DataStoreV2$ErrorResultListOrBuilder {
    DataStoreV2$ErrorResultList(GeneratedMessage.Builder<?> builder)
       {
      super(builder);
      // Keeps the builder's unknown fields so they are written back out unchanged.
      this.unknownFields = builder.getUnknownFields();
    }
    private DataStoreV2$ErrorResultList(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final DataStoreV2$ErrorResultList defaultInstance = new DataStoreV2$ErrorResultList(true);

    static {
      // The default instance gets the immutable empty list, so its getters report zero entries and
      // it serializes to zero bytes.
      defaultInstance.entityError_ = Collections.emptyList();
    }

    public static DataStoreV2$ErrorResultList getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public final DataStoreV2$ErrorResultList getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    DataStoreV2$ErrorResultList(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {

      // Starts with the immutable empty list; a real ArrayList is made only when an entry appears,
      // so a message with no entries allocates no list.
      entityError_ = Collections.emptyList();
      // Bit 0 records whether entityError_ now holds a freshly allocated, still mutable list.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Unrecognized tags are kept in unknownFields; a false result stops the loop.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1, length-delimited (1 << 3 | 2); each occurrence adds one entry, so
          // three such records give a list of three in stream order.
          case 10: {
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              entityError_ = new ArrayList<DataStoreV2$ErrorResult>();
              mutable_bitField0_ |= 0x00000001;
            }
            // The nested bytes are parsed by the element type's own parser, with the same
            // extension registry.
            entityError_.add(input.readMessage(DataStoreV2$ErrorResult.PARSER, extensionRegistry));
            break;
          }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The entries read so far stay reachable through the unfinished message on the exception.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Only a list this constructor allocated is wrapped, since the empty list is already
        // immutable; doing it in finally means even the unfinished message's list cannot be
        // modified.
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          entityError_ = Collections.unmodifiableList(entityError_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return DataStoreV2.ErrorResultListDescriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return DataStoreV2.ErrorResultListFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              DataStoreV2$ErrorResultList.class, DataStoreV2$ErrorResultList$Builder.class);
    }

    public static Parser<DataStoreV2$ErrorResultList> PARSER = new ErrorResultListParser();

    @Override
    public final Parser<DataStoreV2$ErrorResultList> getParserForType() {
      return PARSER;
    }

    public static final int ENTITYERROR_FIELD_NUMBER = 1;
    List<DataStoreV2$ErrorResult> entityError_;
    @Override
    public final List<DataStoreV2$ErrorResult> getEntityErrorList() {
      // Returns the stored list, not a copy; for a parsed message it rejects changes.
      return entityError_;
    }
    @Override
    public final List<? extends DataStoreV2$ErrorResultOrBuilder>
        getEntityErrorOrBuilderList() {
      return entityError_;
    }
    @Override
    public final int getEntityErrorCount() {
      return entityError_.size();
    }
    @Override
    public final DataStoreV2$ErrorResult getEntityError(int index) {
      // An index outside 0 to getEntityErrorCount() - 1 makes the list's get throw
      // IndexOutOfBoundsException.
      return entityError_.get(index);
    }
    @Override
    public final DataStoreV2$ErrorResultOrBuilder getEntityErrorOrBuilder(
        int index) {
      return entityError_.get(index);
    }

    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // No required fields are checked here, so validation always passes; -1 means not yet
      // computed.
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
                        throws IOException {
      // Computes sizes first; writeMessage writes each entry's length prefix from its size, which
      // this call has already cached in every entry.
      getSerializedSize();
      for (int i = 0; i < entityError_.size(); i++) {
        // Each entry is written as a separate field-1 record, in list order.
        output.writeMessage(1, entityError_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    @Override
    public final int getSerializedSize() {
      int size = memoizedSerializedSize;
      // -1 means not yet computed; the cached value assumes the list does not change afterwards.
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < entityError_.size(); i++) {
        // Each entry costs a tag byte, a varint length and its own size: two entries of 8 bytes
        // each give (1 + 1 + 8) × 2 = 20.
        size += CodedOutputStream
          .computeMessageSize(1, entityError_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
      // Java serialization goes through the superclass, which substitutes the message's encoded
      // bytes.
      return super.writeReplace();
    }

    /**
     * The parse overloads all delegate to PARSER; parseDelimitedFrom expects a varint length
     * before the message bytes.
     */
    public static DataStoreV2$ErrorResultList parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DataStoreV2$ErrorResultList parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DataStoreV2$ErrorResultList parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DataStoreV2$ErrorResultList parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DataStoreV2$ErrorResultList parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static DataStoreV2$ErrorResultList parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static DataStoreV2$ErrorResultList parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static DataStoreV2$ErrorResultList parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static DataStoreV2$ErrorResultList parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static DataStoreV2$ErrorResultList parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static DataStoreV2$ErrorResultList$Builder newBuilder() { return DataStoreV2$ErrorResultList$Builder.create(); }
    @Override
    public final DataStoreV2$ErrorResultList$Builder newBuilderForType() { return newBuilder(); }
    public static DataStoreV2$ErrorResultList$Builder newBuilder(DataStoreV2$ErrorResultList prototype) {
      // Copies the prototype's entries into a fresh builder; the prototype itself stays unchanged.
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public final DataStoreV2$ErrorResultList$Builder toBuilder() { return newBuilder(this); }

    @Override
    protected final DataStoreV2$ErrorResultList$Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      // Builder attached to a parent builder, for editing this list inside an enclosing message.
      DataStoreV2$ErrorResultList$Builder builder = new DataStoreV2$ErrorResultList$Builder(parent);
      return builder;
    }
  }
