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
 * Builder of Logging$EntityList. Builder presence bits follow the field order (0x1 entity);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class Logging$EntityList$Builder
    extends GeneratedMessage.Builder<Logging$EntityList$Builder> {
  private int bitField0_;
  private List<Long> entity_ = Collections.emptyList();

  private Logging$EntityList$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Logging$EntityList$Builder(Object parent) {
    this();
  }

  static Logging$EntityList$Builder create() {
    return new Logging$EntityList$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Logging.entityListDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Logging.entityListFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Logging$EntityList.class, Logging$EntityList$Builder.class);
  }

  public Logging$EntityList$Builder clear() {
    super.clear();
    entity_ = Collections.emptyList();
    bitField0_ = 0;
    return this;
  }

  public Logging$EntityList$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Logging.entityListDescriptor;
  }

  public Logging$EntityList getDefaultInstanceForType() {
    return Logging$EntityList.getDefaultInstance();
  }

  public Logging$EntityList build() {
    Logging$EntityList result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Logging$EntityList buildPartial() {
    Logging$EntityList result = new Logging$EntityList(this);
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      entity_ = Collections.unmodifiableList(entity_);
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    result.entity_ = entity_;
    onBuilt();
    return result;
  }

  public Logging$EntityList$Builder mergeFrom(Message other) {
    if (other instanceof Logging$EntityList) {
      return mergeFrom((Logging$EntityList) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Logging$EntityList$Builder mergeFrom(Logging$EntityList other) {
    if (other == Logging$EntityList.getDefaultInstance()) return this;
    if (!other.entity_.isEmpty()) {
      if (entity_.isEmpty()) {
        entity_ = other.entity_;
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        ensureEntityIsMutable();
        entity_.addAll(other.entity_);
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Logging$EntityList$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Logging$EntityList parsedMessage = null;
    try {
      parsedMessage = Logging$EntityList.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Logging$EntityList) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  private void ensureEntityIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      entity_ = new ArrayList<Long>(entity_);
      bitField0_ |= 0x00000001;
    }
  }

  public List<Long> getEntityList() {
    return Collections.unmodifiableList(entity_);
  }

  public int getEntityCount() {
    return entity_.size();
  }

  public long getEntity(int index) {
    return entity_.get(index);
  }

  public Logging$EntityList$Builder setEntity(int index, long value) {

    ensureEntityIsMutable();
    entity_.set(index, value);
    onChanged();
    return this;
  }

  public Logging$EntityList$Builder addEntity(long value) {

    ensureEntityIsMutable();
    entity_.add(value);
    onChanged();
    return this;
  }

  public Logging$EntityList$Builder addAllEntity(Iterable<? extends Long> values) {
    ensureEntityIsMutable();
    for (Long value : values) {
      addEntity(value);
    }
    return this;
  }

  public Logging$EntityList$Builder clearEntity() {
    entity_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    onChanged();
    return this;
  }
}
