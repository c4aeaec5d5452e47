package com.lanretro.oxygen.logging.messages;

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
 * Builder of Logging$EntityMeta. Builder presence bits follow the field order (0x1 entity, 0x2 lastSeenDate);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class Logging$EntityMeta$Builder
    extends GeneratedMessage.Builder<Logging$EntityMeta$Builder> {
  private int bitField0_;
  private long entity_ = 0L;
  private long lastSeenDate_ = 0L;

  private Logging$EntityMeta$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Logging$EntityMeta$Builder(Object parent) {
    this();
  }

  static Logging$EntityMeta$Builder create() {
    return new Logging$EntityMeta$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Logging.entityMetaDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Logging.entityMetaFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Logging$EntityMeta.class, Logging$EntityMeta$Builder.class);
  }

  public Logging$EntityMeta$Builder clear() {
    super.clear();
    entity_ = 0L;
    lastSeenDate_ = 0L;
    bitField0_ = 0;
    return this;
  }

  public Logging$EntityMeta$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Logging.entityMetaDescriptor;
  }

  public Logging$EntityMeta getDefaultInstanceForType() {
    return Logging$EntityMeta.getDefaultInstance();
  }

  public Logging$EntityMeta build() {
    Logging$EntityMeta result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Logging$EntityMeta buildPartial() {
    Logging$EntityMeta result = new Logging$EntityMeta(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.entity_ = entity_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.lastSeenDate_ = lastSeenDate_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Logging$EntityMeta$Builder mergeFrom(Message other) {
    if (other instanceof Logging$EntityMeta) {
      return mergeFrom((Logging$EntityMeta) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Logging$EntityMeta$Builder mergeFrom(Logging$EntityMeta other) {
    if (other == Logging$EntityMeta.getDefaultInstance()) return this;
    if (other.hasEntity()) {
      setEntity(other.getEntity());
    }
    if (other.hasLastSeenDate()) {
      setLastSeenDate(other.getLastSeenDate());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    if (!hasEntity()) {
      return false;
    }
    return true;
  }

  public Logging$EntityMeta$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Logging$EntityMeta parsedMessage = null;
    try {
      parsedMessage = Logging$EntityMeta.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Logging$EntityMeta) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasEntity() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public long getEntity() {
    return entity_;
  }

  public Logging$EntityMeta$Builder setEntity(long value) {
    bitField0_ |= 0x00000001;
    entity_ = value;
    onChanged();
    return this;
  }

  public Logging$EntityMeta$Builder clearEntity() {
    bitField0_ = (bitField0_ & ~0x00000001);
    entity_ = 0L;
    onChanged();
    return this;
  }

  public boolean hasLastSeenDate() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public long getLastSeenDate() {
    return lastSeenDate_;
  }

  public Logging$EntityMeta$Builder setLastSeenDate(long value) {
    bitField0_ |= 0x00000002;
    lastSeenDate_ = value;
    onChanged();
    return this;
  }

  public Logging$EntityMeta$Builder clearLastSeenDate() {
    bitField0_ = (bitField0_ & ~0x00000002);
    lastSeenDate_ = 0L;
    onChanged();
    return this;
  }
}
