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
 * Builder for {@code Talos$User}. Presence bits follow the fields in declaration order; for a repeated
 * field the bit records that the list is already a private mutable copy.
 */
public final class Talos$User$Builder extends
    GeneratedMessage.Builder<Talos$User$Builder> implements
    Talos$UserOrBuilder {
  public static final Descriptors.Descriptor getDescriptor() {
    return Talos.internal_static_com_lanretro_metro_proto_User_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Talos.internal_static_com_lanretro_metro_proto_User_fieldAccessorTable
        .ensureFieldAccessorsInitialized(Talos$User.class, Talos$User$Builder.class);
  }

  private Talos$User$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * The parent is only used by nested field builders to mark it changed; it is not kept.
   */
  Talos$User$Builder(Object parent) {
    this();
  }

  private void maybeForceBuilderInitialization() {
  }

  static Talos$User$Builder create() {
    return new Talos$User$Builder();
  }

  public Talos$User$Builder clear() {
    super.clear();
    name_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    emailAddress_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public Talos$User$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Talos.internal_static_com_lanretro_metro_proto_User_descriptor;
  }

  public Talos$User getDefaultInstanceForType() {
    return Talos$User.getDefaultInstance();
  }

  public Talos$User build() {
    Talos$User result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Talos$User buildPartial() {
    Talos$User result = new Talos$User(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.name_ = name_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.emailAddress_ = emailAddress_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Talos$User$Builder mergeFrom(Message other) {
    if (other instanceof Talos$User) {
      return mergeFrom((Talos$User) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Talos$User$Builder mergeFrom(Talos$User other) {
    if (other == Talos$User.getDefaultInstance()) return this;
    if (other.hasName()) {
      bitField0_ |= 0x00000001;
      name_ = other.name_;
      onChanged();
    }
    if (other.hasEmailAddress()) {
      bitField0_ |= 0x00000002;
      emailAddress_ = other.emailAddress_;
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Talos$User$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Talos$User parsedMessage = null;
    try {
      parsedMessage = Talos$User.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Talos$User) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  private Object name_ = "";
  public boolean hasName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public String getName() {
    Object ref = name_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      name_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getNameBytes() {
    Object ref = name_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      name_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Talos$User$Builder setName(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    name_ = value;
    onChanged();
    return this;
  }
  public Talos$User$Builder clearName() {
    bitField0_ = (bitField0_ & ~0x00000001);
    name_ = Talos$User.getDefaultInstance().getName();
    onChanged();
    return this;
  }
  public Talos$User$Builder setNameBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    name_ = value;
    onChanged();
    return this;
  }

  private Object emailAddress_ = "";
  public boolean hasEmailAddress() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getEmailAddress() {
    Object ref = emailAddress_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      emailAddress_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getEmailAddressBytes() {
    Object ref = emailAddress_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      emailAddress_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Talos$User$Builder setEmailAddress(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    emailAddress_ = value;
    onChanged();
    return this;
  }
  public Talos$User$Builder clearEmailAddress() {
    bitField0_ = (bitField0_ & ~0x00000002);
    emailAddress_ = Talos$User.getDefaultInstance().getEmailAddress();
    onChanged();
    return this;
  }
  public Talos$User$Builder setEmailAddressBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    emailAddress_ = value;
    onChanged();
    return this;
  }

}
