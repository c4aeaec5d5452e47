/*
 * Holds one unsigned 64-bit field, inferenceAttributes, in an immutable protobuf message that can
 * be parsed, sized and serialized. Parsing runs through PARSER into the stream constructor. That
 * constructor sets bit 1 of bitField0_ when tag 8 appears and passes every other tag to
 * parseUnknownField, which collects it in unknownFields. isInitialized reports false until the
 * field is present. It and getSerializedSize each compute their result once and cache it, which
 * holds because no field changes after construction. Builders come from
 * PartnerService$ApkContext$Builder, and defaultInstance is the shared empty message.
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

public final class PartnerService$ApkContext extends GeneratedMessage implements PartnerService$ApkContextOrBuilder {
   private static final long serialVersionUID = 0L;
   public static Parser<PartnerService$ApkContext> PARSER = new PartnerService$ApkContext$1();
   private static final PartnerService$ApkContext defaultInstance = new PartnerService$ApkContext(true);
   /**
    * Presence bits: value 1 is set only when inferenceAttributes was read or set, so
    * hasInferenceAttributes can tell an explicit 0 from an absent field.
    */
   int bitField0_;
   public static final int INFERENCE_ATTRIBUTES_FIELD_NUMBER = 1;
   long inferenceAttributes_;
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

   PartnerService$ApkContext(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
   }

   /**
    * Called only to build defaultInstance; it skips initFields, which the static block runs
    * afterwards.
    */
   private PartnerService$ApkContext(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   public static PartnerService$ApkContext getDefaultInstance() {
      return defaultInstance;
   }

   public final PartnerService$ApkContext getDefaultInstanceForType() {
      return defaultInstance;
   }

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   PartnerService$ApkContext(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      // Starts from the default value so that an absent field reads as 0.
      this.initFields();
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      boolean done = false;

      try {
         while(!done) {
            int tag = input.readTag();
            switch(tag) {
            // readTag returns 0 at the end of input, which ends the loop.
            case 0:
               done = true;
               break;
            // Tag 8 is field 1 with the varint wire type: (1 << 3) | 0 = 8.
            case 8:
               this.bitField0_ |= 1;
               this.inferenceAttributes_ = input.readUInt64();
               break;
            default:
               // Any other tag lands here and is kept as unknown, including field 1 sent with a
               // different wire type (for example tag 9); a false return stops the loop.
               if(!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                  done = true;
               }
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // Attaches the partly read message to the exception, so callers can see what was parsed
         // before the error.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         // Plain I/O failures are rewrapped so that callers only ever see
         // InvalidProtocolBufferException.
         throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
      } finally {
         // Runs on success and on failure alike, so the final unknownFields is always assigned,
         // even in an unfinished message.
         this.unknownFields = unknownFields.build();
         this.makeExtensionsImmutable();
      }

   }

   public static final Descriptors.Descriptor getDescriptor() {
      return PartnerService.internal_static_partnerservice_ApkContext_descriptor;
   }

   protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return PartnerService.internal_static_partnerservice_ApkContext_fieldAccessorTable.ensureFieldAccessorsInitialized(PartnerService$ApkContext.class, PartnerService$ApkContext$Builder.class);
   }

   public final Parser<PartnerService$ApkContext> getParserForType() {
      return PARSER;
   }

   public final boolean hasInferenceAttributes() {
      return (this.bitField0_ & 1) == 1;
   }

   public final long getInferenceAttributes() {
      return this.inferenceAttributes_;
   }

   private void initFields() {
      this.inferenceAttributes_ = 0L;
   }

   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if(isInitialized != -1) {
         return isInitialized == 1;
      } else if(!this.hasInferenceAttributes()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   public final void writeTo(CodedOutputStream output) throws IOException {
      // Fills the size cache before any bytes are written; the returned value itself is not needed
      // here.
      this.getSerializedSize();
      if((this.bitField0_ & 1) == 1) {
         output.writeUInt64(1, this.inferenceAttributes_);
      }

      // Unknown fields are written after the known field, so unrecognised data read earlier
      // survives a round trip.
      this.getUnknownFields().writeTo(output);
   }

   public final int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if(size != -1) {
         return size;
      } else {
         int size1 = 0;
         if((this.bitField0_ & 1) == 1) {
            // For example, the value 300 costs 1 tag byte plus 2 varint bytes, so the size is 3.
            size1 = CodedOutputStream.computeUInt64Size(1, this.inferenceAttributes_);
         }

         size = size1 + this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   protected final Object writeReplace() throws java.io.ObjectStreamException {
      // Delegates to GeneratedMessage, so Java serialization stores the protobuf bytes rather than
      // these object fields.
      return super.writeReplace();
   }

   /**
    * Every parseFrom and parseDelimitedFrom overload delegates to PARSER; the delimited forms
    * first read a varint length and then that many bytes.
    */
   public static PartnerService$ApkContext parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static PartnerService$ApkContext parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static PartnerService$ApkContext parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static PartnerService$ApkContext parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static PartnerService$ApkContext parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static PartnerService$ApkContext parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static PartnerService$ApkContext parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
   }

   public static PartnerService$ApkContext parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static PartnerService$ApkContext parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static PartnerService$ApkContext parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static PartnerService$ApkContext$Builder newBuilder() {
      return PartnerService$ApkContext$Builder.create();
   }

   public final PartnerService$ApkContext$Builder newBuilderForType() {
      return newBuilder();
   }

   public static PartnerService$ApkContext$Builder newBuilder(PartnerService$ApkContext prototype) {
      // Merges prototype into a fresh builder; toBuilder relies on this to edit a copy while this
      // instance stays unchanged.
      return newBuilder().mergeFrom(prototype);
   }

   public final PartnerService$ApkContext$Builder toBuilder() {
      return newBuilder(this);
   }

   protected final PartnerService$ApkContext$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      PartnerService$ApkContext$Builder builder = new PartnerService$ApkContext$Builder();
      return builder;
   }

   static {
      // Zeroes the default instance's field, because its noInit constructor does not call
      // initFields.
      defaultInstance.initFields();
   }
}
