/*
 * Holds two required text fields as a protocol buffer message: node name (field 1) and node URL
 * (field 2). Presence of each is tracked in bitField0_. The stream constructor stores the raw
 * bytes of tags 10 and 18 and sets the matching bit. The string getters decode UTF-8 on demand and
 * the bytes getters encode on demand, each caching its result in the same field. isInitialized
 * requires both bits, and writeTo and getSerializedSize include only fields whose bit is set,
 * followed by any unknown fields.
 */
package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class DataStoreV2$ChildNodeMeta extends
    GeneratedMessage implements DataStoreV2$ChildNodeMetaOrBuilder {
    // Use DataStoreV2$ChildNodeMeta.newBuilder() to construct.
    DataStoreV2$ChildNodeMeta(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Keeps the builder's unknown fields, so writeTo emits them after the two known fields.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used by the static block for the default instance, where initFields then replaces the null
     * fields with empty strings.
     */
    private DataStoreV2$ChildNodeMeta(boolean noInit) {
        this.unknownFields =
            UnknownFieldSet.getDefaultInstance();
    }
    
    private static final DataStoreV2$ChildNodeMeta defaultInstance;
    public static DataStoreV2$ChildNodeMeta getDefaultInstance() {
      return defaultInstance;
    }
    
    @java.lang.Override
    public final DataStoreV2$ChildNodeMeta getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private final UnknownFieldSet unknownFields;
    @java.lang.Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    DataStoreV2$ChildNodeMeta(
                         CodedInputStream input,
                         ExtensionRegistryLite extensionRegistry)
                         throws InvalidProtocolBufferException {
                          // Sets both fields to empty strings first, so an absent field reads as
                          // "" rather than null; its has-method still returns false until the bit
                          // is set.
                          initFields();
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
                                  // Tags other than 10 and 18 go to unknownFields; an end-group
                                  // tag makes parseUnknownField return false and ends the loop, as
                                  // tag 0 does at end of input.
                                  if (!parseUnknownField(input, unknownFields,
                                                         extensionRegistry, tag)) {
                                    done = true;
                                  }
                                  break;
                                }
                                // Tag 10 = (1 << 3) | 2, field 1 length-delimited. The raw bytes
                                // are stored undecoded, and a repeated tag 10 overwrites the
                                // earlier value.
                                case 10: {
                                  bitField0_ |= 0x00000001;
                                  nodeName_ = input.readBytes();
                                  break;
                                }
                                // Tag 18 = (2 << 3) | 2, field 2 length-delimited; it is handled
                                // the same way as nodeName.
                                case 18: {
                                  bitField0_ |= 0x00000002;
                                  nodeUrl_ = input.readBytes();
                                  break;
                                }
                              }
                            }
                          } catch (InvalidProtocolBufferException e) {
                            // Attaches the partly filled message so the caller can see which
                            // fields were read before the failure.
                            throw e.setUnfinishedMessage(this);
                          } catch (IOException e) {
                            throw new InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this);
                          } finally {
                            // Runs even when parsing fails, so the unfinished message still
                            // carries built unknown fields.
                            this.unknownFields = unknownFields.build();
                            makeExtensionsImmutable();
                          }
                        }
    public static final Descriptor
    getDescriptor() {
      return DataStoreV2.ChildNodeMetaDescriptor;
    }
    
    @java.lang.Override
    protected final FieldAccessorTable
    internalGetFieldAccessorTable() {
      return DataStoreV2.ChildNodeMetaFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              DataStoreV2$ChildNodeMeta.class, DataStoreV2$ChildNodeMeta$Builder.class);
    }
    
    public static Parser<DataStoreV2$ChildNodeMeta> PARSER = new ChildNodeMetaParser();
    
    @java.lang.Override
    public final Parser<DataStoreV2$ChildNodeMeta> getParserForType() {
      return PARSER;
    }
    
    /**
     * Presence bits: 0x1 for nodeName and 0x2 for nodeUrl. The has-methods, isInitialized, writeTo
     * and getSerializedSize all read them.
     */
    int bitField0_;
    // required string nodeName = 1;
    public static final int NODE_NAME_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; the two getters below convert between the forms and
     * store the result back here.
     */
    Object nodeName_;
    /**
     * <code>required string nodeName = 1;</code>
     */
    @java.lang.Override
    public final boolean hasNodeName() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required string nodeName = 1;</code>
     */
    @java.lang.Override
    public final String getNodeName() {
      // A String is returned as is; raw bytes are decoded on each call until they decode cleanly.
      Object ref = nodeName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        // The decoded String replaces the bytes only when they are valid UTF-8. Invalid input
        // therefore keeps its exact bytes for writeTo, and each later call decodes it again.
        if (bs.isValidUtf8()) {
          nodeName_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string nodeName = 1;</code>
     */
    @java.lang.Override
    public final ByteString
        getNodeNameBytes() {
      // Encodes a String value once and keeps the ByteString, so writeTo and getSerializedSize
      // reuse it; a later getNodeName call turns it back into a String.
      Object ref = nodeName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        nodeName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // required string nodeUrl = 2;
    public static final int NODE_URL_FIELD_NUMBER = 2;
    Object nodeUrl_;
    /**
     * <code>required string nodeUrl = 2;</code>
     */
    @java.lang.Override
    public final boolean hasNodeUrl() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required string nodeUrl = 2;</code>
     */
    @java.lang.Override
    public final String getNodeUrl() {
      // Uses the same decode-and-cache scheme as getNodeName, including keeping invalid UTF-8 as
      // raw bytes.
      Object ref = nodeUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          nodeUrl_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string nodeUrl = 2;</code>
     */
    @java.lang.Override
    public final ByteString
        getNodeUrlBytes() {
      // Uses the same encode-and-cache scheme as getNodeNameBytes.
      Object ref = nodeUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        nodeUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    /**
     * Empty strings are the defaults that the stream constructor and the default instance start
     * from.
     */
    private void initFields() {
      nodeName_ = "";
      nodeUrl_ = "";
    }
    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
    
      // Only the presence bits are checked, so a field that is present but set to an empty string
      // still passes.
      if (!hasNodeName()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasNodeUrl()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    @java.lang.Override
    public final void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fills the size cache before any field is written.
      getSerializedSize();
      // Fields are written in field-number order and only when their bit is set; a present empty
      // string is still written, as a zero-length value.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getNodeNameBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getNodeUrlBytes());
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    @java.lang.Override
    public final int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // computeBytesSize counts the tag, the varint length and the bytes; for example, a
        // nodeName of "abc" adds 1 + 1 + 3 = 5.
        size += CodedOutputStream
          .computeBytesSize(1, getNodeNameBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getNodeUrlBytes());
      }
      size += getUnknownFields().getSerializedSize();
      // Cached for all later calls, so the result holds only while the fields and bits stay
      // unchanged.
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected final Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    public static DataStoreV2$ChildNodeMeta parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DataStoreV2$ChildNodeMeta parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DataStoreV2$ChildNodeMeta parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DataStoreV2$ChildNodeMeta parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DataStoreV2$ChildNodeMeta parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static DataStoreV2$ChildNodeMeta parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static DataStoreV2$ChildNodeMeta parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }
    /**
     * The delimited variants read a varint length prefix first, so several messages can be read
     * one after another from one stream.
     */
    public static DataStoreV2$ChildNodeMeta parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static DataStoreV2$ChildNodeMeta parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static DataStoreV2$ChildNodeMeta parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static DataStoreV2$ChildNodeMeta$Builder newBuilder() { return DataStoreV2$ChildNodeMeta$Builder.create(); }
    @java.lang.Override
    public final DataStoreV2$ChildNodeMeta$Builder newBuilderForType() { return newBuilder(); }
    public static DataStoreV2$ChildNodeMeta$Builder newBuilder(DataStoreV2$ChildNodeMeta prototype) {
      // Starts from an empty builder and merges the prototype's fields into it; toBuilder calls
      // this with the message itself.
      return newBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public final DataStoreV2$ChildNodeMeta$Builder toBuilder() { return newBuilder(this); }
    
    @java.lang.Override
    protected final DataStoreV2$ChildNodeMeta$Builder newBuilderForType(
        BuilderParent parent) {
      // Makes a builder tied to a parent builder, for use when this message is edited inside an
      // enclosing message.
      DataStoreV2$ChildNodeMeta$Builder builder = new DataStoreV2$ChildNodeMeta$Builder(parent);
      return builder;
    }
    
    static {
      // The default instance has no bits set. Its has-methods and isInitialized return false,
      // while both string getters return "".
      defaultInstance = new DataStoreV2$ChildNodeMeta(true);
      defaultInstance.initFields();
    }
}
