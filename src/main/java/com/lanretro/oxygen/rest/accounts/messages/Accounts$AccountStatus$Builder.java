package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of Accounts$AccountStatus. Builder presence bits follow the field order (0x1 status);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class Accounts$AccountStatus$Builder
    extends GeneratedMessage.Builder<Accounts$AccountStatus$Builder> {
  private int bitField0_;
  private Accounts$AccountStatus$UserAccountStatus status_ = Accounts$AccountStatus$UserAccountStatus.UAS_NONE;

  private Accounts$AccountStatus$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Accounts$AccountStatus$Builder(Object parent) {
    this();
  }

  static Accounts$AccountStatus$Builder create() {
    return new Accounts$AccountStatus$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Accounts.accountStatusDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Accounts.accountStatusFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Accounts$AccountStatus.class, Accounts$AccountStatus$Builder.class);
  }

  public Accounts$AccountStatus$Builder clear() {
    super.clear();
    status_ = Accounts$AccountStatus$UserAccountStatus.UAS_NONE;
    bitField0_ = 0;
    return this;
  }

  public Accounts$AccountStatus$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Accounts.accountStatusDescriptor;
  }

  public Accounts$AccountStatus getDefaultInstanceForType() {
    return Accounts$AccountStatus.getDefaultInstance();
  }

  public Accounts$AccountStatus build() {
    Accounts$AccountStatus result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Accounts$AccountStatus buildPartial() {
    Accounts$AccountStatus result = new Accounts$AccountStatus(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.status_ = status_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Accounts$AccountStatus$Builder mergeFrom(Message other) {
    if (other instanceof Accounts$AccountStatus) {
      return mergeFrom((Accounts$AccountStatus) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Accounts$AccountStatus$Builder mergeFrom(Accounts$AccountStatus other) {
    if (other == Accounts$AccountStatus.getDefaultInstance()) return this;
    if (other.hasStatus()) {
      setStatus(other.getStatus());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    if (!hasStatus()) {
      return false;
    }
    return true;
  }

  public Accounts$AccountStatus$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Accounts$AccountStatus parsedMessage = null;
    try {
      parsedMessage = Accounts$AccountStatus.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Accounts$AccountStatus) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasStatus() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public Accounts$AccountStatus$UserAccountStatus getStatus() {
    return status_;
  }

  public Accounts$AccountStatus$Builder setStatus(Accounts$AccountStatus$UserAccountStatus value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    status_ = value;
    onChanged();
    return this;
  }

  public Accounts$AccountStatus$Builder clearStatus() {
    bitField0_ = (bitField0_ & ~0x00000001);
    status_ = Accounts$AccountStatus$UserAccountStatus.UAS_NONE;
    onChanged();
    return this;
  }
}
