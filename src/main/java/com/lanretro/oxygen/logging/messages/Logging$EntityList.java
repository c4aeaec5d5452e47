/*
 * Holds a repeated 64-bit field 1 as a protocol buffer message with no required fields. The stream
 * constructor accepts both one-value-per-tag and packed encodings and collects the values into a
 * list, which it makes unmodifiable once parsing ends. All the parseFrom and parseDelimitedFrom
 * methods delegate to PARSER. writeTo emits each value with its own tag. getSerializedSize counts
 * bytes for that same unpacked form and caches them in memoizedSerializedSize, which writeTo fills
 * before writing. Unknown fields read from the stream are kept and written back after the values.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Logging$EntityList extends GeneratedMessage implements Logging$EntityListOrBuilder {
   private static final long serialVersionUID = 0L;
   public static final int ENTITY_FIELD_NUMBER = 1;
   /**
    * In the default instance, and in a parsed message with no values, this is
    * Collections.emptyList(); a parse that reads values leaves it wrapped unmodifiable.
    */
   List<Long> entity_;
   private byte memoizedIsInitialized;
   private int memoizedSerializedSize;
   private final UnknownFieldSet unknownFields;
   public static Parser<Logging$EntityList> PARSER = new EntityListParser();
   /**
    * Shared instance whose empty list is set by the static block.
    */
   private static final Logging$EntityList defaultInstance = new Logging$EntityList(true);

   Logging$EntityList(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = builder.getUnknownFields();
   }

   private Logging$EntityList(boolean noInit) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   public static Logging$EntityList getDefaultInstance() {
      return defaultInstance;
   }

   public Logging$EntityList getDefaultInstanceForType() {
      return defaultInstance;
   }

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   Logging$EntityList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      // Starts as the immutable empty list, so a message with no field-1 entries allocates
      // nothing.
      this.entity_ = Collections.emptyList();
      // Bit 0 records that entity_ has been swapped for a mutable ArrayList; adding to the initial
      // empty list would throw.
      int mutable_bitField0_ = 0;
      boolean done = false;
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

      try {
         while(!done) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               done = true;
               break;
            // Unpacked field 1 is (1 << 3) | 0 = 8, one varint per tag; values are appended in
            // stream order and duplicates are kept.
            case 8:
               if((mutable_bitField0_ & 1) != 1) {
                  this.entity_ = new ArrayList<>();
                  mutable_bitField0_ |= 1;
               }

               this.entity_.add(Long.valueOf(input.readInt64()));
               break;
            // Field 1 with length-delimited wire type is (1 << 3) | 2 = 10.
            case 10:
               // Packed encoding: a length-delimited run of varints.
               int limit = input.pushLimit(input.readRawVarint32());
               // pushLimit confines reads to the declared byte count; the list is allocated only
               // when that run is non-empty, so a zero-length run leaves entity_ as the empty
               // list.
               if((mutable_bitField0_ & 1) != 1 && input.getBytesUntilLimit() > 0) {
                  this.entity_ = new ArrayList<>();
                  mutable_bitField0_ |= 1;
               }

               // For example, bytes 0A 03 01 AC 02 carry a 3-byte run holding 1 and 300, appended
               // in that order.
               while(input.getBytesUntilLimit() > 0) {
                  this.entity_.add(Long.valueOf(input.readInt64()));
               }

               // Restores the outer limit so parsing of later tags continues past the run.
               input.popLimit(limit);
               break;
            default:
               // Other tags go to unknownFields; a false return, such as for an end-group tag,
               // stops the loop.
               if(!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                  done = true;
               }
            }
         }
      } catch (InvalidProtocolBufferException e) {
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
      } finally {
         // Runs even after a failure, so a partial message attached to the exception also holds an
         // unmodifiable list; the flag check avoids rewrapping the shared empty list.
         if((mutable_bitField0_ & 1) == 1) {
            this.entity_ = Collections.unmodifiableList(this.entity_);
         }

         this.unknownFields = unknownFields.build();
         this.makeExtensionsImmutable();
      }

   }

   public static final Descriptors.Descriptor getDescriptor() {
      return Logging.entityListDescriptor;
   }

   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return Logging.entityListFieldAccessorTable.ensureFieldAccessorsInitialized(Logging$EntityList.class, Logging$EntityList$Builder.class);
   }

   public Parser<Logging$EntityList> getParserForType() {
      return PARSER;
   }

   public List<Long> getEntityList() {
      return this.entity_;
   }

   public int getEntityCount() {
      return this.entity_.size();
   }

   /**
    * List.get throws IndexOutOfBoundsException when index is outside 0 to getEntityCount() - 1.
    */
   public long getEntity(int index) {
      return this.entity_.get(index).longValue();
   }

   /**
    * There are no required fields, so the first call caches true and returns it.
    */
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if(isInitialized != -1) {
         return isInitialized == 1;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   public void writeTo(CodedOutputStream output) throws IOException {
      this.getSerializedSize();

      // Each value gets its own tag, so values read in packed form are written back unpacked.
      for(int i = 0; i < this.entity_.size(); ++i) {
         output.writeInt64(1, this.entity_.get(i).longValue());
      }

      this.getUnknownFields().writeTo(output);
   }

   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if(size != -1) {
         return size;
      } else {
         size = 0;

         for(int i = 0; i < this.entity_.size(); ++i) {
            // Counts varint bytes only, without tags; any negative value takes 10.
            size += CodedOutputStream.computeInt64SizeNoTag(this.entity_.get(i).longValue());
         }

         size += 0;
         // Tag 8 fits in one byte, so this adds one byte per element; for [1, 300] the total is (1
         // + 2) + 2 = 5 before unknown fields.
         size += 1 * this.getEntityList().size();
         size += this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   protected Object writeReplace() throws java.io.ObjectStreamException {
      return super.writeReplace();
   }

   public static Logging$EntityList parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static Logging$EntityList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static Logging$EntityList parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static Logging$EntityList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static Logging$EntityList parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static Logging$EntityList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static Logging$EntityList parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
   }

   public static Logging$EntityList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static Logging$EntityList parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static Logging$EntityList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static Logging$EntityList$Builder newBuilder() {
      return Logging$EntityList$Builder.create();
   }

   public Logging$EntityList$Builder newBuilderForType() {
      return newBuilder();
   }

   public static Logging$EntityList$Builder newBuilder(Logging$EntityList prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public Logging$EntityList$Builder toBuilder() {
      return newBuilder(this);
   }

   protected Logging$EntityList$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      Logging$EntityList$Builder builder = new Logging$EntityList$Builder(parent);
      return builder;
   }

   static {
      // Gives the default instance an immutable empty list, so getEntityCount returns 0 on it.
      defaultInstance.entity_ = Collections.emptyList();
   }
}
