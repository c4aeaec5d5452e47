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
 * Builder for {@code Talos$ServiceItemList}. Presence bits follow the fields in declaration order; for a repeated
 * field the bit records that the list is already a private mutable copy.
 */
public final class Talos$ServiceItemList$Builder extends
    GeneratedMessage.Builder<Talos$ServiceItemList$Builder> implements
    Talos$ServiceItemListOrBuilder {
  public static final Descriptors.Descriptor getDescriptor() {
    return Talos.internal_static_com_lanretro_metro_proto_ServiceItemList_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Talos.internal_static_com_lanretro_metro_proto_ServiceItemList_fieldAccessorTable
        .ensureFieldAccessorsInitialized(Talos$ServiceItemList.class, Talos$ServiceItemList$Builder.class);
  }

  private Talos$ServiceItemList$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * The parent is only used by nested field builders to mark it changed; it is not kept.
   */
  Talos$ServiceItemList$Builder(Object parent) {
    this();
  }

  private void maybeForceBuilderInitialization() {
  }

  static Talos$ServiceItemList$Builder create() {
    return new Talos$ServiceItemList$Builder();
  }

  public Talos$ServiceItemList$Builder clear() {
    super.clear();
    if (serviceItemsBuilder_ == null) {
      serviceItems_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000001);
    } else {
      serviceItemsBuilder_.clear();
    }
    count_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public Talos$ServiceItemList$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Talos.internal_static_com_lanretro_metro_proto_ServiceItemList_descriptor;
  }

  public Talos$ServiceItemList getDefaultInstanceForType() {
    return Talos$ServiceItemList.getDefaultInstance();
  }

  public Talos$ServiceItemList build() {
    Talos$ServiceItemList result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Talos$ServiceItemList buildPartial() {
    Talos$ServiceItemList result = new Talos$ServiceItemList(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (serviceItemsBuilder_ == null) {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        serviceItems_ = Collections.unmodifiableList(serviceItems_);
        bitField0_ = (bitField0_ & ~0x00000001);
      }
      result.serviceItems_ = serviceItems_;
    } else {
      result.serviceItems_ = serviceItemsBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000001;
    }
    result.count_ = count_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Talos$ServiceItemList$Builder mergeFrom(Message other) {
    if (other instanceof Talos$ServiceItemList) {
      return mergeFrom((Talos$ServiceItemList) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Talos$ServiceItemList$Builder mergeFrom(Talos$ServiceItemList other) {
    if (other == Talos$ServiceItemList.getDefaultInstance()) return this;
    if (serviceItemsBuilder_ == null) {
      if (!other.serviceItems_.isEmpty()) {
        if (serviceItems_.isEmpty()) {
          serviceItems_ = other.serviceItems_;
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          ensureServiceItemsIsMutable();
          serviceItems_.addAll(other.serviceItems_);
        }
        onChanged();
      }
    } else {
      if (!other.serviceItems_.isEmpty()) {
        if (serviceItemsBuilder_.isEmpty()) {
          serviceItemsBuilder_.dispose();
          serviceItemsBuilder_ = null;
          serviceItems_ = other.serviceItems_;
          bitField0_ = (bitField0_ & ~0x00000001);
          serviceItemsBuilder_ = null;
        } else {
          serviceItemsBuilder_.addAllMessages(other.serviceItems_);
        }
      }
    }
    if (other.hasCount()) {
      setCount(other.getCount());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Talos$ServiceItemList$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Talos$ServiceItemList parsedMessage = null;
    try {
      parsedMessage = Talos$ServiceItemList.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Talos$ServiceItemList) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  private List<Talos$ServiceItem> serviceItems_ =
    Collections.emptyList();
  private void ensureServiceItemsIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      serviceItems_ = new ArrayList<Talos$ServiceItem>(serviceItems_);
      bitField0_ |= 0x00000001;
     }
  }

  private RepeatedFieldBuilder<
      Talos$ServiceItem, Talos$ServiceItem$Builder, Talos$ServiceItemOrBuilder> serviceItemsBuilder_;

  public List<Talos$ServiceItem> getServiceItemsList() {
    if (serviceItemsBuilder_ == null) {
      return Collections.unmodifiableList(serviceItems_);
    } else {
      return serviceItemsBuilder_.getMessageList();
    }
  }
  public int getServiceItemsCount() {
    if (serviceItemsBuilder_ == null) {
      return serviceItems_.size();
    } else {
      return serviceItemsBuilder_.getCount();
    }
  }
  public Talos$ServiceItem getServiceItems(int index) {
    if (serviceItemsBuilder_ == null) {
      return serviceItems_.get(index);
    } else {
      return serviceItemsBuilder_.getMessage(index);
    }
  }
  public Talos$ServiceItemList$Builder setServiceItems(
      int index, Talos$ServiceItem value) {
    if (serviceItemsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureServiceItemsIsMutable();
      serviceItems_.set(index, value);
      onChanged();
    } else {
      serviceItemsBuilder_.setMessage(index, value);
    }
    return this;
  }
  public Talos$ServiceItemList$Builder setServiceItems(
      int index, Talos$ServiceItem$Builder builderForValue) {
    if (serviceItemsBuilder_ == null) {
      ensureServiceItemsIsMutable();
      serviceItems_.set(index, builderForValue.build());
      onChanged();
    } else {
      serviceItemsBuilder_.setMessage(index, builderForValue.build());
    }
    return this;
  }
  public Talos$ServiceItemList$Builder addServiceItems(Talos$ServiceItem value) {
    if (serviceItemsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureServiceItemsIsMutable();
      serviceItems_.add(value);
      onChanged();
    } else {
      serviceItemsBuilder_.addMessage(value);
    }
    return this;
  }
  public Talos$ServiceItemList$Builder addServiceItems(
      int index, Talos$ServiceItem value) {
    if (serviceItemsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureServiceItemsIsMutable();
      serviceItems_.add(index, value);
      onChanged();
    } else {
      serviceItemsBuilder_.addMessage(index, value);
    }
    return this;
  }
  public Talos$ServiceItemList$Builder addServiceItems(
      Talos$ServiceItem$Builder builderForValue) {
    if (serviceItemsBuilder_ == null) {
      ensureServiceItemsIsMutable();
      serviceItems_.add(builderForValue.build());
      onChanged();
    } else {
      serviceItemsBuilder_.addMessage(builderForValue.build());
    }
    return this;
  }
  public Talos$ServiceItemList$Builder addServiceItems(
      int index, Talos$ServiceItem$Builder builderForValue) {
    if (serviceItemsBuilder_ == null) {
      ensureServiceItemsIsMutable();
      serviceItems_.add(index, builderForValue.build());
      onChanged();
    } else {
      serviceItemsBuilder_.addMessage(index, builderForValue.build());
    }
    return this;
  }
  public Talos$ServiceItemList$Builder addAllServiceItems(
      Iterable<? extends Talos$ServiceItem> values) {
    if (serviceItemsBuilder_ == null) {
      ensureServiceItemsIsMutable();
      AbstractMessage.Builder.addAll(values, serviceItems_);
      onChanged();
    } else {
      serviceItemsBuilder_.addAllMessages(values);
    }
    return this;
  }
  public Talos$ServiceItemList$Builder clearServiceItems() {
    if (serviceItemsBuilder_ == null) {
      serviceItems_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000001);
      onChanged();
    } else {
      serviceItemsBuilder_.clear();
    }
    return this;
  }
  public Talos$ServiceItemList$Builder removeServiceItems(int index) {
    if (serviceItemsBuilder_ == null) {
      ensureServiceItemsIsMutable();
      serviceItems_.remove(index);
      onChanged();
    } else {
      serviceItemsBuilder_.remove(index);
    }
    return this;
  }
  public Talos$ServiceItem$Builder getServiceItemsBuilder(
      int index) {
    return getServiceItemsFieldBuilder().getBuilder(index);
  }
  public Talos$ServiceItemOrBuilder getServiceItemsOrBuilder(
      int index) {
    if (serviceItemsBuilder_ == null) {
      return serviceItems_.get(index);  } else {
      return serviceItemsBuilder_.getMessageOrBuilder(index);
    }
  }
  public List<? extends Talos$ServiceItemOrBuilder>
       getServiceItemsOrBuilderList() {
    if (serviceItemsBuilder_ != null) {
      return serviceItemsBuilder_.getMessageOrBuilderList();
    } else {
      return Collections.unmodifiableList(serviceItems_);
    }
  }
  public Talos$ServiceItem$Builder addServiceItemsBuilder() {
    return getServiceItemsFieldBuilder().addBuilder(
        Talos$ServiceItem.getDefaultInstance());
  }
  public Talos$ServiceItem$Builder addServiceItemsBuilder(
      int index) {
    return getServiceItemsFieldBuilder().addBuilder(
        index, Talos$ServiceItem.getDefaultInstance());
  }
  public List<Talos$ServiceItem$Builder>
       getServiceItemsBuilderList() {
    return getServiceItemsFieldBuilder().getBuilderList();
  }
  private RepeatedFieldBuilder<
      Talos$ServiceItem, Talos$ServiceItem$Builder, Talos$ServiceItemOrBuilder>
      getServiceItemsFieldBuilder() {
    if (serviceItemsBuilder_ == null) {
      serviceItemsBuilder_ = new RepeatedFieldBuilder<
          Talos$ServiceItem, Talos$ServiceItem$Builder, Talos$ServiceItemOrBuilder>(
              serviceItems_,
              ((bitField0_ & 0x00000001) == 0x00000001),
              getParentForChildren(),
              isClean());
      serviceItems_ = null;
    }
    return serviceItemsBuilder_;
  }

  private long count_ = 0L;
  public boolean hasCount() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public long getCount() {
    return count_;
  }
  public Talos$ServiceItemList$Builder setCount(long value) {
    bitField0_ |= 0x00000002;
    count_ = value;
    onChanged();
    return this;
  }
  public Talos$ServiceItemList$Builder clearCount() {
    bitField0_ = (bitField0_ & ~0x00000002);
    count_ = 0L;
    onChanged();
    return this;
  }

}
