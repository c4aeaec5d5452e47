/*
 * Holds one error record of the data store protocol: an optional entity identifier carried as
 * UTF-8 bytes and an optional unsigned status code, encoded with protocol buffers. Instances come
 * either from a builder or from the stream constructor, which reads tags until the input ends and
 * records each field's presence in bitField0_. Getters, serialization and size computation all
 * consult those presence bits, so a field that was never set is neither reported by its has-method
 * nor written. The identifier is kept in whichever form, String or ByteString, was last asked for,
 * and converted lazily.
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

public final class DataStoreV2$ErrorResult extends
        GeneratedMessage implements
        DataStoreV2$ErrorResultOrBuilder {
    // Use DataStoreV2$ErrorResult.newBuilder() to construct.
    DataStoreV2$ErrorResult(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Unknown fields captured by the builder are kept so that re-serializing preserves fields
        // this type does not define.
        this.unknownFields = builder.getUnknownFields();
    }
    private DataStoreV2$ErrorResult(boolean noInit) {
      // Used only for the shared default instance; fields stay unassigned until the static block
      // calls initFields.
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared empty message returned by getDefaultInstance; its presence bits are all zero and its
     * unknown set is empty, so it reports no fields and serializes to zero bytes.
     */
    private static final DataStoreV2$ErrorResult defaultInstance = new DataStoreV2$ErrorResult(true);

    static {
      defaultInstance.initFields();
    }

    public static DataStoreV2$ErrorResult getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public final DataStoreV2$ErrorResult getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    DataStoreV2$ErrorResult(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {

      // Defaults are set first so that fields missing from the input read as the empty string and
      // 0.
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag packs field number and wire type as (number << 3) | type; readTag returns 0 at
          // the end of input, which ends the loop.
          int tag = input.readTag();
          switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Fields this type does not know are kept in unknownFields; a false result, such as
            // for an end-group tag, stops parsing.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2, length-delimited: 1 << 3 | 2. The raw bytes are
          // stored and decoded as UTF-8 only when getEntityId is called.
          case 10: {
            bitField0_ |= 0x00000001;
            entityId_ = input.readBytes();
            break;
          }
          // Tag 16 is field 2 with wire type 0, a varint: 2 << 3 | 0.
          case 16: {
            bitField0_ |= 0x00000002;
            statusCode_ = input.readUInt32();
            break;
          }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly parsed message is attached to the exception so callers can inspect what was
        // read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and failure alike, so even the unfinished message carries the unknown
        // fields seen so far.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return DataStoreV2.ErrorResultDescriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return DataStoreV2.ErrorResultFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              DataStoreV2$ErrorResult.class, DataStoreV2$ErrorResult$Builder.class);
    }

    public static Parser<DataStoreV2$ErrorResult> PARSER = new ErrorResultParser();

    @Override
    public final Parser<DataStoreV2$ErrorResult> getParserForType() {
      return PARSER;
    }

    int bitField0_;
    public static final int ENTITY_ID_FIELD_NUMBER = 1;
    Object entityId_;
    @Override
    public final boolean hasEntityId() {
      // Presence comes from bit 0 of bitField0_, not from the value, so an explicitly set empty
      // string still counts as present.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @Override
    public final String getEntityId() {
      // If the bytes are valid UTF-8 the decoded String replaces them for later calls; invalid
      // bytes stay in place so getEntityIdBytes still returns them unchanged, and each such call
      // decodes again.
      Object ref = entityId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          entityId_ = s;
        }
        return s;
      }
    }
    @Override
    public final ByteString getEntityIdBytes() {
      Object ref = entityId_;
      if (ref instanceof String) {
        // Encodes once and caches the ByteString form, so repeated serialization does not
        // re-encode the string.
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        entityId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int STATUS_CODE_FIELD_NUMBER = 2;
    int statusCode_;
    @Override
    public final boolean hasStatusCode() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    @Override
    public final int getStatusCode() {
      return statusCode_;
    }

    private void initFields() {
      entityId_ = "";
      statusCode_ = 0;
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // No field is required, so the check always succeeds; the result is cached in
      // memoizedIsInitialized, where -1 means not yet computed.
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
                        throws IOException {
      // Computes and caches the size before any bytes are written.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getEntityIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeUInt32(2, statusCode_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    @Override
    public final int getSerializedSize() {
      int size = memoizedSerializedSize;
      // -1 marks a size not yet computed; the cache assumes the fields do not change after
      // construction.
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Example: entityId "abc" costs 1 tag byte + 1 length byte + 3 data bytes = 5, and
        // statusCode 300 costs 1 tag byte + 2 varint bytes = 3, giving 8 plus any unknown fields.
        size += CodedOutputStream
          .computeBytesSize(1, getEntityIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeUInt32Size(2, statusCode_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
      // Delegates to GeneratedMessage, which replaces the object with its encoded bytes for Java
      // serialization.
      return super.writeReplace();
    }

    /**
     * Every parseFrom and parseDelimitedFrom overload delegates to PARSER; the delimited forms
     * first read a varint length prefix and then that many bytes.
     */
    public static DataStoreV2$ErrorResult parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DataStoreV2$ErrorResult parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DataStoreV2$ErrorResult parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DataStoreV2$ErrorResult parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DataStoreV2$ErrorResult parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static DataStoreV2$ErrorResult parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static DataStoreV2$ErrorResult parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static DataStoreV2$ErrorResult parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static DataStoreV2$ErrorResult parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static DataStoreV2$ErrorResult parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static DataStoreV2$ErrorResult$Builder newBuilder() { return DataStoreV2$ErrorResult$Builder.create(); }
    @Override
    public final DataStoreV2$ErrorResult$Builder newBuilderForType() { return newBuilder(); }
    public static DataStoreV2$ErrorResult$Builder newBuilder(DataStoreV2$ErrorResult prototype) {
      // Starts an empty builder and merges the prototype's set fields into it, so toBuilder yields
      // an editable copy and leaves this message unchanged.
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public final DataStoreV2$ErrorResult$Builder toBuilder() { return newBuilder(this); }

    @Override
    protected final DataStoreV2$ErrorResult$Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      // Builder tied to a parent builder, used when this message is edited as part of an enclosing
      // message.
      DataStoreV2$ErrorResult$Builder builder = new DataStoreV2$ErrorResult$Builder(parent);
      return builder;
    }
  }
