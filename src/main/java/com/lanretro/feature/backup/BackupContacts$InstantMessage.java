package com.lanretro.feature.backup;

import com.google.protobuf.AbstractParser;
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

/**
 * Protobuf type {@code InstantMessage}. Every field is optional; presence is kept in bitField0_, one bit
 * per field in declaration order.
 */
public final class BackupContacts$InstantMessage extends
    GeneratedMessage implements BackupContacts$InstantMessageOrBuilder {
  BackupContacts$InstantMessage(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  private BackupContacts$InstantMessage(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  private static final BackupContacts$InstantMessage defaultInstance;
  static {
    defaultInstance = new BackupContacts$InstantMessage(true);
    defaultInstance.initFields();
  }

  public static BackupContacts$InstantMessage getDefaultInstance() {
    return defaultInstance;
  }

  public BackupContacts$InstantMessage getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  BackupContacts$InstantMessage(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            bitField0_ |= 0x00000001;
            label_ = input.readBytes();
            break;
          }
          case 18: {
            bitField0_ |= 0x00000002;
            protocol_ = input.readBytes();
            break;
          }
          case 26: {
            bitField0_ |= 0x00000004;
            username_ = input.readBytes();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_InstantMessage_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_InstantMessage_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            BackupContacts$InstantMessage.class, BackupContacts$InstantMessage$Builder.class);
  }

  public static Parser<BackupContacts$InstantMessage> PARSER =
      new AbstractParser<BackupContacts$InstantMessage>() {
    public BackupContacts$InstantMessage parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new BackupContacts$InstantMessage(input, extensionRegistry);
    }
  };

  @Override
  public Parser<BackupContacts$InstantMessage> getParserForType() {
    return PARSER;
  }

  int bitField0_;
  public static final int LABEL_FIELD_NUMBER = 1;
  Object label_;
  public boolean hasLabel() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public String getLabel() {
    Object ref = label_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        label_ = s;
      }
      return s;
    }
  }
  public ByteString
      getLabelBytes() {
    Object ref = label_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      label_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int PROTOCOL_FIELD_NUMBER = 2;
  Object protocol_;
  public boolean hasProtocol() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getProtocol() {
    Object ref = protocol_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        protocol_ = s;
      }
      return s;
    }
  }
  public ByteString
      getProtocolBytes() {
    Object ref = protocol_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      protocol_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int USERNAME_FIELD_NUMBER = 3;
  Object username_;
  public boolean hasUsername() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public String getUsername() {
    Object ref = username_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        username_ = s;
      }
      return s;
    }
  }
  public ByteString
      getUsernameBytes() {
    Object ref = username_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      username_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  private void initFields() {
    label_ = "";
    protocol_ = "";
    username_ = "";
  }
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws IOException {
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getLabelBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getProtocolBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBytes(3, getUsernameBytes());
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeBytesSize(1, getLabelBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBytesSize(2, getProtocolBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeBytesSize(3, getUsernameBytes());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace()
      throws ObjectStreamException {
    return super.writeReplace();
  }

  public static BackupContacts$InstantMessage parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BackupContacts$InstantMessage parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BackupContacts$InstantMessage parseFrom(InputStream input)
      throws IOException {
    return PARSER.parseFrom(input);
  }
  public static BackupContacts$InstantMessage parseDelimitedFrom(InputStream input)
      throws IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static BackupContacts$InstantMessage parseFrom(
      CodedInputStream input)
      throws IOException {
    return PARSER.parseFrom(input);
  }

  public static BackupContacts$InstantMessage$Builder newBuilder() { return BackupContacts$InstantMessage$Builder.create(); }
  public BackupContacts$InstantMessage$Builder newBuilderForType() { return newBuilder(); }
  public static BackupContacts$InstantMessage$Builder newBuilder(BackupContacts$InstantMessage prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public BackupContacts$InstantMessage$Builder toBuilder() { return newBuilder(this); }

  @Override
  protected BackupContacts$InstantMessage$Builder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    return new BackupContacts$InstantMessage$Builder(parent);
  }
}
