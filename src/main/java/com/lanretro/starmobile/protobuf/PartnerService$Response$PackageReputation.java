/*
 * Holds one package-reputation record as an immutable protobuf message with four optional fields:
 * an unsigned 32-bit cookie and three nested rating messages. The stream constructor decodes wire
 * tags into these fields and sets one presence bit in bitField0_ for each field it sees. The
 * has-methods, writeTo and getSerializedSize all read those same bits, so a field is written only
 * if it was parsed or set. Validity and encoded size are computed on first request and cached in
 * two memo fields. Static parse methods delegate to PARSER, and builders come from the companion
 * Builder class.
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

public final class PartnerService$Response$PackageReputation extends GeneratedMessage implements PartnerService$Response$PackageReputationOrBuilder {
   /**
    * Shared parser that every static parseFrom and parseDelimitedFrom overload delegates to.
    */
   public static Parser<PartnerService$Response$PackageReputation> PARSER = new PartnerService$Response$PackageReputation$1();
   private static final long serialVersionUID = 0L;
   /**
    * Empty instance built with the no-init constructor. Its fields are filled by the static block
    * below, which runs after this initializer because static initializers run in textual order.
    */
   private static final PartnerService$Response$PackageReputation defaultInstance = new PartnerService$Response$PackageReputation(true);
   public static final int COOKIE_FIELD_NUMBER = 1;
   public static final int SECURITY_FIELD_NUMBER = 2;
   public static final int GREYWARE_FIELD_NUMBER = 3;
   public static final int PERFORMANCE_FIELD_NUMBER = 4;
   /**
    * Presence bits: 1 is cookie, 2 is security, 4 is greyware and 8 is performance. When a bit is
    * clear, the getter returns the default set in initFields.
    */
   int bitField0_;
   int cookie_;
   PartnerService$SecurityRating security_;
   PartnerService$GreywareRating greyware_;
   PartnerService$PerformanceRating performance_;
   private final UnknownFieldSet unknownFields;
   /**
    * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true.
    */
   private byte memoizedIsInitialized;
   /**
    * Cache for getSerializedSize. It stays -1 until the first computation and is never reset in
    * this class.
    */
   private int memoizedSerializedSize;

   static {
      defaultInstance.initFields();
   }

   /**
    * Used when a builder finishes. The unknown fields come from the builder, and both memo fields
    * start as not yet computed.
    */
   PartnerService$Response$PackageReputation(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = builder.getUnknownFields();
   }

   /**
    * Called only for defaultInstance. It leaves the fields unset until initFields runs in the
    * static block.
    */
   private PartnerService$Response$PackageReputation(boolean noInit) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   public static PartnerService$Response$PackageReputation getDefaultInstance() {
      return defaultInstance;
   }

   @Override
   public final PartnerService$Response$PackageReputation getDefaultInstanceForType() {
      return defaultInstance;
   }

   @Override
   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   /**
    * Decodes one message from the stream. Each tag is (field number << 3) | wire type, so 8 is
    * field 1 as a varint, and 18, 26 and 34 are fields 2 to 4 as length-delimited messages. The
    * loop stops at tag 0, which marks the end of input, or when parseUnknownField returns false.
    */
   PartnerService$Response$PackageReputation(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      // Defaults must be in place before the loop so that absent fields read as default instances
      // rather than null.
      this.initFields();
      UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
      boolean done = false;

      try {
         while(!done) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               done = true;
               break;
            case 8:
               this.bitField0_ |= 1;
               this.cookie_ = input.readUInt32();
               break;
            case 18:
               PartnerService$SecurityRating$Builder securityBuilder = null;
               // A repeated occurrence of field 2 is merged into the earlier value instead of
               // replacing it. The old value goes into a builder, the new one is merged on top,
               // and buildPartial builds the result without the required-field check.
               if ((this.bitField0_ & 2) == 2) {
                  securityBuilder = this.security_.toBuilder();
               }

               this.security_ = input.readMessage(PartnerService$SecurityRating.PARSER, extensionRegistry);
               if (securityBuilder != null) {
                  securityBuilder.mergeFrom(this.security_);
                  this.security_ = securityBuilder.buildPartial();
               }

               // The presence bit is set only after the read. On a first occurrence, a failed read
               // therefore leaves the bit clear.
               this.bitField0_ |= 2;
               break;
            case 26:
               PartnerService$GreywareRating$Builder greywareBuilder = null;
               if ((this.bitField0_ & 4) == 4) {
                  greywareBuilder = this.greyware_.toBuilder();
               }

               this.greyware_ = input.readMessage(PartnerService$GreywareRating.PARSER, extensionRegistry);
               if (greywareBuilder != null) {
                  greywareBuilder.mergeFrom(this.greyware_);
                  this.greyware_ = greywareBuilder.buildPartial();
               }

               this.bitField0_ |= 4;
               break;
            case 34:
               PartnerService$PerformanceRating$Builder performanceBuilder = null;
               if ((this.bitField0_ & 8) == 8) {
                  performanceBuilder = this.performance_.toBuilder();
               }

               this.performance_ = input.readMessage(PartnerService$PerformanceRating.PARSER, extensionRegistry);
               if (performanceBuilder != null) {
                  performanceBuilder.mergeFrom(this.performance_);
                  this.performance_ = performanceBuilder.buildPartial();
               }

               this.bitField0_ |= 8;
               break;
            default:
               // Unrecognised fields are kept in unknownFieldsBuilder so that writeTo emits them
               // again. A false return means an end-group tag, which ends this message.
               if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                  done = true;
               }
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // The partly filled message is attached to the exception so that callers can see what was
         // read before the error.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         // Other I/O failures are rewrapped, so callers only ever see
         // InvalidProtocolBufferException.
         throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
      } finally {
         // Runs on success and on failure alike, so even an unfinished message carries a built
         // unknown-field set.
         this.unknownFields = unknownFieldsBuilder.build();
         this.makeExtensionsImmutable();
      }

   }

   public static final Descriptors.Descriptor getDescriptor() {
      return PartnerService.internal_static_partnerservice_Response_PackageReputation_descriptor;
   }

   @Override
   protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return PartnerService.internal_static_partnerservice_Response_PackageReputation_fieldAccessorTable.ensureFieldAccessorsInitialized(PartnerService$Response$PackageReputation.class, PartnerService$Response$PackageReputation$Builder.class);
   }

   @Override
   public final Parser<PartnerService$Response$PackageReputation> getParserForType() {
      return PARSER;
   }

   @Override
   public final boolean hasCookie() {
      return (this.bitField0_ & 1) == 1;
   }

   @Override
   public final int getCookie() {
      return this.cookie_;
   }

   @Override
   public final boolean hasSecurity() {
      return (this.bitField0_ & 2) == 2;
   }

   @Override
   public final PartnerService$SecurityRating getSecurity() {
      return this.security_;
   }

   @Override
   public final PartnerService$SecurityRatingOrBuilder getSecurityOrBuilder() {
      return this.security_;
   }

   @Override
   public final boolean hasGreyware() {
      return (this.bitField0_ & 4) == 4;
   }

   @Override
   public final PartnerService$GreywareRating getGreyware() {
      return this.greyware_;
   }

   @Override
   public final PartnerService$GreywareRatingOrBuilder getGreywareOrBuilder() {
      return this.greyware_;
   }

   @Override
   public final boolean hasPerformance() {
      return (this.bitField0_ & 8) == 8;
   }

   @Override
   public final PartnerService$PerformanceRating getPerformance() {
      return this.performance_;
   }

   @Override
   public final PartnerService$PerformanceRatingOrBuilder getPerformanceOrBuilder() {
      return this.performance_;
   }

   /**
    * Default values shared by the default instance and the stream constructor.
    */
   private void initFields() {
      this.cookie_ = 0;
      this.security_ = PartnerService$SecurityRating.getDefaultInstance();
      this.greyware_ = PartnerService$GreywareRating.getDefaultInstance();
      this.performance_ = PartnerService$PerformanceRating.getDefaultInstance();
   }

   /**
    * Valid only when the cookie is present and, if security is present, the security rating is
    * itself valid. Greyware and performance are not checked. For example, a record holding only
    * security fails because bit 1 is clear, and the result 0 is cached.
    */
   @Override
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if(isInitialized != -1) {
         return isInitialized == 1;
      } else if(!this.hasCookie()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if(this.hasSecurity() && !this.getSecurity().isInitialized()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   @Override
   public final void writeTo(CodedOutputStream output) throws IOException {
      // Fills this message's size cache before anything is written. Each writeMessage call below
      // asks its nested message for its size to write the length prefix.
      this.getSerializedSize();
      if((this.bitField0_ & 1) == 1) {
         output.writeUInt32(1, this.cookie_);
      }

      if((this.bitField0_ & 2) == 2) {
         output.writeMessage(2, this.security_);
      }

      if((this.bitField0_ & 4) == 4) {
         output.writeMessage(3, this.greyware_);
      }

      if((this.bitField0_ & 8) == 8) {
         output.writeMessage(4, this.performance_);
      }

      // Unknown fields captured during parsing are appended after the known ones, so they survive
      // a parse-and-write round trip.
      this.getUnknownFields().writeTo(output);
   }

   /**
    * Sums the tag and payload bytes of each present field plus the unknown fields. For example, a
    * cookie of 300 alone costs 1 tag byte plus 2 varint bytes, giving 3.
    */
   @Override
   public final int getSerializedSize() {
      int memoizedSize = this.memoizedSerializedSize;
      if(memoizedSize != -1) {
         return memoizedSize;
      } else {
         int size = 0;
         if((this.bitField0_ & 1) == 1) {
            size += CodedOutputStream.computeUInt32Size(1, this.cookie_);
         }

         if((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeMessageSize(2, this.security_);
         }

         if((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeMessageSize(3, this.greyware_);
         }

         if((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeMessageSize(4, this.performance_);
         }

         size += this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   /**
    * Java serialization goes through the superclass's replacement object rather than through this
    * class's fields.
    */
   @Override
   protected final Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   public static PartnerService$Response$PackageReputation parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static PartnerService$Response$PackageReputation parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static PartnerService$Response$PackageReputation parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static PartnerService$Response$PackageReputation parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static PartnerService$Response$PackageReputation parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static PartnerService$Response$PackageReputation parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static PartnerService$Response$PackageReputation parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
   }

   public static PartnerService$Response$PackageReputation parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static PartnerService$Response$PackageReputation parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static PartnerService$Response$PackageReputation parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static PartnerService$Response$PackageReputation$Builder newBuilder() {
      return PartnerService$Response$PackageReputation$Builder.create();
   }

   @Override
   public final PartnerService$Response$PackageReputation$Builder newBuilderForType() {
      return newBuilder();
   }

   public static PartnerService$Response$PackageReputation$Builder newBuilder(PartnerService$Response$PackageReputation prototype) {
      // Copies every present field of prototype into a fresh builder.
      return newBuilder().mergeFrom(prototype);
   }

   @Override
   public final PartnerService$Response$PackageReputation$Builder toBuilder() {
      return newBuilder(this);
   }

   @Override
   protected final PartnerService$Response$PackageReputation$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      PartnerService$Response$PackageReputation$Builder builder = new PartnerService$Response$PackageReputation$Builder();
      return builder;
   }

}
