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
 * Builder for {@code Talos$ServiceList}. Presence bits follow the fields in declaration order; for a repeated
 * field the bit records that the list is already a private mutable copy.
 */
public final class Talos$ServiceList$Builder extends
    GeneratedMessage.Builder<Talos$ServiceList$Builder> implements
    Talos$ServiceListOrBuilder {
  public static final Descriptors.Descriptor getDescriptor() {
    return Talos.internal_static_com_lanretro_metro_proto_ServiceList_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Talos.internal_static_com_lanretro_metro_proto_ServiceList_fieldAccessorTable
        .ensureFieldAccessorsInitialized(Talos$ServiceList.class, Talos$ServiceList$Builder.class);
  }

  private Talos$ServiceList$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * The parent is only used by nested field builders to mark it changed; it is not kept.
   */
  Talos$ServiceList$Builder(Object parent) {
    this();
  }

  private void maybeForceBuilderInitialization() {
  }

  static Talos$ServiceList$Builder create() {
    return new Talos$ServiceList$Builder();
  }

  public Talos$ServiceList$Builder clear() {
    super.clear();
    if (servicesBuilder_ == null) {
      services_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000001);
    } else {
      servicesBuilder_.clear();
    }
    return this;
  }

  public Talos$ServiceList$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Talos.internal_static_com_lanretro_metro_proto_ServiceList_descriptor;
  }

  public Talos$ServiceList getDefaultInstanceForType() {
    return Talos$ServiceList.getDefaultInstance();
  }

  public Talos$ServiceList build() {
    Talos$ServiceList result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Talos$ServiceList buildPartial() {
    Talos$ServiceList result = new Talos$ServiceList(this);
    if (servicesBuilder_ == null) {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        services_ = Collections.unmodifiableList(services_);
        bitField0_ = (bitField0_ & ~0x00000001);
      }
      result.services_ = services_;
    } else {
      result.services_ = servicesBuilder_.build();
    }
    onBuilt();
    return result;
  }

  public Talos$ServiceList$Builder mergeFrom(Message other) {
    if (other instanceof Talos$ServiceList) {
      return mergeFrom((Talos$ServiceList) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Talos$ServiceList$Builder mergeFrom(Talos$ServiceList other) {
    if (other == Talos$ServiceList.getDefaultInstance()) return this;
    if (servicesBuilder_ == null) {
      if (!other.services_.isEmpty()) {
        if (services_.isEmpty()) {
          services_ = other.services_;
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          ensureServicesIsMutable();
          services_.addAll(other.services_);
        }
        onChanged();
      }
    } else {
      if (!other.services_.isEmpty()) {
        if (servicesBuilder_.isEmpty()) {
          servicesBuilder_.dispose();
          servicesBuilder_ = null;
          services_ = other.services_;
          bitField0_ = (bitField0_ & ~0x00000001);
          servicesBuilder_ = null;
        } else {
          servicesBuilder_.addAllMessages(other.services_);
        }
      }
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Talos$ServiceList$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Talos$ServiceList parsedMessage = null;
    try {
      parsedMessage = Talos$ServiceList.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Talos$ServiceList) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  private List<Talos$Service> services_ =
    Collections.emptyList();
  private void ensureServicesIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      services_ = new ArrayList<Talos$Service>(services_);
      bitField0_ |= 0x00000001;
     }
  }

  private RepeatedFieldBuilder<
      Talos$Service, Talos$Service$Builder, Talos$ServiceOrBuilder> servicesBuilder_;

  public List<Talos$Service> getServicesList() {
    if (servicesBuilder_ == null) {
      return Collections.unmodifiableList(services_);
    } else {
      return servicesBuilder_.getMessageList();
    }
  }
  public int getServicesCount() {
    if (servicesBuilder_ == null) {
      return services_.size();
    } else {
      return servicesBuilder_.getCount();
    }
  }
  public Talos$Service getServices(int index) {
    if (servicesBuilder_ == null) {
      return services_.get(index);
    } else {
      return servicesBuilder_.getMessage(index);
    }
  }
  public Talos$ServiceList$Builder setServices(
      int index, Talos$Service value) {
    if (servicesBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureServicesIsMutable();
      services_.set(index, value);
      onChanged();
    } else {
      servicesBuilder_.setMessage(index, value);
    }
    return this;
  }
  public Talos$ServiceList$Builder setServices(
      int index, Talos$Service$Builder builderForValue) {
    if (servicesBuilder_ == null) {
      ensureServicesIsMutable();
      services_.set(index, builderForValue.build());
      onChanged();
    } else {
      servicesBuilder_.setMessage(index, builderForValue.build());
    }
    return this;
  }
  public Talos$ServiceList$Builder addServices(Talos$Service value) {
    if (servicesBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureServicesIsMutable();
      services_.add(value);
      onChanged();
    } else {
      servicesBuilder_.addMessage(value);
    }
    return this;
  }
  public Talos$ServiceList$Builder addServices(
      int index, Talos$Service value) {
    if (servicesBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureServicesIsMutable();
      services_.add(index, value);
      onChanged();
    } else {
      servicesBuilder_.addMessage(index, value);
    }
    return this;
  }
  public Talos$ServiceList$Builder addServices(
      Talos$Service$Builder builderForValue) {
    if (servicesBuilder_ == null) {
      ensureServicesIsMutable();
      services_.add(builderForValue.build());
      onChanged();
    } else {
      servicesBuilder_.addMessage(builderForValue.build());
    }
    return this;
  }
  public Talos$ServiceList$Builder addServices(
      int index, Talos$Service$Builder builderForValue) {
    if (servicesBuilder_ == null) {
      ensureServicesIsMutable();
      services_.add(index, builderForValue.build());
      onChanged();
    } else {
      servicesBuilder_.addMessage(index, builderForValue.build());
    }
    return this;
  }
  public Talos$ServiceList$Builder addAllServices(
      Iterable<? extends Talos$Service> values) {
    if (servicesBuilder_ == null) {
      ensureServicesIsMutable();
      AbstractMessage.Builder.addAll(values, services_);
      onChanged();
    } else {
      servicesBuilder_.addAllMessages(values);
    }
    return this;
  }
  public Talos$ServiceList$Builder clearServices() {
    if (servicesBuilder_ == null) {
      services_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000001);
      onChanged();
    } else {
      servicesBuilder_.clear();
    }
    return this;
  }
  public Talos$ServiceList$Builder removeServices(int index) {
    if (servicesBuilder_ == null) {
      ensureServicesIsMutable();
      services_.remove(index);
      onChanged();
    } else {
      servicesBuilder_.remove(index);
    }
    return this;
  }
  public Talos$Service$Builder getServicesBuilder(
      int index) {
    return getServicesFieldBuilder().getBuilder(index);
  }
  public Talos$ServiceOrBuilder getServicesOrBuilder(
      int index) {
    if (servicesBuilder_ == null) {
      return services_.get(index);  } else {
      return servicesBuilder_.getMessageOrBuilder(index);
    }
  }
  public List<? extends Talos$ServiceOrBuilder>
       getServicesOrBuilderList() {
    if (servicesBuilder_ != null) {
      return servicesBuilder_.getMessageOrBuilderList();
    } else {
      return Collections.unmodifiableList(services_);
    }
  }
  public Talos$Service$Builder addServicesBuilder() {
    return getServicesFieldBuilder().addBuilder(
        Talos$Service.getDefaultInstance());
  }
  public Talos$Service$Builder addServicesBuilder(
      int index) {
    return getServicesFieldBuilder().addBuilder(
        index, Talos$Service.getDefaultInstance());
  }
  public List<Talos$Service$Builder>
       getServicesBuilderList() {
    return getServicesFieldBuilder().getBuilderList();
  }
  private RepeatedFieldBuilder<
      Talos$Service, Talos$Service$Builder, Talos$ServiceOrBuilder>
      getServicesFieldBuilder() {
    if (servicesBuilder_ == null) {
      servicesBuilder_ = new RepeatedFieldBuilder<
          Talos$Service, Talos$Service$Builder, Talos$ServiceOrBuilder>(
              services_,
              ((bitField0_ & 0x00000001) == 0x00000001),
              getParentForChildren(),
              isClean());
      services_ = null;
    }
    return servicesBuilder_;
  }

}
