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
 * Builder of Logging$LogResult. Builder presence bits follow the field order (0x1 failedIndex);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class Logging$LogResult$Builder
    extends GeneratedMessage.Builder<Logging$LogResult$Builder> {
  private int bitField0_;
  private List<Integer> failedIndex_ = Collections.emptyList();

  private Logging$LogResult$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Logging$LogResult$Builder(Object parent) {
    this();
  }

  static Logging$LogResult$Builder create() {
    return new Logging$LogResult$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Logging.logResultDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Logging.logResultFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Logging$LogResult.class, Logging$LogResult$Builder.class);
  }

  public Logging$LogResult$Builder clear() {
    super.clear();
    failedIndex_ = Collections.emptyList();
    bitField0_ = 0;
    return this;
  }

  public Logging$LogResult$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Logging.logResultDescriptor;
  }

  public Logging$LogResult getDefaultInstanceForType() {
    return Logging$LogResult.getDefaultInstance();
  }

  public Logging$LogResult build() {
    Logging$LogResult result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Logging$LogResult buildPartial() {
    Logging$LogResult result = new Logging$LogResult(this);
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      failedIndex_ = Collections.unmodifiableList(failedIndex_);
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    result.failedIndex_ = failedIndex_;
    onBuilt();
    return result;
  }

  public Logging$LogResult$Builder mergeFrom(Message other) {
    if (other instanceof Logging$LogResult) {
      return mergeFrom((Logging$LogResult) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Logging$LogResult$Builder mergeFrom(Logging$LogResult other) {
    if (other == Logging$LogResult.getDefaultInstance()) return this;
    if (!other.failedIndex_.isEmpty()) {
      if (failedIndex_.isEmpty()) {
        failedIndex_ = other.failedIndex_;
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        ensureFailedIndexIsMutable();
        failedIndex_.addAll(other.failedIndex_);
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Logging$LogResult$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Logging$LogResult parsedMessage = null;
    try {
      parsedMessage = Logging$LogResult.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Logging$LogResult) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  private void ensureFailedIndexIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      failedIndex_ = new ArrayList<Integer>(failedIndex_);
      bitField0_ |= 0x00000001;
    }
  }

  public List<Integer> getFailedIndexList() {
    return Collections.unmodifiableList(failedIndex_);
  }

  public int getFailedIndexCount() {
    return failedIndex_.size();
  }

  public int getFailedIndex(int index) {
    return failedIndex_.get(index);
  }

  public Logging$LogResult$Builder setFailedIndex(int index, int value) {

    ensureFailedIndexIsMutable();
    failedIndex_.set(index, value);
    onChanged();
    return this;
  }

  public Logging$LogResult$Builder addFailedIndex(int value) {

    ensureFailedIndexIsMutable();
    failedIndex_.add(value);
    onChanged();
    return this;
  }

  public Logging$LogResult$Builder addAllFailedIndex(Iterable<? extends Integer> values) {
    ensureFailedIndexIsMutable();
    for (Integer value : values) {
      addFailedIndex(value);
    }
    return this;
  }

  public Logging$LogResult$Builder clearFailedIndex() {
    failedIndex_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    onChanged();
    return this;
  }
}
