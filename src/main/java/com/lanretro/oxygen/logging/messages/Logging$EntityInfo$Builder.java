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
 * Builder of Logging$EntityInfo. Builder presence bits follow the field order (0x1 entity);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class Logging$EntityInfo$Builder
    extends GeneratedMessage.Builder<Logging$EntityInfo$Builder> {
  private int bitField0_;
  private long entity_ = 0L;

  private Logging$EntityInfo$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Logging$EntityInfo$Builder(Object parent) {
    this();
  }

  static Logging$EntityInfo$Builder create() {
    return new Logging$EntityInfo$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Logging.entityInfoDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Logging.entityInfoFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Logging$EntityInfo.class, Logging$EntityInfo$Builder.class);
  }

  public Logging$EntityInfo$Builder clear() {
    super.clear();
    entity_ = 0L;
    bitField0_ = 0;
    return this;
  }

  public Logging$EntityInfo$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Logging.entityInfoDescriptor;
  }

  public Logging$EntityInfo getDefaultInstanceForType() {
    return Logging$EntityInfo.getDefaultInstance();
  }

  public Logging$EntityInfo build() {
    Logging$EntityInfo result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Logging$EntityInfo buildPartial() {
    Logging$EntityInfo result = new Logging$EntityInfo(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.entity_ = entity_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Logging$EntityInfo$Builder mergeFrom(Message other) {
    if (other instanceof Logging$EntityInfo) {
      return mergeFrom((Logging$EntityInfo) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Logging$EntityInfo$Builder mergeFrom(Logging$EntityInfo other) {
    if (other == Logging$EntityInfo.getDefaultInstance()) return this;
    if (other.hasEntity()) {
      setEntity(other.getEntity());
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

  public Logging$EntityInfo$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Logging$EntityInfo parsedMessage = null;
    try {
      parsedMessage = Logging$EntityInfo.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Logging$EntityInfo) e.getUnfinishedMessage();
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

  public Logging$EntityInfo$Builder setEntity(long value) {
    bitField0_ |= 0x00000001;
    entity_ = value;
    onChanged();
    return this;
  }

  public Logging$EntityInfo$Builder clearEntity() {
    bitField0_ = (bitField0_ & ~0x00000001);
    entity_ = 0L;
    onChanged();
    return this;
  }
}
