package com.lanretro.starmobile.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for PartnerService$GreywareRating, generated from the descriptor that PartnerService holds.
 */
public final class PartnerService$GreywareRating$Builder extends GeneratedMessage.Builder<PartnerService$GreywareRating$Builder> implements PartnerService$GreywareRatingOrBuilder {
  private int bitField0_;
  private List<PartnerService$GreywareRisk> libraryList_ = Collections.emptyList();

  public static final Descriptors.Descriptor getDescriptor() {
    return PartnerService.internal_static_partnerservice_GreywareRating_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return PartnerService.internal_static_partnerservice_GreywareRating_fieldAccessorTable
        .ensureFieldAccessorsInitialized(PartnerService$GreywareRating.class, PartnerService$GreywareRating$Builder.class);
  }

  PartnerService$GreywareRating$Builder() {
  }

  static PartnerService$GreywareRating$Builder create() {
    return new PartnerService$GreywareRating$Builder();
  }

  @Override
  public PartnerService$GreywareRating$Builder clear() {
    super.clear();
    libraryList_ = Collections.emptyList();
    bitField0_ = 0;
    return this;
  }

  @Override
  public PartnerService$GreywareRating$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return getDescriptor();
  }

  @Override
  public PartnerService$GreywareRating getDefaultInstanceForType() {
    return PartnerService$GreywareRating.getDefaultInstance();
  }

  @Override
  public PartnerService$GreywareRating build() {
    PartnerService$GreywareRating result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public PartnerService$GreywareRating buildPartial() {
    PartnerService$GreywareRating result = new PartnerService$GreywareRating(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if ((bitField0_ & 0x1) == 0x1) {
      libraryList_ = Collections.unmodifiableList(libraryList_);
      bitField0_ = (bitField0_ & ~0x1);
    }
    result.libraryList_ = libraryList_;
    onBuilt();
    return result;
  }

  @Override
  public PartnerService$GreywareRating$Builder mergeFrom(Message other) {
    if (other instanceof PartnerService$GreywareRating) {
      return mergeFrom((PartnerService$GreywareRating) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public PartnerService$GreywareRating$Builder mergeFrom(PartnerService$GreywareRating other) {
    if (other == PartnerService$GreywareRating.getDefaultInstance()) {
      return this;
    }
    if (!other.libraryList_.isEmpty()) {
      if (libraryList_.isEmpty()) {
        libraryList_ = other.libraryList_;
        bitField0_ = (bitField0_ & ~0x1);
      } else {
        ensureLibraryListIsMutable();
        libraryList_.addAll(other.libraryList_);
      }
      onChanged();
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    for (int i = 0; i < getLibraryListCount(); i++) {
      if (!getLibraryList(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  @Override
  public PartnerService$GreywareRating$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    PartnerService$GreywareRating parsedMessage = null;
    try {
      parsedMessage = PartnerService$GreywareRating.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (PartnerService$GreywareRating) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  private void ensureLibraryListIsMutable() {
    if ((bitField0_ & 0x1) != 0x1) {
      libraryList_ = new ArrayList<PartnerService$GreywareRisk>(libraryList_);
      bitField0_ |= 0x1;
    }
  }

  @Override
  public List<PartnerService$GreywareRisk> getLibraryListList() {
    return Collections.unmodifiableList(libraryList_);
  }

  @Override
  public int getLibraryListCount() {
    return libraryList_.size();
  }

  @Override
  public PartnerService$GreywareRisk getLibraryList(int index) {
    return libraryList_.get(index);
  }

  @Override
  public List<? extends PartnerService$GreywareRiskOrBuilder> getLibraryListOrBuilderList() {
    return Collections.unmodifiableList(libraryList_);
  }

  @Override
  public PartnerService$GreywareRiskOrBuilder getLibraryListOrBuilder(int index) {
    return libraryList_.get(index);
  }

  public PartnerService$GreywareRating$Builder setLibraryList(int index, PartnerService$GreywareRisk value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureLibraryListIsMutable();
    libraryList_.set(index, value);
    onChanged();
    return this;
  }

  public PartnerService$GreywareRating$Builder addLibraryList(PartnerService$GreywareRisk value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureLibraryListIsMutable();
    libraryList_.add(value);
    onChanged();
    return this;
  }

  public PartnerService$GreywareRating$Builder addAllLibraryList(Iterable<? extends PartnerService$GreywareRisk> values) {
    ensureLibraryListIsMutable();
    for (PartnerService$GreywareRisk value : values) {
      libraryList_.add(value);
    }
    onChanged();
    return this;
  }

  public PartnerService$GreywareRating$Builder clearLibraryList() {
    libraryList_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x1);
    onChanged();
    return this;
  }
}
