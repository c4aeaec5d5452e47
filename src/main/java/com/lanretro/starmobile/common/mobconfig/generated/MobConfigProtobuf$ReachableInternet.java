/*
 * Holds a repeated list of UriInfo messages under field number 1 and converts it to and from the
 * protocol buffer wire format. Every static parseFrom and parseDelimitedFrom overload goes through
 * PARSER into the parsing constructor. That constructor fills the list and keeps any field it does
 * not recognise in unknownFields, so writeTo emits it again unchanged. Builders from newBuilder or
 * toBuilder create instances through the builder constructor. A single shared default instance
 * with an empty list stands for an absent message, and the size and initialization results are
 * cached after their first call.
 */
package com.lanretro.starmobile.common.mobconfig.generated;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MobConfigProtobuf$ReachableInternet extends GeneratedMessage implements ReachableInternetOrBuilder {

  public static final int URI_INFOS_FIELD_NUMBER = 1;

  /**
   * Single parser used by all the static parse methods and returned by getParserForType.
   */
  public static Parser<MobConfigProtobuf$ReachableInternet>
  PARSER = new ReachableInternetParser();
  
  public static ReachableInternetBuilder newBuilder() {
    return ReachableInternetBuilder.create();
  }

  public static ReachableInternetBuilder newBuilder(MobConfigProtobuf$ReachableInternet prototype) {
    // Starts from an empty builder and merges every field of the prototype into it, so the builder
    // begins as a copy of that message.
    return newBuilder().mergeFrom(prototype);
  }

  @Override
  protected final ReachableInternetBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    // Ties the builder to the given parent so that edits made in a nested builder can be reported
    // back to it.
    return new ReachableInternetBuilder(parent, (byte) 0);
  }

  /**
   * Assigned once in the static block; its list is the shared empty list, so an unset message
   * reads as zero entries rather than null.
   */
  private static final MobConfigProtobuf$ReachableInternet defaultInstance;

  public static MobConfigProtobuf$ReachableInternet getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final MobConfigProtobuf$ReachableInternet getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  private MobConfigProtobuf$ReachableInternet() {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }
  
  private MobConfigProtobuf$ReachableInternet(GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Keeps the unknown fields the builder collected so they survive a round trip.
    this.unknownFields = builder.getUnknownFields();
  }

  // The extra byte parameter only distinguishes this accessor constructor.
  MobConfigProtobuf$ReachableInternet(GeneratedMessage.Builder builder, byte b) {
    this(builder);
  }
  
  MobConfigProtobuf$ReachableInternet(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    // Starts as the shared immutable empty list; a real list is allocated only once the first
    // entry is read.
    this.uriInfos = Collections.emptyList();
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while(!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            done = true;
            break;
          }
          default: {
            // Unrecognised fields are copied into unknownFields; a false result means an end-group
            // tag was reached, which also ends the loop, as does a tag of 0 at the end of the
            // input.
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited embedded message.
          case 10: {
            // Bit 1 of mutable_bitField0_ records that the empty list was already replaced, so
            // later entries append to the same ArrayList instead of allocating a new one.
            if ((mutable_bitField0_ & 1) != 1) {
              this.uriInfos = new ArrayList<MobConfigProtobuf$UriInfo>();
              mutable_bitField0_ |= 1;
            }
            this.uriInfos.add(input.readMessage(MobConfigProtobuf$UriInfo.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the fields read so far so a caller can inspect the partial message.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are rewrapped so this constructor reports them as
      // InvalidProtocolBufferException too.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs even when parsing fails, so a partial message still gets a read-only list and its
      // unknown fields; with no entries read the list is still the shared empty list and needs no
      // wrapping.
      if ((mutable_bitField0_ & 1) == 1) {
        this.uriInfos = Collections.unmodifiableList(this.uriInfos);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  // The extra byte parameter only distinguishes this accessor constructor.
  MobConfigProtobuf$ReachableInternet(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte b)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  /** repeated UriInfo uri_infos = 1; */
  List<MobConfigProtobuf$UriInfo> uriInfos;

  /** repeated UriInfo uri_infos = 1; */
  public final List<MobConfigProtobuf$UriInfo> getUriInfosList() {
    return this.uriInfos;
  }

  /** repeated UriInfo uri_infos = 1; */
  public final List<? extends UriInfoOrBuilder> getUriInfosOrBuilderList() {
    return this.uriInfos;
  }

  /** repeated UriInfo uri_infos = 1; */
  public final int getUriInfosCount() {
    return this.uriInfos.size();
  }

  /** repeated UriInfo uri_infos = 1; */
  public final MobConfigProtobuf$UriInfo getUriInfos(int index) {
    // Throws IndexOutOfBoundsException when index is outside 0 to getUriInfosCount() - 1.
    return this.uriInfos.get(index);
  }

  /** repeated UriInfo uri_infos = 1; */
  public final UriInfoOrBuilder getUriInfosOrBuilder(int index) {
    return this.uriInfos.get(index);
  }

  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    // Called first so this message's size, and through computeMessageSize each entry's size, is
    // cached before writeMessage needs them for the length prefixes.
    getSerializedSize();
    for (int i = 0; i < this.uriInfos.size(); i++) {
      output.writeMessage(1, this.uriInfos.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;

  @Override
  public final int getSerializedSize() {
    // -1 marks a size not yet computed; a real size is zero or more.
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    for (int i = 0; i < this.uriInfos.size(); i++) {
      // Each entry costs its tag, a varint length and its own bytes: a 5-byte entry adds 1 + 1 + 5
      // = 7, and an empty list adds 0.
      size += CodedOutputStream.computeMessageSize(1, this.uriInfos.get(i));
    }

    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }

  public static MobConfigProtobuf$ReachableInternet parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  
  public static MobConfigProtobuf$ReachableInternet parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static MobConfigProtobuf$ReachableInternet parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  
  public static MobConfigProtobuf$ReachableInternet parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static MobConfigProtobuf$ReachableInternet parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  
  public static MobConfigProtobuf$ReachableInternet parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  

  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can follow
   * one another on one stream.
   */
  public static MobConfigProtobuf$ReachableInternet parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  
  public static MobConfigProtobuf$ReachableInternet parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  

  public static MobConfigProtobuf$ReachableInternet parseFrom(CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  
  public static MobConfigProtobuf$ReachableInternet parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  @Override
  public final Parser<MobConfigProtobuf$ReachableInternet> getParserForType() {
    return PARSER;
  }

  private byte memoizedIsInitialized = -1;

  @Override
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }

    // With no required fields the check always succeeds; the result is cached like the size.
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final ReachableInternetBuilder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public final ReachableInternetBuilder toBuilder() {
    return newBuilder(this);
  }

  static {
    defaultInstance = new MobConfigProtobuf$ReachableInternet();
    // The private constructor leaves uriInfos unset, so the empty list is assigned here before any
    // caller can read the default instance.
    defaultInstance.uriInfos = Collections.emptyList();
  }
  

  public static final Descriptors.Descriptor getDescriptor() {
    return MobConfigProtobuf.reachableInternetDescriptor;
  }
  

  @Override
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    // Binds the reflection accessors to this class and its builder on first use and returns the
    // same table afterwards.
    return MobConfigProtobuf.reachableInternetAccessorTable.ensureFieldAccessorsInitialized(
        MobConfigProtobuf$ReachableInternet.class, ReachableInternetBuilder.class);
  }

  @Override
  public final MessageLite getDefaultInstanceForType_2() {
    // Returns the same default instance, typed as MessageLite.
    return this.getDefaultInstanceForType();
  }

  public final MessageLite.Builder newBuilderForType_2() {
    return this.newBuilderForType();
  }

  public final MessageLite.Builder toBuilder_2() {
    return this.toBuilder();
  }

  @Override
  protected final Object writeReplace() throws java.io.ObjectStreamException {
    // Java serialization goes through the superclass's replacement object instead of writing these
    // fields directly.
    return super.writeReplace();
  }
  
}
