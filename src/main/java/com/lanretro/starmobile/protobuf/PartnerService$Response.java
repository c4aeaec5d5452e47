/*
 * Holds a result code and a repeated list of PackageReputation records as an immutable protobuf
 * message. The stream constructor reads the enum field, appends each embedded record in wire
 * order, and then freezes the list. Getters, writeTo and getSerializedSize read these same fields,
 * and bit 1 of bitField0_ marks whether a result code is present. Validity and encoded size are
 * computed once and cached. Static parse methods delegate to PARSER, and builders come from the
 * companion Builder class.
 */
package com.lanretro.starmobile.protobuf;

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
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PartnerService$Response extends GeneratedMessage implements PartnerService$ResponseOrBuilder {
   public static Parser<PartnerService$Response> PARSER = new PartnerService$Response$1();
   private static final long serialVersionUID = 0L;
   private static final PartnerService$Response defaultInstance = new PartnerService$Response(true);
   public static final int RESULT_CODE_FIELD_NUMBER = 1;
   public static final int REPUTATIONS_FIELD_NUMBER = 2;
   /**
    * Only bit 1 is used, for resultCode_. The repeated list has no presence bit and is simply
    * empty when absent.
    */
   int bitField0_;
   PartnerService$ResultCode resultCode_;
   /**
    * Starts as the empty list from initFields. Parsing replaces it with a fresh list on the first
    * element and wraps it as unmodifiable at the end.
    */
   List<PartnerService$Response$PackageReputation> reputations_;
   private final UnknownFieldSet unknownFields;
   private byte memoizedIsInitialized;
   private int memoizedSerializedSize;

   static {
      defaultInstance.initFields();
   }

   PartnerService$Response(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = builder.getUnknownFields();
   }

   /**
    * Called only for defaultInstance. The static block then sets its defaults.
    */
   private PartnerService$Response(boolean noInit) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   public static PartnerService$Response getDefaultInstance() {
      return defaultInstance;
   }

   @Override
   public final PartnerService$Response getDefaultInstanceForType() {
      return defaultInstance;
   }

   @Override
   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   /**
    * Decodes tags until it reaches tag 0 or an end-group tag. Tag 8 is field 1 as a varint enum,
    * and tag 18 is field 2 as a length-delimited record.
    */
   PartnerService$Response(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.initFields();
      boolean done = false;
      // Local flag whose bit 2 is set once reputations_ holds a list owned by this parse. It is
      // needed because the initial empty list cannot be added to.
      byte mutableBits = 0;
      UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

      try {
         while(!done) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               done = true;
               break;
            case 8:
               int rawValue = input.readEnum();
               // A number with no ResultCode constant gives null. That raw value is kept as
               // unknown varint field 1, resultCode_ stays UNKNOWN and hasResultCode stays false,
               // yet writeTo still emits the raw number through the unknown fields.
               PartnerService$ResultCode code = PartnerService$ResultCode.valueOf(rawValue);
               if(code == null) {
                  unknownFieldsBuilder.mergeVarintField(1, rawValue);
               } else {
                  this.bitField0_ |= 1;
                  this.resultCode_ = code;
               }
               break;
            case 18:
               // The first occurrence of field 2 swaps the empty list for a growable one. Later
               // occurrences append, so wire order is kept and duplicates are all retained.
               if((mutableBits & 2) != 2) {
                  this.reputations_ = new ArrayList<>();
                  mutableBits = (byte)(mutableBits | 2);
               }

               PartnerService$Response$PackageReputation reputation = input.readMessage(PartnerService$Response$PackageReputation.PARSER, extensionRegistry);
               this.reputations_.add(reputation);
               break;
            default:
               // Unrecognised tags go to unknownFieldsBuilder. A false return means an end-group
               // tag and stops the loop.
               if(!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                  done = true;
               }
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // The partly parsed response, including any records read so far, travels with the
         // exception.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
      } finally {
         // Runs even when parsing fails, so the list seen through an unfinished message is also
         // read-only. If no record was read, the empty list from initFields remains.
         if((mutableBits & 2) == 2) {
            this.reputations_ = Collections.unmodifiableList(this.reputations_);
         }

         this.unknownFields = unknownFieldsBuilder.build();
         this.makeExtensionsImmutable();
      }

   }

   public static final Descriptors.Descriptor getDescriptor() {
      return PartnerService.internal_static_partnerservice_Response_descriptor;
   }

   @Override
   protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return PartnerService.internal_static_partnerservice_Response_fieldAccessorTable.ensureFieldAccessorsInitialized(PartnerService$Response.class, PartnerService$Response$Builder.class);
   }

   @Override
   public final Parser<PartnerService$Response> getParserForType() {
      return PARSER;
   }

   @Override
   public final boolean hasResultCode() {
      return (this.bitField0_ & 1) == 1;
   }

   @Override
   public final PartnerService$ResultCode getResultCode() {
      return this.resultCode_;
   }

   @Override
   public final List<PartnerService$Response$PackageReputation> getReputationsList() {
      return this.reputations_;
   }

   @Override
   public final List<? extends PartnerService$Response$PackageReputationOrBuilder> getReputationsOrBuilderList() {
      return this.reputations_;
   }

   @Override
   public final int getReputationsCount() {
      return this.reputations_.size();
   }

   @Override
   public final PartnerService$Response$PackageReputation getReputations(int index) {
      return this.reputations_.get(index);
   }

   @Override
   public final PartnerService$Response$PackageReputationOrBuilder getReputationsOrBuilder(int index) {
      return this.reputations_.get(index);
   }

   private void initFields() {
      // Defaults are UNKNOWN for the code and an empty list for the records.
      this.resultCode_ = PartnerService$ResultCode.UNKNOWN;
      this.reputations_ = Collections.emptyList();
   }

   /**
    * Valid when every record is valid; the result code carries no requirement. Since each record
    * needs a cookie, a single record without one makes the whole response invalid, and the result
    * 0 is cached.
    */
   @Override
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if(isInitialized != -1) {
         return isInitialized == 1;
      } else {
         for(int i = 0; i < this.getReputationsCount(); ++i) {
            if(!this.getReputations(i).isInitialized()) {
               this.memoizedIsInitialized = 0;
               return false;
            }
         }

         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   @Override
   public final void writeTo(CodedOutputStream output) throws IOException {
      // Fills the size cache before writing, as in PackageReputation.
      this.getSerializedSize();
      if((this.bitField0_ & 1) == 1) {
         output.writeEnum(1, this.resultCode_.getNumber());
      }

      // Each record is written as its own field-2 entry in list order, matching how the parser
      // appends them.
      for(int i = 0; i < this.reputations_.size(); ++i) {
         output.writeMessage(2, this.reputations_.get(i));
      }

      this.getUnknownFields().writeTo(output);
   }

   /**
    * Sums the code's tag and varint if present, each record with its tag and length prefix, and
    * the unknown fields. The total is cached and not recomputed.
    */
   @Override
   public final int getSerializedSize() {
      int memoizedSize = this.memoizedSerializedSize;
      if(memoizedSize != -1) {
         return memoizedSize;
      } else {
         int size = 0;
         if((this.bitField0_ & 1) == 1) {
            size += CodedOutputStream.computeEnumSize(1, this.resultCode_.getNumber());
         }

         for(int i = 0; i < this.reputations_.size(); ++i) {
            size += CodedOutputStream.computeMessageSize(2, this.reputations_.get(i));
         }

         size += this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   @Override
   protected final Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   public static PartnerService$Response parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static PartnerService$Response parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static PartnerService$Response parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static PartnerService$Response parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static PartnerService$Response parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static PartnerService$Response parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static PartnerService$Response parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
   }

   public static PartnerService$Response parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static PartnerService$Response parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static PartnerService$Response parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static PartnerService$Response$Builder newBuilder() {
      return PartnerService$Response$Builder.create();
   }

   @Override
   public final PartnerService$Response$Builder newBuilderForType() {
      return newBuilder();
   }

   /**
    * Copies the prototype's code and records into a fresh builder.
    */
   public static PartnerService$Response$Builder newBuilder(PartnerService$Response prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   @Override
   public final PartnerService$Response$Builder toBuilder() {
      return newBuilder(this);
   }

   @Override
   protected final PartnerService$Response$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      PartnerService$Response$Builder builder = new PartnerService$Response$Builder();
      return builder;
   }

}
