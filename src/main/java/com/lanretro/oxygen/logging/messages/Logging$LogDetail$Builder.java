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
 * Builder of Logging$LogDetail. Builder presence bits follow the field order (0x1 detailFields);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class Logging$LogDetail$Builder
    extends GeneratedMessage.Builder<Logging$LogDetail$Builder> {
  private int bitField0_;
  private List<Logging$Field> detailFields_ = Collections.emptyList();

  private Logging$LogDetail$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Logging$LogDetail$Builder(Object parent) {
    this();
  }

  static Logging$LogDetail$Builder create() {
    return new Logging$LogDetail$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Logging.logDetailDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Logging.logDetailFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Logging$LogDetail.class, Logging$LogDetail$Builder.class);
  }

  public Logging$LogDetail$Builder clear() {
    super.clear();
    detailFields_ = Collections.emptyList();
    bitField0_ = 0;
    return this;
  }

  public Logging$LogDetail$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Logging.logDetailDescriptor;
  }

  public Logging$LogDetail getDefaultInstanceForType() {
    return Logging$LogDetail.getDefaultInstance();
  }

  public Logging$LogDetail build() {
    Logging$LogDetail result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Logging$LogDetail buildPartial() {
    Logging$LogDetail result = new Logging$LogDetail(this);
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      detailFields_ = Collections.unmodifiableList(detailFields_);
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    result.detailFields_ = detailFields_;
    onBuilt();
    return result;
  }

  public Logging$LogDetail$Builder mergeFrom(Message other) {
    if (other instanceof Logging$LogDetail) {
      return mergeFrom((Logging$LogDetail) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Logging$LogDetail$Builder mergeFrom(Logging$LogDetail other) {
    if (other == Logging$LogDetail.getDefaultInstance()) return this;
    if (!other.detailFields_.isEmpty()) {
      if (detailFields_.isEmpty()) {
        detailFields_ = other.detailFields_;
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        ensureDetailFieldsIsMutable();
        detailFields_.addAll(other.detailFields_);
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    for (int i = 0; i < getDetailFieldsCount(); i++) {
      if (!getDetailFields(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  public Logging$LogDetail$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Logging$LogDetail parsedMessage = null;
    try {
      parsedMessage = Logging$LogDetail.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Logging$LogDetail) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  private void ensureDetailFieldsIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      detailFields_ = new ArrayList<Logging$Field>(detailFields_);
      bitField0_ |= 0x00000001;
    }
  }

  public List<Logging$Field> getDetailFieldsList() {
    return Collections.unmodifiableList(detailFields_);
  }

  public int getDetailFieldsCount() {
    return detailFields_.size();
  }

  public Logging$Field getDetailFields(int index) {
    return detailFields_.get(index);
  }

  public Logging$LogDetail$Builder setDetailFields(int index, Logging$Field value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureDetailFieldsIsMutable();
    detailFields_.set(index, value);
    onChanged();
    return this;
  }

  public Logging$LogDetail$Builder addDetailFields(Logging$Field value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureDetailFieldsIsMutable();
    detailFields_.add(value);
    onChanged();
    return this;
  }

  public Logging$LogDetail$Builder addAllDetailFields(Iterable<? extends Logging$Field> values) {
    ensureDetailFieldsIsMutable();
    for (Logging$Field value : values) {
      addDetailFields(value);
    }
    return this;
  }

  public Logging$LogDetail$Builder clearDetailFields() {
    detailFields_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    onChanged();
    return this;
  }
}
