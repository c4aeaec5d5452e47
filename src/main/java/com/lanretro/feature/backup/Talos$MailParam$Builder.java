package com.lanretro.feature.backup;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Builder for {@code Talos$MailParam}. Presence bits follow the fields in declaration order; for a repeated
 * field the bit records that the list is already a private mutable copy.
 */
public final class Talos$MailParam$Builder extends
    GeneratedMessage.Builder<Talos$MailParam$Builder> implements
    Talos$MailParamOrBuilder {
  public static final Descriptors.Descriptor getDescriptor() {
    return Talos.internal_static_com_lanretro_metro_proto_MailParam_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Talos.internal_static_com_lanretro_metro_proto_MailParam_fieldAccessorTable
        .ensureFieldAccessorsInitialized(Talos$MailParam.class, Talos$MailParam$Builder.class);
  }

  private Talos$MailParam$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * The parent is only used by nested field builders to mark it changed; it is not kept.
   */
  Talos$MailParam$Builder(Object parent) {
    this();
  }

  private void maybeForceBuilderInitialization() {
  }

  static Talos$MailParam$Builder create() {
    return new Talos$MailParam$Builder();
  }

  public Talos$MailParam$Builder clear() {
    super.clear();
    key_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    value_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public Talos$MailParam$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Talos.internal_static_com_lanretro_metro_proto_MailParam_descriptor;
  }

  public Talos$MailParam getDefaultInstanceForType() {
    return Talos$MailParam.getDefaultInstance();
  }

  public Talos$MailParam build() {
    Talos$MailParam result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Talos$MailParam buildPartial() {
    Talos$MailParam result = new Talos$MailParam(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.key_ = key_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.value_ = value_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Talos$MailParam$Builder mergeFrom(Message other) {
    if (other instanceof Talos$MailParam) {
      return mergeFrom((Talos$MailParam) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Talos$MailParam$Builder mergeFrom(Talos$MailParam other) {
    if (other == Talos$MailParam.getDefaultInstance()) return this;
    if (other.hasKey()) {
      bitField0_ |= 0x00000001;
      key_ = other.key_;
      onChanged();
    }
    if (other.hasValue()) {
      bitField0_ |= 0x00000002;
      value_ = other.value_;
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Talos$MailParam$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Talos$MailParam parsedMessage = null;
    try {
      parsedMessage = Talos$MailParam.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Talos$MailParam) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  private Object key_ = "";
  public boolean hasKey() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public String getKey() {
    Object ref = key_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      key_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getKeyBytes() {
    Object ref = key_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      key_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Talos$MailParam$Builder setKey(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    key_ = value;
    onChanged();
    return this;
  }
  public Talos$MailParam$Builder clearKey() {
    bitField0_ = (bitField0_ & ~0x00000001);
    key_ = Talos$MailParam.getDefaultInstance().getKey();
    onChanged();
    return this;
  }
  public Talos$MailParam$Builder setKeyBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    key_ = value;
    onChanged();
    return this;
  }

  private Object value_ = "";
  public boolean hasValue() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getValue() {
    Object ref = value_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      value_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getValueBytes() {
    Object ref = value_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      value_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Talos$MailParam$Builder setValue(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    value_ = value;
    onChanged();
    return this;
  }
  public Talos$MailParam$Builder clearValue() {
    bitField0_ = (bitField0_ & ~0x00000002);
    value_ = Talos$MailParam.getDefaultInstance().getValue();
    onChanged();
    return this;
  }
  public Talos$MailParam$Builder setValueBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    value_ = value;
    onChanged();
    return this;
  }

}
