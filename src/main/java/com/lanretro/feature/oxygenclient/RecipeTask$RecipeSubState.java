/*
 * Holds an immutable protobuf message of twelve optional unsigned 32-bit fields, each tracked by
 * its own presence bit in bitField0_. Bytes enter through the static parseFrom family, which hands
 * them to PARSER, which runs the stream constructor. That constructor decodes tag by tag, sets a
 * presence bit for each field it sees and keeps unrecognised fields in unknownFields. For parsed
 * instances, getters return the stored values, or the initFields defaults when a field never
 * appeared. writeTo and getSerializedSize emit or measure only fields whose bit is set, plus the
 * unknown fields, and the size is cached after its first computation.
 */
package com.lanretro.feature.oxygenclient;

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
import java.io.ObjectStreamException;

public final class RecipeTask$RecipeSubState extends GeneratedMessage implements RecipeTask$RecipeSubStateOrBuilder {
   /**
    * Shared empty message returned by getDefaultInstance. It is built with the no-init
    * constructor, so its fields get their defaults only when the static block at the end runs
    * initFields.
    */
   private static final RecipeTask$RecipeSubState defaultInstance = new RecipeTask$RecipeSubState(true);
   /**
    * Field numbers on the wire. Each parse tag is the number shifted left three bits with wire
    * type 0, so field 1 is tag 8 and field 12 is tag 96.
    */
   public static final int SUCCESS_FIELD_NUMBER = 1;
   public static final int GENERICFAILURE_FIELD_NUMBER = 2;
   public static final int INVALIDRECIPEDATA_FIELD_NUMBER = 3;
   public static final int INVALIDTASKDATA_FIELD_NUMBER = 4;
   public static final int DEVICELACKSSUPPORT_FIELD_NUMBER = 5;
   public static final int UNSUPPORTEDRECIPE_FIELD_NUMBER = 6;
   public static final int REFUSED_FIELD_NUMBER = 7;
   public static final int UNABLE_FIELD_NUMBER = 8;
   public static final int CANCELLED_FIELD_NUMBER = 9;
   public static final int UNKNOWNFORMAT_FIELD_NUMBER = 10;
   public static final int DESERIALIZATIONERROR_FIELD_NUMBER = 11;
   public static final int EXPIRED_FIELD_NUMBER = 12;
   private final UnknownFieldSet unknownFields;
   /**
    * Presence bits: field number n uses bit n-1, so success is 1, genericFailure is 2 and expired
    * is 2048. The has methods, writeTo and getSerializedSize all test these bits.
    */
   int bitField0_;
   int success_;
   int genericFailure_;
   int invalidRecipeData_;
   int invalidTaskData_;
   int deviceLacksSupport_;
   int unsupportedRecipe_;
   int refused_;
   int unable_;
   int cancelled_;
   int unknownFormat_;
   int deserializationError_;
   int expired_;
   /**
    * A value of -1 means not yet computed; isInitialized then stores 1.
    */
   private byte memoizedIsInitialized;
   /**
    * Cached byte size, -1 until getSerializedSize first runs. The cache is only correct if the
    * fields do not change once the size has been read.
    */
   private int memoizedSerializedSize;
   private static final long serialVersionUID = 0L;
   public static Parser<RecipeTask$RecipeSubState> PARSER = new RecipeSubStateParser();

   /**
    * Used when a builder builds the message. Here only the unknown fields are taken from the
    * builder; field values and presence bits are not set in this constructor.
    */
   RecipeTask$RecipeSubState(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = builder.getUnknownFields();
   }

   /**
    * Only for defaultInstance. It leaves all fields zero and all presence bits clear, with an
    * empty unknown-field set.
    */
   private RecipeTask$RecipeSubState(boolean noInit) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   public static RecipeTask$RecipeSubState getDefaultInstance() {
      return defaultInstance;
   }

   @Override
   public final RecipeTask$RecipeSubState getDefaultInstanceForType() {
      return defaultInstance;
   }

   @Override
   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   /**
    * Decodes one message from input. initFields runs first so any field missing from the bytes
    * keeps its default, then tags are read until tag 0 marks the end of input.
    */
   RecipeTask$RecipeSubState(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.initFields();
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

      try {
         boolean done = false;

         while(!done) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               done = true;
               break;
            // Each known tag sets its presence bit before reading. A repeated tag overwrites the
            // earlier value, so the last occurrence wins.
            case 8:
               this.bitField0_ |= 1;
               this.success_ = input.readUInt32();
               continue;
            case 16:
               this.bitField0_ |= 2;
               this.genericFailure_ = input.readUInt32();
               continue;
            case 24:
               this.bitField0_ |= 4;
               this.invalidRecipeData_ = input.readUInt32();
               continue;
            case 32:
               this.bitField0_ |= 8;
               this.invalidTaskData_ = input.readUInt32();
               continue;
            case 40:
               this.bitField0_ |= 16;
               this.deviceLacksSupport_ = input.readUInt32();
               continue;
            case 48:
               this.bitField0_ |= 32;
               this.unsupportedRecipe_ = input.readUInt32();
               continue;
            case 56:
               this.bitField0_ |= 64;
               this.refused_ = input.readUInt32();
               continue;
            case 64:
               this.bitField0_ |= 128;
               this.unable_ = input.readUInt32();
               continue;
            case 72:
               this.bitField0_ |= 256;
               this.cancelled_ = input.readUInt32();
               continue;
            case 80:
               this.bitField0_ |= 512;
               this.unknownFormat_ = input.readUInt32();
               continue;
            case 88:
               this.bitField0_ |= 1024;
               this.deserializationError_ = input.readUInt32();
               continue;
            case 96:
               this.bitField0_ |= 2048;
               this.expired_ = input.readUInt32();
               continue;
            default:
               // Unrecognised tags are stored in unknownFields. parseUnknownField returns false on
               // an end-group tag, which stops parsing just as tag 0 does.
               if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                  continue;
               }

               done = true;
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // The partly filled message is attached to the exception so callers can see what was
         // decoded before the failure.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         // Other I/O errors are wrapped so that callers only ever receive
         // InvalidProtocolBufferException.
         throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
      } finally {
         // Runs even when parsing fails, so the unfinished message attached above still carries
         // the unknown fields read so far.
         this.unknownFields = unknownFields.build();
         this.makeExtensionsImmutable();
      }
   }

   public static final Descriptor getDescriptor() {
      return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_RecipeSubState_descriptor;
   }

   @Override
   protected final FieldAccessorTable internalGetFieldAccessorTable() {
      // Binds the reflective accessor table to this class and its builder class before returning
      // it.
      return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_RecipeSubState_fieldAccessorTable.ensureFieldAccessorsInitialized(RecipeTask$RecipeSubState.class, RecipeTask$RecipeSubState$Builder.class);
   }

   @Override
   public final Parser<RecipeTask$RecipeSubState> getParserForType() {
      return PARSER;
   }

   /**
    * Presence is separate from the value. For a parsed message without this field, hasX is false
    * but getX still returns the initFields default.
    */
   @Override
   public final boolean hasSuccess() {
      return (this.bitField0_ & 1) == 1;
   }

   @Override
   public final int getSuccess() {
      return this.success_;
   }

   @Override
   public final boolean hasGenericFailure() {
      return (this.bitField0_ & 2) == 2;
   }

   @Override
   public final int getGenericFailure() {
      return this.genericFailure_;
   }

   @Override
   public final boolean hasInvalidRecipeData() {
      return (this.bitField0_ & 4) == 4;
   }

   @Override
   public final int getInvalidRecipeData() {
      return this.invalidRecipeData_;
   }

   @Override
   public final boolean hasInvalidTaskData() {
      return (this.bitField0_ & 8) == 8;
   }

   @Override
   public final int getInvalidTaskData() {
      return this.invalidTaskData_;
   }

   @Override
   public final boolean hasDeviceLacksSupport() {
      return (this.bitField0_ & 16) == 16;
   }

   @Override
   public final int getDeviceLacksSupport() {
      return this.deviceLacksSupport_;
   }

   @Override
   public final boolean hasUnsupportedRecipe() {
      return (this.bitField0_ & 32) == 32;
   }

   @Override
   public final int getUnsupportedRecipe() {
      return this.unsupportedRecipe_;
   }

   @Override
   public final boolean hasRefused() {
      return (this.bitField0_ & 64) == 64;
   }

   @Override
   public final int getRefused() {
      return this.refused_;
   }

   @Override
   public final boolean hasUnable() {
      return (this.bitField0_ & 128) == 128;
   }

   @Override
   public final int getUnable() {
      return this.unable_;
   }

   @Override
   public final boolean hasCancelled() {
      return (this.bitField0_ & 256) == 256;
   }

   @Override
   public final int getCancelled() {
      return this.cancelled_;
   }

   @Override
   public final boolean hasUnknownFormat() {
      return (this.bitField0_ & 512) == 512;
   }

   @Override
   public final int getUnknownFormat() {
      return this.unknownFormat_;
   }

   @Override
   public final boolean hasDeserializationError() {
      return (this.bitField0_ & 1024) == 1024;
   }

   @Override
   public final int getDeserializationError() {
      return this.deserializationError_;
   }

   @Override
   public final boolean hasExpired() {
      return (this.bitField0_ & 2048) == 2048;
   }

   @Override
   public final int getExpired() {
      return this.expired_;
   }

   /**
    * Defaults for fields absent from the input; it is called by the stream constructor and the
    * static block. success is 0 and each other field counts up from Integer.MIN_VALUE:
    * genericFailure is MIN_VALUE, invalidRecipeData is MIN_VALUE + 1, and expired is MIN_VALUE +
    * 16.
    */
   private void initFields() {
      this.success_ = 0;
      this.genericFailure_ = -2147483648;
      this.invalidRecipeData_ = -2147483647;
      this.invalidTaskData_ = -2147483646;
      this.deviceLacksSupport_ = -2147483645;
      this.unsupportedRecipe_ = -2147483644;
      this.refused_ = -2147483643;
      this.unable_ = -2147483642;
      this.cancelled_ = -2147483641;
      this.unknownFormat_ = -2147483638;
      this.deserializationError_ = -2147483637;
      this.expired_ = -2147483632;
   }

   /**
    * No field is required, so the answer is always true; it is still cached in
    * memoizedIsInitialized.
    */
   @Override
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if(isInitialized != -1) {
         return isInitialized == 1;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   @Override
   public final void writeTo(CodedOutputStream output) throws IOException {
      // Computes and caches the size before writing. The fields are then written in field-number
      // order, each only when its presence bit is set.
      this.getSerializedSize();
      if((this.bitField0_ & 1) == 1) {
         // writeUInt32 treats the int as unsigned, so negative values encode as five-byte varints;
         // for example genericFailure's default -2147483648 goes out as 2147483648.
         output.writeUInt32(1, this.success_);
      }

      if((this.bitField0_ & 2) == 2) {
         output.writeUInt32(2, this.genericFailure_);
      }

      if((this.bitField0_ & 4) == 4) {
         output.writeUInt32(3, this.invalidRecipeData_);
      }

      if((this.bitField0_ & 8) == 8) {
         output.writeUInt32(4, this.invalidTaskData_);
      }

      if((this.bitField0_ & 16) == 16) {
         output.writeUInt32(5, this.deviceLacksSupport_);
      }

      if((this.bitField0_ & 32) == 32) {
         output.writeUInt32(6, this.unsupportedRecipe_);
      }

      if((this.bitField0_ & 64) == 64) {
         output.writeUInt32(7, this.refused_);
      }

      if((this.bitField0_ & 128) == 128) {
         output.writeUInt32(8, this.unable_);
      }

      if((this.bitField0_ & 256) == 256) {
         output.writeUInt32(9, this.cancelled_);
      }

      if((this.bitField0_ & 512) == 512) {
         output.writeUInt32(10, this.unknownFormat_);
      }

      if((this.bitField0_ & 1024) == 1024) {
         output.writeUInt32(11, this.deserializationError_);
      }

      if((this.bitField0_ & 2048) == 2048) {
         output.writeUInt32(12, this.expired_);
      }

      // Unknown fields kept from parsing are written last, so bytes this class does not understand
      // survive being written out again.
      this.getUnknownFields().writeTo(output);
   }

   @Override
   public final int getSerializedSize() {
      // After the first call this returns the cached total without recomputing.
      int size = this.memoizedSerializedSize;
      if(size != -1) {
         return size;
      } else {
         size = 0;
         if((this.bitField0_ & 1) == 1) {
            // Each set field costs one tag byte plus its varint length. success at 0 adds 1 + 1 =
            // 2 bytes, while genericFailure at its MIN_VALUE default adds 1 + 5 = 6 bytes.
            size += CodedOutputStream.computeUInt32Size(1, this.success_);
         }

         if((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeUInt32Size(2, this.genericFailure_);
         }

         if((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeUInt32Size(3, this.invalidRecipeData_);
         }

         if((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeUInt32Size(4, this.invalidTaskData_);
         }

         if((this.bitField0_ & 16) == 16) {
            size += CodedOutputStream.computeUInt32Size(5, this.deviceLacksSupport_);
         }

         if((this.bitField0_ & 32) == 32) {
            size += CodedOutputStream.computeUInt32Size(6, this.unsupportedRecipe_);
         }

         if((this.bitField0_ & 64) == 64) {
            size += CodedOutputStream.computeUInt32Size(7, this.refused_);
         }

         if((this.bitField0_ & 128) == 128) {
            size += CodedOutputStream.computeUInt32Size(8, this.unable_);
         }

         if((this.bitField0_ & 256) == 256) {
            size += CodedOutputStream.computeUInt32Size(9, this.cancelled_);
         }

         if((this.bitField0_ & 512) == 512) {
            size += CodedOutputStream.computeUInt32Size(10, this.unknownFormat_);
         }

         if((this.bitField0_ & 1024) == 1024) {
            size += CodedOutputStream.computeUInt32Size(11, this.deserializationError_);
         }

         if((this.bitField0_ & 2048) == 2048) {
            size += CodedOutputStream.computeUInt32Size(12, this.expired_);
         }

         // Unknown fields are counted too, matching what writeTo emits.
         size += this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   @Override
   protected final Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   /**
    * Each parseFrom and parseDelimitedFrom overload forwards to PARSER. The delimited forms first
    * read a varint length prefix and then parse that many bytes.
    */
   public static RecipeTask$RecipeSubState parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static RecipeTask$RecipeSubState parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static RecipeTask$RecipeSubState parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static RecipeTask$RecipeSubState parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static RecipeTask$RecipeSubState parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static RecipeTask$RecipeSubState parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static RecipeTask$RecipeSubState parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
   }

   public static RecipeTask$RecipeSubState parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static RecipeTask$RecipeSubState parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static RecipeTask$RecipeSubState parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static RecipeTask$RecipeSubState$Builder newBuilder() {
      return RecipeTask$RecipeSubState$Builder.create();
   }

   @Override
   public final RecipeTask$RecipeSubState$Builder newBuilderForType() {
      return newBuilder();
   }

   /**
    * Starts from an empty builder and merges prototype into it; toBuilder uses this to copy the
    * current message.
    */
   public static RecipeTask$RecipeSubState$Builder newBuilder(RecipeTask$RecipeSubState prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   @Override
   public final RecipeTask$RecipeSubState$Builder toBuilder() {
      return newBuilder(this);
   }

   /**
    * Creates a builder tied to a parent builder, for editing this message inside an enclosing
    * message's builder.
    */
   @Override
   protected final RecipeTask$RecipeSubState$Builder newBuilderForType(BuilderParent parent) {
      RecipeTask$RecipeSubState$Builder builder = new RecipeTask$RecipeSubState$Builder(parent);
      return builder;
   }

   static {
      // Runs after defaultInstance is created and gives it the same defaults as parsed messages.
      // Its presence bits stay clear, so every hasX on it returns false.
      defaultInstance.initFields();
   }
}
