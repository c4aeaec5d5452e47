/*
 * Holds an immutable protocol buffer message with six optional uint64 fields (id, serviceitem_id,
 * sharee_id, created_at, updated_at, sharer_id) and an optional Permission enum, numbered 1 to 7.
 * The stream constructor reads varint tags, stores each value and sets its bit in bitField0_, and
 * the has methods read those bits back. writeTo and getSerializedSize emit or count only fields
 * whose bit is set, followed by any unknown fields kept from parsing. Parsing from bytes or
 * streams goes through PARSER, and changes go through a Talos$Invite$Builder from newBuilder or
 * toBuilder.
 */
package com.lanretro.feature.backup;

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

public final class Talos$Invite
    extends GeneratedMessage
    implements Talos$InviteOrBuilder {
  Talos$Invite(GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Unknown fields are taken from the builder, so values it carried through are written out
    // again.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Called only from the static block, to make the default instance before initFields sets its
   * defaults.
   */
  private Talos$Invite(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  private static final Talos$Invite defaultInstance;
  public static Talos$Invite getDefaultInstance() {
    return defaultInstance;
  }

  public Talos$Invite getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  public final UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  Talos$Invite(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Defaults are set first, so a field absent from the input reads as 0, or READ for
    // permissions, with its has bit clear.
    initFields();
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of the input, which ends the loop.
          case 0:
            done = true;
            break;
          default: {
            // Unknown field numbers, and known numbers with an unexpected wire type such as tag
            // 10, land in unknownFields and are written back out by writeTo.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tags 8 to 56 are fields 1 to 7 with wire type 0 (field << 3), each a varint; if a
          // field number appears twice, the later value overwrites the earlier one.
          case 8: {
            bitField0_ |= 0x00000001;
            // readUInt64 returns the raw 64 bits in a long, so values of 2^63 and above read as
            // negative numbers in Java.
            id_ = input.readUInt64();
            break;
          }
          case 16: {
            bitField0_ |= 0x00000002;
            serviceitemId_ = input.readUInt64();
            break;
          }
          case 24: {
            bitField0_ |= 0x00000004;
            shareeId_ = input.readUInt64();
            break;
          }
          case 32: {
            bitField0_ |= 0x00000008;
            createdAt_ = input.readUInt64();
            break;
          }
          case 40: {
            bitField0_ |= 0x00000010;
            updatedAt_ = input.readUInt64();
            break;
          }
          case 48: {
            bitField0_ |= 0x00000020;
            sharerId_ = input.readUInt64();
            break;
          }
          case 56: {
            // readEnum returns the raw number; valueOf maps it to a constant, or to null when no
            // Permission has that number.
            int rawValue = input.readEnum();
            Talos$Permission value = Talos$Permission.valueOf(rawValue);
            if (value == null) {
              // An unrecognised number is kept as varint field 7 in unknownFields, while
              // permissions_ keeps READ and hasPermissions stays false.
              unknownFields.mergeVarintField(7, rawValue);
            } else {
              bitField0_ |= 0x00000040;
              permissions_ = value;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partial message is attached so a caller can inspect the fields read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // In finally, so even a failed parse leaves a built unknown-field set on the partial
      // message.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return Talos.internal_static_com_lanretro_metro_proto_Invite_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Talos.internal_static_com_lanretro_metro_proto_Invite_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Talos$Invite.class, Talos$Invite$Builder.class);
  }

  /**
   * Every parseFrom and parseDelimitedFrom overload below delegates to this object; the delimited
   * forms expect a varint length before the message.
   */
  public static Parser<Talos$Invite> PARSER =
      new Talos$Invite$1();

  @Override
  public Parser<Talos$Invite> getParserForType() {
    return PARSER;
  }

  /**
   * One presence bit per field, 0x01 for id up to 0x40 for permissions; a field sent with value 0
   * on the wire still counts as present.
   */
  int bitField0_;
  // optional uint64 id = 1;
  public static final int ID_FIELD_NUMBER = 1;
  long id_;
  /**
   * <code>optional uint64 id = 1;</code>
   */
  public boolean hasId() {
    // getId returns 0 both when id is absent and when it was sent as 0, so this bit is the only
    // way to tell them apart.
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <code>optional uint64 id = 1;</code>
   */
  public long getId() {
    return id_;
  }

  // optional uint64 serviceitem_id = 2;
  public static final int SERVICEITEM_ID_FIELD_NUMBER = 2;
  long serviceitemId_;
  /**
   * <code>optional uint64 serviceitem_id = 2;</code>
   */
  public boolean hasServiceitemId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * <code>optional uint64 serviceitem_id = 2;</code>
   */
  public long getServiceitemId() {
    return serviceitemId_;
  }

  // optional uint64 sharee_id = 3;
  public static final int SHAREE_ID_FIELD_NUMBER = 3;
  long shareeId_;
  /**
   * <code>optional uint64 sharee_id = 3;</code>
   */
  public boolean hasShareeId() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * <code>optional uint64 sharee_id = 3;</code>
   */
  public long getShareeId() {
    return shareeId_;
  }

  // optional uint64 created_at = 4;
  public static final int CREATED_AT_FIELD_NUMBER = 4;
  long createdAt_;
  /**
   * <code>optional uint64 created_at = 4;</code>
   */
  public boolean hasCreatedAt() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  /**
   * <code>optional uint64 created_at = 4;</code>
   */
  public long getCreatedAt() {
    return createdAt_;
  }

  // optional uint64 updated_at = 5;
  public static final int UPDATED_AT_FIELD_NUMBER = 5;
  long updatedAt_;
  /**
   * <code>optional uint64 updated_at = 5;</code>
   */
  public boolean hasUpdatedAt() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  /**
   * <code>optional uint64 updated_at = 5;</code>
   */
  public long getUpdatedAt() {
    return updatedAt_;
  }

  // optional uint64 sharer_id = 6;
  public static final int SHARER_ID_FIELD_NUMBER = 6;
  long sharerId_;
  /**
   * <code>optional uint64 sharer_id = 6;</code>
   */
  public boolean hasSharerId() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  /**
   * <code>optional uint64 sharer_id = 6;</code>
   */
  public long getSharerId() {
    return sharerId_;
  }

  // optional .com.lanretro.metro.proto.Permission permissions = 7;
  public static final int PERMISSIONS_FIELD_NUMBER = 7;
  /**
   * Holds READ when field 7 is absent or its number was not recognised.
   */
  Talos$Permission permissions_;
  /**
   * <code>optional .com.lanretro.metro.proto.Permission permissions = 7;</code>
   */
  public boolean hasPermissions() {
    // Separates an explicit READ in the input from the default READ.
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  /**
   * <code>optional .com.lanretro.metro.proto.Permission permissions = 7;</code>
   */
  public Talos$Permission getPermissions() {
    return permissions_;
  }

  private void initFields() {
    id_ = 0L;
    serviceitemId_ = 0L;
    shareeId_ = 0L;
    createdAt_ = 0L;
    updatedAt_ = 0L;
    sharerId_ = 0L;
    // READ is what getPermissions returns when field 7 is absent.
    permissions_ = Talos$Permission.READ;
  }
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // There are no required fields, so the check always passes and 1 is cached for later calls.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Called only to fill the size cache; the returned value is not used.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Fields are written in field-number order, and only those whose presence bit is set.
      output.writeUInt64(1, id_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeUInt64(2, serviceitemId_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeUInt64(3, shareeId_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeUInt64(4, createdAt_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeUInt64(5, updatedAt_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeUInt64(6, sharerId_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      // The enum goes out by its number; an unrecognised number from parsing is not here but among
      // the unknown fields written next.
      output.writeEnum(7, permissions_.getNumber());
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means not yet computed; no method here changes the fields after construction, so the first
   * result is reused.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Counts a one-byte tag plus a varint of 1 to 10 bytes: id 300 takes 1 + 2 = 3 bytes, and a
      // negative long, read as 2^63 or more, takes 1 + 10 = 11.
      size += CodedOutputStream
        .computeUInt64Size(1, id_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeUInt64Size(2, serviceitemId_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeUInt64Size(3, shareeId_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeUInt64Size(4, createdAt_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeUInt64Size(5, updatedAt_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
        .computeUInt64Size(6, sharerId_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      // Counts the enum by its number, the same value writeTo writes, so the cached size matches
      // the bytes written.
      size += CodedOutputStream
        .computeEnumSize(7, permissions_.getNumber());
    }
    // Unknown fields, including an unrecognised permissions number, add their own size.
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static Talos$Invite parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Talos$Invite parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Talos$Invite parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Talos$Invite parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Talos$Invite parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Talos$Invite parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static Talos$Invite parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Talos$Invite parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Talos$Invite parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Talos$Invite parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Talos$Invite$Builder newBuilder() { return Talos$Invite$Builder.create(); }
  public Talos$Invite$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts a fresh builder and merges the prototype into it; toBuilder relies on this for an
   * editable copy.
   */
  public static Talos$Invite$Builder newBuilder(Talos$Invite prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Talos$Invite$Builder toBuilder() { return newBuilder(this); }

  @Override
  protected Talos$Invite$Builder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    Talos$Invite$Builder builder = new Talos$Invite$Builder(parent);
    return builder;
  }

  static {
    // Built once when the class loads, with all defaults and no presence bits set;
    // getDefaultInstance and getDefaultInstanceForType both return this shared object.
    defaultInstance = new Talos$Invite(true);
    defaultInstance.initFields();
  }

  // @@protoc_insertion_point(class_scope:com.lanretro.metro.proto.Invite)
}
