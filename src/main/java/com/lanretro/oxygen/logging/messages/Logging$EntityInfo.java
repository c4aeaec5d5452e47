/*
 * Holds a single 64-bit field 1 as a protocol buffer message whose isInitialized requires that
 * field to be present. Instances come from a builder, from the shared default instance, or from
 * the stream constructor; all the parseFrom and parseDelimitedFrom methods delegate to PARSER.
 * bitField0_ records whether the field is present and entity_ holds its value.
 * memoizedIsInitialized and memoizedSerializedSize cache the results of isInitialized and
 * getSerializedSize. writeTo emits field 1 only when its presence bit is set, then writes any
 * unknown fields kept from parsing.
 */
package com.lanretro.oxygen.logging.messages;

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

public final class Logging$EntityInfo extends GeneratedMessage implements Logging$EntityInfoOrBuilder {
   private static final long serialVersionUID = 0L;
   /**
    * Presence bits; the stream constructor sets bit 0 when it reads field 1, and hasEntity,
    * writeTo and getSerializedSize all test that bit.
    */
   int bitField0_;
   public static final int ENTITY_FIELD_NUMBER = 1;
   long entity_;
   /**
    * -1 means not yet computed, 0 means the required field is missing, 1 means initialized.
    */
   private byte memoizedIsInitialized;
   /**
    * Cached byte count, -1 until getSerializedSize first runs.
    */
   private int memoizedSerializedSize;
   private final UnknownFieldSet unknownFields;
   public static Parser<Logging$EntityInfo> PARSER = new EntityInfoParser();
   /**
    * Shared empty instance; its bitField0_ stays 0, so hasEntity is false and isInitialized
    * returns false for it.
    */
   private static final Logging$EntityInfo defaultInstance = new Logging$EntityInfo(true);

   Logging$EntityInfo(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = builder.getUnknownFields();
   }

   /**
    * Used only for the default instance, with no unknown fields; the static block at the end sets
    * its value to 0.
    */
   private Logging$EntityInfo(boolean noInit) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   public static Logging$EntityInfo getDefaultInstance() {
      return defaultInstance;
   }

   public Logging$EntityInfo getDefaultInstanceForType() {
      return defaultInstance;
   }

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   Logging$EntityInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.entity_ = 0L;
      boolean done = false;
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

      try {
         while(!done) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               done = true;
               break;
            // Field 1 with varint wire type is (1 << 3) | 0 = 8; if the field appears more than
            // once, each read overwrites entity_, so the last value wins.
            case 8:
               this.bitField0_ |= 1;
               this.entity_ = input.readInt64();
               break;
            default:
               // Any other tag is kept in unknownFields so it is written back out; a false return,
               // such as for an end-group tag, ends the loop.
               if(!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                  done = true;
               }
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // Attaching the partial message lets callers see what was read before the failure.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         // Plain I/O errors are rewrapped so that this constructor only throws
         // InvalidProtocolBufferException.
         throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
      } finally {
         // Runs on both success and failure, so even a partial message carries a built
         // unknown-field set.
         this.unknownFields = unknownFields.build();
         this.makeExtensionsImmutable();
      }

   }

   public static final Descriptors.Descriptor getDescriptor() {
      return Logging.entityInfoDescriptor;
   }

   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return Logging.entityInfoFieldAccessorTable.ensureFieldAccessorsInitialized(Logging$EntityInfo.class, Logging$EntityInfo$Builder.class);
   }

   public Parser<Logging$EntityInfo> getParserForType() {
      return PARSER;
   }

   public boolean hasEntity() {
      return (this.bitField0_ & 1) == 1;
   }

   public long getEntity() {
      return this.entity_;
   }

   /**
    * Field 1 is required: the result is false until it is present, and the first answer is cached
    * for later calls.
    */
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if(isInitialized != -1) {
         return isInitialized == 1;
      } else if(!this.hasEntity()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   public void writeTo(CodedOutputStream output) throws IOException {
      // Called only for its side effect of filling memoizedSerializedSize before any bytes are
      // written.
      this.getSerializedSize();
      if((this.bitField0_ & 1) == 1) {
         output.writeInt64(1, this.entity_);
      }

      this.getUnknownFields().writeTo(output);
   }

   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if(size != -1) {
         return size;
      } else {
         size = 0;
         if((this.bitField0_ & 1) == 1) {
            // One tag byte plus the varint: entity_ = 300 gives 1 + 2 = 3 bytes, while any
            // negative value takes 1 + 10 = 11.
            size += CodedOutputStream.computeInt64Size(1, this.entity_);
         }

         size += this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   protected Object writeReplace() throws java.io.ObjectStreamException {
      return super.writeReplace();
   }

   public static Logging$EntityInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static Logging$EntityInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static Logging$EntityInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static Logging$EntityInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static Logging$EntityInfo parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static Logging$EntityInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static Logging$EntityInfo parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
   }

   public static Logging$EntityInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static Logging$EntityInfo parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static Logging$EntityInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static Logging$EntityInfo$Builder newBuilder() {
      return Logging$EntityInfo$Builder.create();
   }

   public Logging$EntityInfo$Builder newBuilderForType() {
      return newBuilder();
   }

   public static Logging$EntityInfo$Builder newBuilder(Logging$EntityInfo prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public Logging$EntityInfo$Builder toBuilder() {
      return newBuilder(this);
   }

   protected Logging$EntityInfo$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      Logging$EntityInfo$Builder builder = new Logging$EntityInfo$Builder(parent);
      return builder;
   }

   static {
      // Keeps the default instance's value at 0 even though its presence bit is never set.
      defaultInstance.entity_ = 0L;
   }
}
