/*
 * A protobuf message with three fields: a required nested machine info (field 1), a repeated list
 * of silo infos (field 2) and an optional href string (field 3). A message is built either through
 * its builder or by the parsing constructor. That constructor reads tagged fields from a
 * CodedInputStream until the input ends and keeps any unrecognised fields in an unknown-field set.
 * Presence of fields 1 and 3 is tracked in bitField0_, and serialization writes only fields whose
 * bit is set, plus every silo entry and the unknown fields. The initialization check and the
 * serialized size are each computed once and then cached.
 */
package com.lanretro.oxygen.rest.accounts.messages;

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

/**
 * Protobuf message for a machine: its machine info, its silo infos and its href.
 */
public  final class Accounts$MachineV2 extends
    GeneratedMessage implements Accounts$MachineV2OrBuilder {
  // Use Accounts$MachineV2.newBuilder() to construct.
  Accounts$MachineV2(GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Unknown fields are taken from the builder, so fields this schema doesn't know survive a
    // build.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only by the static block, and it leaves field values null until that block calls
   * initFields.
   */
  private Accounts$MachineV2(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  private static final Accounts$MachineV2 defaultInstance;
  public static Accounts$MachineV2 getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final Accounts$MachineV2 getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  Accounts$MachineV2(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Defaults are set first, so any field absent from the input reads as its default instead of
    // null.
    initFields();
    // Local bits record which repeated fields got a fresh mutable list during this parse. Bit 0x2
    // here is the silo list and is unrelated to bit 0x2 of bitField0_, which marks href.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag packs the field number and wire type as (number << 3) | type, so tag 0 signals the
        // end of input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // parseUnknownField stores the field in unknownFields and returns false on an
            // end-group tag, which also ends the loop.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited message.
          case 10: {
            Accounts$MachineInfo$Builder subBuilder = null;
            // If machineInfo already appeared earlier in the input, the new occurrence is merged
            // into the earlier one instead of replacing it.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = machineInfo_.toBuilder();
            }
            machineInfo_ = input.readMessage(Accounts$MachineInfo.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(machineInfo_);
              machineInfo_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000001;
            break;
          }
          // Tag 18 is field 2 (2 << 3 | 2). The first occurrence swaps the shared empty default
          // list for a new ArrayList, and later occurrences append in input order.
          case 18: {
            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
              siloInfos_ = new ArrayList<Accounts$SiloInfo>();
              mutable_bitField0_ |= 0x00000002;
            }
            siloInfos_.add(input.readMessage(Accounts$SiloInfo.PARSER, extensionRegistry));
            break;
          }
          // Tag 26 is field 3 (3 << 3 | 2). The raw bytes are stored and only decoded to a String
          // when getHref asks for it.
          case 26: {
            bitField0_ |= 0x00000002;
            href_ = input.readBytes();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception, so a caller can see what was read
      // before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // This runs on success and on failure alike, so the silo list is unmodifiable even on a
      // partial message.
      if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
        siloInfos_ = Collections.unmodifiableList(siloInfos_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return Accounts.machineV2Descriptor;
  }

  @Override
  protected final GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Accounts.machineV2FieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Accounts$MachineV2.class, Accounts$MachineV2$Builder.class);
  }

  public static Parser<Accounts$MachineV2> PARSER = new MachineV2Parser();

  @Override
  public final Parser<Accounts$MachineV2> getParserForType() {
    return PARSER;
  }

  /**
   * Bit 0x1 records that machineInfo was set and bit 0x2 that href was set; the silo list has no
   * presence bit and is judged by its size.
   */
  int bitField0_;
  // required machineInfo = 1;
  public static final int MACHINE_INFO_FIELD_NUMBER = 1;
  Accounts$MachineInfo machineInfo_;
  @Override
  public final boolean hasMachineInfo() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  @Override
  public final Accounts$MachineInfo getMachineInfo() {
    return machineInfo_;
  }
  @Override
  public final Accounts$MachineInfoOrBuilder getMachineInfoOrBuilder() {
    // The message itself implements the OrBuilder view, so the same object is returned as from
    // getMachineInfo.
    return machineInfo_;
  }

  // repeated siloInfos = 2;
  public static final int SILO_INFOS_FIELD_NUMBER = 2;
  List<Accounts$SiloInfo> siloInfos_;
  @Override
  public final List<Accounts$SiloInfo> getSiloInfosList() {
    return siloInfos_;
  }
  @Override
  public final List<? extends Accounts$SiloInfoOrBuilder>
      getSiloInfosOrBuilderList() {
    return siloInfos_;
  }
  @Override
  public final int getSiloInfosCount() {
    return siloInfos_.size();
  }
  @Override
  public final Accounts$SiloInfo getSiloInfos(int index) {
    return siloInfos_.get(index);
  }
  @Override
  public final Accounts$SiloInfoOrBuilder getSiloInfosOrBuilder(
      int index) {
    return siloInfos_.get(index);
  }

  // optional string href = 3;
  public static final int HREF_FIELD_NUMBER = 3;
  /**
   * Holds either a String or a ByteString, and getHref and getHrefBytes switch it to whichever
   * form was last requested.
   */
  Object href_;
  @Override
  public final boolean hasHref() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  @Override
  public final String getHref() {
    Object ref = href_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
        // Only valid UTF-8 is cached as a String. Invalid bytes stay a ByteString, so getHrefBytes
        // still returns the exact original bytes, and each getHref call decodes them again.
        if (bs.isValidUtf8()) {
          href_ = s;
        }
      return s;
    }
  }
  @Override
  public final ByteString
      getHrefBytes() {
    Object ref = href_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      // Caching the encoded form lets getSerializedSize and writeTo reuse the same bytes instead
      // of encoding twice.
      href_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  private void initFields() {
    machineInfo_ = Accounts$MachineInfo.getDefaultInstance();
    siloInfos_ = Collections.emptyList();
    href_ = "";
  }
  /**
   * -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // machineInfo is required and href is optional, so only the former is checked. For example,
    // machineInfo set plus two silos where the second lacks a required field gives false, and 0 is
    // cached.
    if (!hasMachineInfo()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!getMachineInfo().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    for (int i = 0; i < getSiloInfosCount(); i++) {
      if (!getSiloInfos(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream output)
                      throws IOException {
    // Called first for its side effect: it fills the size caches of this message and its nested
    // messages, which writeMessage needs for each length prefix.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, machineInfo_);
    }
    // Each list entry is written as its own field-2 record, in list order.
    for (int i = 0; i < siloInfos_.size(); i++) {
      output.writeMessage(2, siloInfos_.get(i));
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(3, getHrefBytes());
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeMessageSize(1, machineInfo_);
    }
    for (int i = 0; i < siloInfos_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(2, siloInfos_.get(i));
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      // For href "abc" this adds 5: one byte for tag 26, one for the length 3, and three for the
      // bytes.
      size += CodedOutputStream
        .computeBytesSize(3, getHrefBytes());
    }
    // Unknown fields kept from parsing are counted here and written back unchanged by writeTo, so
    // a parse-and-write round trip keeps them.
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected final Object writeReplace()
      throws ObjectStreamException {
    // Java serialization goes through the replacement object returned by the superclass rather
    // than through this object's fields.
    return super.writeReplace();
  }

  /**
   * Every parseFrom and parseDelimitedFrom overload hands off to PARSER. parseDelimitedFrom first
   * reads a varint length prefix and then that many bytes.
   */
  public static Accounts$MachineV2 parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Accounts$MachineV2 parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Accounts$MachineV2 parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Accounts$MachineV2 parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Accounts$MachineV2 parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Accounts$MachineV2 parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static Accounts$MachineV2 parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Accounts$MachineV2 parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Accounts$MachineV2 parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Accounts$MachineV2 parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Accounts$MachineV2$Builder newBuilder() { return Accounts$MachineV2$Builder.create(); }
  @Override
  public final Accounts$MachineV2$Builder newBuilderForType() { return newBuilder(); }
  public static Accounts$MachineV2$Builder newBuilder(Accounts$MachineV2 prototype) {
    // The new builder starts from the prototype's fields, so later setters change only the copy.
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public final Accounts$MachineV2$Builder toBuilder() { return newBuilder(this); }

  @Override
  protected final Accounts$MachineV2$Builder newBuilderForType(BuilderParent parent) {
    // The builder reports its changes to the given parent, for editing this message as a nested
    // field of another builder.
    Accounts$MachineV2$Builder builder = new Accounts$MachineV2$Builder(parent);
    return builder;
  }

  static {
    // The default instance gets defaults but no presence bits, so hasMachineInfo is false and
    // isInitialized returns false for it.
    defaultInstance = new Accounts$MachineV2(true);
    defaultInstance.initFields();
  }
}
