/*
 * Represents a message with one optional string field, the recipe class id, which falls back to a
 * fixed default string when absent. Bytes enter through the shared PARSER and the stream
 * constructor, which stores field 1 as raw bytes and keeps every other field in an unknown-field
 * set. writeTo and getSerializedSize emit field 1 only when its presence bit is set, then those
 * unknown fields. The getters convert the stored value between String and ByteString on demand and
 * cache the result in place.
 */
package com.lanretro.feature.oxygenclient;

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

public final class RecipeTask$Constants extends GeneratedMessage implements RecipeTask$ConstantsOrBuilder {
   /**
    * Every parseFrom and parseDelimitedFrom overload below delegates to this parser.
    */
   public static Parser<RecipeTask$Constants> PARSER;
   public static final int RECIPECLASSID_FIELD_NUMBER = 1;
   private static final RecipeTask$Constants defaultInstance;
   private static final long serialVersionUID = 0L;
   private final UnknownFieldSet unknownFields;
   /**
    * Cache for isInitialized: -1 means not yet computed, 1 means initialized.
    */
   private byte memoizedIsInitialized = (byte)-1;
   private int memoizedSerializedSize = -1;
   /**
    * Bit 0 (mask 1) records whether field 1 is present; hasRecipeClassId, writeTo and
    * getSerializedSize all test it.
    */
   int bitField0_;
   /**
    * Holds either a String or a ByteString, swapped between the two by the getters.
    */
   Object recipeClassId_;


   static {
      // The default instance gets the default id from initFields but keeps bitField0_ at 0, so
      // hasRecipeClassId is false on it while getRecipeClassId still returns the default.
      PARSER = new ConstantsParser();
      defaultInstance = new RecipeTask$Constants(true);
      defaultInstance.initFields();
   }

   RecipeTask$Constants(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
   }

   private RecipeTask$Constants(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   public static RecipeTask$Constants getDefaultInstance() {
      return defaultInstance;
   }

   @Override
   public final RecipeTask$Constants getDefaultInstanceForType() {
      return defaultInstance;
   }

   @Override
   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   RecipeTask$Constants(CodedInputStream input, ExtensionRegistryLite extensions)
         throws InvalidProtocolBufferException {
      // Setting the default first means a stream without field 1 still yields the default string
      // from getRecipeClassId.
      this.initFields();
      UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();

      try {
         boolean done = false;

         while(!done) {
            try {
               int tag = input.readTag();
               switch (tag) {
                  case 0:
                     done = true;
                     break;
                  default:
                     // Fields other than field 1 are copied into the unknown-field builder; a
                     // false return, as for an end-group tag, stops the loop.
                     if(!this.parseUnknownField(input, builder, extensions, tag)) {
                        done = true;
                     }
                     break;
                  // Tag 10 is field number 1 shifted left by 3 with wire type 2
                  // (length-delimited): 1 << 3 | 2 = 10. If the field repeats, the last occurrence
                  // wins.
                  case 10:
                     this.bitField0_ |= 1;
                     this.recipeClassId_ = input.readBytes();
                     break;
               }
            } catch (InvalidProtocolBufferException e) {
               // The partly filled message is attached to the exception; plain IOExceptions are
               // wrapped the same way below.
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
            }
         }

      } finally {
         // Runs even when parsing fails, so the unknown fields read so far stay on the unfinished
         // message.
         this.unknownFields = builder.build();
         this.makeExtensionsImmutable();
      }
   }

   public static final Descriptors.Descriptor getDescriptor() {
      // Reading this static field initializes RecipeTask first, which builds the descriptors.
      return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_Constants_descriptor;
   }

   @Override
   protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      // Binds the shared table's reflective accessors to this class and its builder on first use,
      // then returns it.
      return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_Constants_fieldAccessorTable
             .ensureFieldAccessorsInitialized(RecipeTask$Constants.class, RecipeTask$Constants$Builder.class);
   }

   @Override
   public final Parser<RecipeTask$Constants> getParserForType() {
      return PARSER;
   }

   @Override
   public final boolean hasRecipeClassId() {
      return (this.bitField0_ & 1) == 1;
   }

   @Override
   public final String getRecipeClassId() {
      // A String is returned as is; bytes are decoded as UTF-8 and cached as a String only when
      // valid, so invalid bytes stay stored untouched for re-serialization and are decoded again
      // on every call.
      Object ref = this.recipeClassId_;
      if(ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if(bs.isValidUtf8()) {
            this.recipeClassId_ = s;
         }

         return s;
      }
   }

   @Override
   public final ByteString getRecipeClassIdBytes() {
      Object ref = this.recipeClassId_;
      if(ref instanceof String) {
         // Caches the encoded bytes, so a later getRecipeClassId has to decode them again.
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.recipeClassId_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   private void initFields() {
      this.recipeClassId_ = "477a29bd-e194-4b5f-96bc-3bec3b8e66a4";
   }

   @Override
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      // No required fields are checked, so the first call stores 1 and every call returns true.
      if(isInitialized != -1) {
         return isInitialized == 1;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   @Override
   public final void writeTo(CodedOutputStream output) throws IOException {
      // Computes and caches the size before any bytes are written.
      this.getSerializedSize();
      if((this.bitField0_ & 1) == 1) {
         // An unset field is not written, even though getRecipeClassId would return the default.
         output.writeBytes(1, this.getRecipeClassIdBytes());
      }

      this.getUnknownFields().writeTo(output);
   }

   @Override
   public final int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if(size != -1) {
         return size;
      } else {
         size = 0;
         if((this.bitField0_ & 1) == 1) {
            // Counts the tag, the length varint and the bytes: a 36-byte id costs 1 + 1 + 36 = 38
            // bytes.
            size += CodedOutputStream.computeBytesSize(1, this.getRecipeClassIdBytes());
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

   public static RecipeTask$Constants parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static RecipeTask$Constants parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static RecipeTask$Constants parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static RecipeTask$Constants parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static RecipeTask$Constants parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static RecipeTask$Constants parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static RecipeTask$Constants parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      // Reads a varint length prefix before the message, so several messages can follow one
      // another in one stream.
      return PARSER.parseDelimitedFrom(input);
   }

   public static RecipeTask$Constants parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static RecipeTask$Constants parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static RecipeTask$Constants parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static RecipeTask$Constants$Builder newBuilder() {
      return RecipeTask$Constants$Builder.create();
   }

   @Override
   public final RecipeTask$Constants$Builder newBuilderForType() {
      return newBuilder();
   }

   public static RecipeTask$Constants$Builder newBuilder(RecipeTask$Constants prototype) {
      // Starts from an empty builder and merges the prototype's fields into it.
      return newBuilder().mergeFrom(prototype);
   }

   @Override
   public final RecipeTask$Constants$Builder toBuilder() {
      return newBuilder(this);
   }

   @Override
   protected final RecipeTask$Constants$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      // The builder is tied to the given parent so its changes can be reported to an enclosing
      // builder.
      RecipeTask$Constants$Builder builder = new RecipeTask$Constants$Builder(parent);
      return builder;
   }
}
