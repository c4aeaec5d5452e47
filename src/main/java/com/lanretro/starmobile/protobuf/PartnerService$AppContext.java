/*
 * Carries two required 32-bit values in an immutable protobuf message: firstSeenDate as a
 * fixed-width field and prevalenceBand as a varint. PARSER builds instances through the stream
 * constructor. That constructor records each field's presence in its own bit of bitField0_ and
 * hands every other tag to parseUnknownField, which collects it in unknownFields. writeTo and
 * getSerializedSize emit or count only fields whose bit is set, in field-number order, followed by
 * the unknown fields. isInitialized is true only when both bits are set, and it and the size are
 * each cached after the first call.
 */
package com.lanretro.starmobile.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class PartnerService$AppContext extends GeneratedMessage implements PartnerService$AppContextOrBuilder {
   private static final long serialVersionUID = 0L;
   public static Parser<PartnerService$AppContext> PARSER = new PartnerService$AppContext$1();
   private static final PartnerService$AppContext defaultInstance = new PartnerService$AppContext(true);
   /**
    * Bit value 1 marks firstSeenDate as present and 2 marks prevalenceBand; with both set the
    * field holds 3.
    */
   int bitField0_;
   public static final int FIRST_SEEN_DATE_FIELD_NUMBER = 1;
   /**
    * Held as a signed int but written as four raw little-endian bytes, so any 32-bit pattern
    * round-trips unchanged.
    */
   int firstSeenDate_;
   public static final int PREVALENCE_BAND_FIELD_NUMBER = 2;
   /**
    * Written as an unsigned varint, so values up to 127 take one byte after the tag.
    */
   int prevalenceBand_;
   /**
    * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * Cache for getSerializedSize; -1 means not yet computed.
    */
   private int memoizedSerializedSize = -1;
   private final UnknownFieldSet unknownFields;

   public final MessageLite getDefaultInstanceForType_2() {
      return this.getDefaultInstanceForType();
   }

   public final MessageLite.Builder newBuilderForType_2() {
      return this.newBuilderForType();
   }

   public final MessageLite.Builder toBuilder_2() {
      return this.toBuilder();
   }

   PartnerService$AppContext(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
   }

   /**
    * Called only to build defaultInstance; the static block runs initFields afterwards.
    */
   private PartnerService$AppContext(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   public static PartnerService$AppContext getDefaultInstance() {
      return defaultInstance;
   }

   public final PartnerService$AppContext getDefaultInstanceForType() {
      return defaultInstance;
   }

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   PartnerService$AppContext(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      // Presets both fields to 0, so a missing field reads as 0 while its presence bit stays
      // clear.
      this.initFields();
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      boolean done = false;

      try {
         while(!done) {
            int tag = input.readTag();
            switch(tag) {
            // A zero tag means the input is exhausted.
            case 0:
               done = true;
               break;
            // Tag 13 is field 1 with the fixed32 wire type: (1 << 3) | 5 = 13.
            case 13:
               this.bitField0_ |= 1;
               this.firstSeenDate_ = input.readFixed32();
               break;
            // Tag 16 is field 2 with the varint wire type: (2 << 3) | 0 = 16.
            case 16:
               this.bitField0_ |= 2;
               this.prevalenceBand_ = input.readUInt32();
               break;
            // Field 1 sent as a varint (tag 8) or field 2 sent as fixed32 (tag 21) arrives here
            // and is kept as unknown rather than read; a false return stops the loop.
            default:
               if(!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                  done = true;
               }
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // The exception carries this partly filled message, so fields read before the error stay
         // reachable.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
      } finally {
         // Placed in finally so that the message handed out with an exception still has its
         // unknown fields set.
         this.unknownFields = unknownFields.build();
         this.makeExtensionsImmutable();
      }

   }

   public static final Descriptors.Descriptor getDescriptor() {
      return PartnerService.internal_static_partnerservice_AppContext_descriptor;
   }

   protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return PartnerService.internal_static_partnerservice_AppContext_fieldAccessorTable.ensureFieldAccessorsInitialized(PartnerService$AppContext.class, PartnerService$AppContext$Builder.class);
   }

   public final Parser<PartnerService$AppContext> getParserForType() {
      return PARSER;
   }

   public final boolean hasFirstSeenDate() {
      return (this.bitField0_ & 1) == 1;
   }

   public final int getFirstSeenDate() {
      return this.firstSeenDate_;
   }

   public final boolean hasPrevalenceBand() {
      return (this.bitField0_ & 2) == 2;
   }

   public final int getPrevalenceBand() {
      return this.prevalenceBand_;
   }

   private void initFields() {
      this.firstSeenDate_ = 0;
      this.prevalenceBand_ = 0;
   }

   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if(isInitialized != -1) {
         return isInitialized == 1;
      } else if(!this.hasFirstSeenDate()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if(!this.hasPrevalenceBand()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   public final void writeTo(CodedOutputStream output) throws IOException {
      // Fills the size cache before writing; the return value is not used here.
      this.getSerializedSize();
      if((this.bitField0_ & 1) == 1) {
         output.writeFixed32(1, this.firstSeenDate_);
      }

      if((this.bitField0_ & 2) == 2) {
         output.writeUInt32(2, this.prevalenceBand_);
      }

      // Unknown fields follow the known ones, so data this message does not recognise is written
      // back as read.
      this.getUnknownFields().writeTo(output);
   }

   public final int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if(size != -1) {
         return size;
      } else {
         int size1 = 0;
         if((this.bitField0_ & 1) == 1) {
            // A fixed32 field always costs 1 tag byte plus 4 value bytes, 5 in total.
            size1 = CodedOutputStream.computeFixed32Size(1, this.firstSeenDate_);
         }

         if((this.bitField0_ & 2) == 2) {
            // For example, prevalenceBand 5 costs 1 tag byte plus 1 varint byte, so with
            // firstSeenDate set the total is 7.
            size1 += CodedOutputStream.computeUInt32Size(2, this.prevalenceBand_);
         }

         // The sum is stored so that later calls, including the one inside writeTo, return at
         // once.
         size = size1 + this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   protected final Object writeReplace() throws java.io.ObjectStreamException {
      // Hands Java serialization the protobuf form from GeneratedMessage instead of these fields.
      return super.writeReplace();
   }

   /**
    * Each static parse method forwards to PARSER; parseDelimitedFrom first reads a varint length
    * and then that many bytes.
    */
   public static PartnerService$AppContext parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static PartnerService$AppContext parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static PartnerService$AppContext parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static PartnerService$AppContext parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static PartnerService$AppContext parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static PartnerService$AppContext parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static PartnerService$AppContext parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
   }

   public static PartnerService$AppContext parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static PartnerService$AppContext parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static PartnerService$AppContext parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static PartnerService$AppContext$Builder newBuilder() {
      return PartnerService$AppContext$Builder.create();
   }

   public final PartnerService$AppContext$Builder newBuilderForType() {
      return newBuilder();
   }

   public static PartnerService$AppContext$Builder newBuilder(PartnerService$AppContext prototype) {
      // Merges prototype into a new builder; toBuilder uses this, so edits never touch this
      // instance.
      return newBuilder().mergeFrom(prototype);
   }

   public final PartnerService$AppContext$Builder toBuilder() {
      return newBuilder(this);
   }

   protected final PartnerService$AppContext$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      PartnerService$AppContext$Builder builder = new PartnerService$AppContext$Builder();
      return builder;
   }

   static {
      // Zeroes both fields of the shared default instance, which skipped initFields in its noInit
      // constructor.
      defaultInstance.initFields();
   }
}
