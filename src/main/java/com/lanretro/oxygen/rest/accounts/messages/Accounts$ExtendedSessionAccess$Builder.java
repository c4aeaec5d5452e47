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
 * Builder of Accounts$ExtendedSessionAccess. Builder presence bits follow the field order (0x1 ttlDataStoreRead, 0x2 ttlDataStoreWrite);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class Accounts$ExtendedSessionAccess$Builder
    extends GeneratedMessage.Builder<Accounts$ExtendedSessionAccess$Builder> {
  private int bitField0_;
  private long ttlDataStoreRead_ = 0L;
  private long ttlDataStoreWrite_ = 0L;

  private Accounts$ExtendedSessionAccess$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Accounts$ExtendedSessionAccess$Builder(Object parent) {
    this();
  }

  static Accounts$ExtendedSessionAccess$Builder create() {
    return new Accounts$ExtendedSessionAccess$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Accounts.extendedSessionAccessDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Accounts.extendedSessionAccessFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Accounts$ExtendedSessionAccess.class, Accounts$ExtendedSessionAccess$Builder.class);
  }

  public Accounts$ExtendedSessionAccess$Builder clear() {
    super.clear();
    ttlDataStoreRead_ = 0L;
    ttlDataStoreWrite_ = 0L;
    bitField0_ = 0;
    return this;
  }

  public Accounts$ExtendedSessionAccess$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Accounts.extendedSessionAccessDescriptor;
  }

  public Accounts$ExtendedSessionAccess getDefaultInstanceForType() {
    return Accounts$ExtendedSessionAccess.getDefaultInstance();
  }

  public Accounts$ExtendedSessionAccess build() {
    Accounts$ExtendedSessionAccess result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Accounts$ExtendedSessionAccess buildPartial() {
    Accounts$ExtendedSessionAccess result = new Accounts$ExtendedSessionAccess(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.ttlDataStoreRead_ = ttlDataStoreRead_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.ttlDataStoreWrite_ = ttlDataStoreWrite_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Accounts$ExtendedSessionAccess$Builder mergeFrom(Message other) {
    if (other instanceof Accounts$ExtendedSessionAccess) {
      return mergeFrom((Accounts$ExtendedSessionAccess) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Accounts$ExtendedSessionAccess$Builder mergeFrom(Accounts$ExtendedSessionAccess other) {
    if (other == Accounts$ExtendedSessionAccess.getDefaultInstance()) return this;
    if (other.hasTtlDataStoreRead()) {
      setTtlDataStoreRead(other.getTtlDataStoreRead());
    }
    if (other.hasTtlDataStoreWrite()) {
      setTtlDataStoreWrite(other.getTtlDataStoreWrite());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Accounts$ExtendedSessionAccess$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Accounts$ExtendedSessionAccess parsedMessage = null;
    try {
      parsedMessage = Accounts$ExtendedSessionAccess.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Accounts$ExtendedSessionAccess) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasTtlDataStoreRead() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public long getTtlDataStoreRead() {
    return ttlDataStoreRead_;
  }

  public Accounts$ExtendedSessionAccess$Builder setTtlDataStoreRead(long value) {
    bitField0_ |= 0x00000001;
    ttlDataStoreRead_ = value;
    onChanged();
    return this;
  }

  public Accounts$ExtendedSessionAccess$Builder clearTtlDataStoreRead() {
    bitField0_ = (bitField0_ & ~0x00000001);
    ttlDataStoreRead_ = 0L;
    onChanged();
    return this;
  }

  public boolean hasTtlDataStoreWrite() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public long getTtlDataStoreWrite() {
    return ttlDataStoreWrite_;
  }

  public Accounts$ExtendedSessionAccess$Builder setTtlDataStoreWrite(long value) {
    bitField0_ |= 0x00000002;
    ttlDataStoreWrite_ = value;
    onChanged();
    return this;
  }

  public Accounts$ExtendedSessionAccess$Builder clearTtlDataStoreWrite() {
    bitField0_ = (bitField0_ & ~0x00000002);
    ttlDataStoreWrite_ = 0L;
    onChanged();
    return this;
  }
}
