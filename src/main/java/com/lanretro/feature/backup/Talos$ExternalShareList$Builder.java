package com.lanretro.feature.backup;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for {@code Talos$ExternalShareList}. Presence bits follow the fields in declaration order; for a repeated
 * field the bit records that the list is already a private mutable copy.
 */
public final class Talos$ExternalShareList$Builder extends
    GeneratedMessage.Builder<Talos$ExternalShareList$Builder> implements
    Talos$ExternalShareListOrBuilder {
  public static final Descriptors.Descriptor getDescriptor() {
    return Talos.internal_static_com_lanretro_metro_proto_ExternalShareList_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Talos.internal_static_com_lanretro_metro_proto_ExternalShareList_fieldAccessorTable
        .ensureFieldAccessorsInitialized(Talos$ExternalShareList.class, Talos$ExternalShareList$Builder.class);
  }

  private Talos$ExternalShareList$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * The parent is only used by nested field builders to mark it changed; it is not kept.
   */
  Talos$ExternalShareList$Builder(Object parent) {
    this();
  }

  private void maybeForceBuilderInitialization() {
  }

  static Talos$ExternalShareList$Builder create() {
    return new Talos$ExternalShareList$Builder();
  }

  public Talos$ExternalShareList$Builder clear() {
    super.clear();
    if (externalSharesBuilder_ == null) {
      externalShares_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000001);
    } else {
      externalSharesBuilder_.clear();
    }
    return this;
  }

  public Talos$ExternalShareList$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Talos.internal_static_com_lanretro_metro_proto_ExternalShareList_descriptor;
  }

  public Talos$ExternalShareList getDefaultInstanceForType() {
    return Talos$ExternalShareList.getDefaultInstance();
  }

  public Talos$ExternalShareList build() {
    Talos$ExternalShareList result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Talos$ExternalShareList buildPartial() {
    Talos$ExternalShareList result = new Talos$ExternalShareList(this);
    if (externalSharesBuilder_ == null) {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        externalShares_ = Collections.unmodifiableList(externalShares_);
        bitField0_ = (bitField0_ & ~0x00000001);
      }
      result.externalShares_ = externalShares_;
    } else {
      result.externalShares_ = externalSharesBuilder_.build();
    }
    onBuilt();
    return result;
  }

  public Talos$ExternalShareList$Builder mergeFrom(Message other) {
    if (other instanceof Talos$ExternalShareList) {
      return mergeFrom((Talos$ExternalShareList) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Talos$ExternalShareList$Builder mergeFrom(Talos$ExternalShareList other) {
    if (other == Talos$ExternalShareList.getDefaultInstance()) return this;
    if (externalSharesBuilder_ == null) {
      if (!other.externalShares_.isEmpty()) {
        if (externalShares_.isEmpty()) {
          externalShares_ = other.externalShares_;
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          ensureExternalSharesIsMutable();
          externalShares_.addAll(other.externalShares_);
        }
        onChanged();
      }
    } else {
      if (!other.externalShares_.isEmpty()) {
        if (externalSharesBuilder_.isEmpty()) {
          externalSharesBuilder_.dispose();
          externalSharesBuilder_ = null;
          externalShares_ = other.externalShares_;
          bitField0_ = (bitField0_ & ~0x00000001);
          externalSharesBuilder_ = null;
        } else {
          externalSharesBuilder_.addAllMessages(other.externalShares_);
        }
      }
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Talos$ExternalShareList$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Talos$ExternalShareList parsedMessage = null;
    try {
      parsedMessage = Talos$ExternalShareList.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Talos$ExternalShareList) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  private List<Talos$ExternalShare> externalShares_ =
    Collections.emptyList();
  private void ensureExternalSharesIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      externalShares_ = new ArrayList<Talos$ExternalShare>(externalShares_);
      bitField0_ |= 0x00000001;
     }
  }

  private RepeatedFieldBuilder<
      Talos$ExternalShare, Talos$ExternalShare$Builder, Talos$ExternalShareOrBuilder> externalSharesBuilder_;

  public List<Talos$ExternalShare> getExternalSharesList() {
    if (externalSharesBuilder_ == null) {
      return Collections.unmodifiableList(externalShares_);
    } else {
      return externalSharesBuilder_.getMessageList();
    }
  }
  public int getExternalSharesCount() {
    if (externalSharesBuilder_ == null) {
      return externalShares_.size();
    } else {
      return externalSharesBuilder_.getCount();
    }
  }
  public Talos$ExternalShare getExternalShares(int index) {
    if (externalSharesBuilder_ == null) {
      return externalShares_.get(index);
    } else {
      return externalSharesBuilder_.getMessage(index);
    }
  }
  public Talos$ExternalShareList$Builder setExternalShares(
      int index, Talos$ExternalShare value) {
    if (externalSharesBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureExternalSharesIsMutable();
      externalShares_.set(index, value);
      onChanged();
    } else {
      externalSharesBuilder_.setMessage(index, value);
    }
    return this;
  }
  public Talos$ExternalShareList$Builder setExternalShares(
      int index, Talos$ExternalShare$Builder builderForValue) {
    if (externalSharesBuilder_ == null) {
      ensureExternalSharesIsMutable();
      externalShares_.set(index, builderForValue.build());
      onChanged();
    } else {
      externalSharesBuilder_.setMessage(index, builderForValue.build());
    }
    return this;
  }
  public Talos$ExternalShareList$Builder addExternalShares(Talos$ExternalShare value) {
    if (externalSharesBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureExternalSharesIsMutable();
      externalShares_.add(value);
      onChanged();
    } else {
      externalSharesBuilder_.addMessage(value);
    }
    return this;
  }
  public Talos$ExternalShareList$Builder addExternalShares(
      int index, Talos$ExternalShare value) {
    if (externalSharesBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureExternalSharesIsMutable();
      externalShares_.add(index, value);
      onChanged();
    } else {
      externalSharesBuilder_.addMessage(index, value);
    }
    return this;
  }
  public Talos$ExternalShareList$Builder addExternalShares(
      Talos$ExternalShare$Builder builderForValue) {
    if (externalSharesBuilder_ == null) {
      ensureExternalSharesIsMutable();
      externalShares_.add(builderForValue.build());
      onChanged();
    } else {
      externalSharesBuilder_.addMessage(builderForValue.build());
    }
    return this;
  }
  public Talos$ExternalShareList$Builder addExternalShares(
      int index, Talos$ExternalShare$Builder builderForValue) {
    if (externalSharesBuilder_ == null) {
      ensureExternalSharesIsMutable();
      externalShares_.add(index, builderForValue.build());
      onChanged();
    } else {
      externalSharesBuilder_.addMessage(index, builderForValue.build());
    }
    return this;
  }
  public Talos$ExternalShareList$Builder addAllExternalShares(
      Iterable<? extends Talos$ExternalShare> values) {
    if (externalSharesBuilder_ == null) {
      ensureExternalSharesIsMutable();
      AbstractMessage.Builder.addAll(values, externalShares_);
      onChanged();
    } else {
      externalSharesBuilder_.addAllMessages(values);
    }
    return this;
  }
  public Talos$ExternalShareList$Builder clearExternalShares() {
    if (externalSharesBuilder_ == null) {
      externalShares_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000001);
      onChanged();
    } else {
      externalSharesBuilder_.clear();
    }
    return this;
  }
  public Talos$ExternalShareList$Builder removeExternalShares(int index) {
    if (externalSharesBuilder_ == null) {
      ensureExternalSharesIsMutable();
      externalShares_.remove(index);
      onChanged();
    } else {
      externalSharesBuilder_.remove(index);
    }
    return this;
  }
  public Talos$ExternalShare$Builder getExternalSharesBuilder(
      int index) {
    return getExternalSharesFieldBuilder().getBuilder(index);
  }
  public Talos$ExternalShareOrBuilder getExternalSharesOrBuilder(
      int index) {
    if (externalSharesBuilder_ == null) {
      return externalShares_.get(index);  } else {
      return externalSharesBuilder_.getMessageOrBuilder(index);
    }
  }
  public List<? extends Talos$ExternalShareOrBuilder>
       getExternalSharesOrBuilderList() {
    if (externalSharesBuilder_ != null) {
      return externalSharesBuilder_.getMessageOrBuilderList();
    } else {
      return Collections.unmodifiableList(externalShares_);
    }
  }
  public Talos$ExternalShare$Builder addExternalSharesBuilder() {
    return getExternalSharesFieldBuilder().addBuilder(
        Talos$ExternalShare.getDefaultInstance());
  }
  public Talos$ExternalShare$Builder addExternalSharesBuilder(
      int index) {
    return getExternalSharesFieldBuilder().addBuilder(
        index, Talos$ExternalShare.getDefaultInstance());
  }
  public List<Talos$ExternalShare$Builder>
       getExternalSharesBuilderList() {
    return getExternalSharesFieldBuilder().getBuilderList();
  }
  private RepeatedFieldBuilder<
      Talos$ExternalShare, Talos$ExternalShare$Builder, Talos$ExternalShareOrBuilder>
      getExternalSharesFieldBuilder() {
    if (externalSharesBuilder_ == null) {
      externalSharesBuilder_ = new RepeatedFieldBuilder<
          Talos$ExternalShare, Talos$ExternalShare$Builder, Talos$ExternalShareOrBuilder>(
              externalShares_,
              ((bitField0_ & 0x00000001) == 0x00000001),
              getParentForChildren(),
              isClean());
      externalShares_ = null;
    }
    return externalSharesBuilder_;
  }

}
