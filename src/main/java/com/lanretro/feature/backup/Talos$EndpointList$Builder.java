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
 * Builder for {@code Talos$EndpointList}. Presence bits follow the fields in declaration order; for a repeated
 * field the bit records that the list is already a private mutable copy.
 */
public final class Talos$EndpointList$Builder extends
    GeneratedMessage.Builder<Talos$EndpointList$Builder> implements
    Talos$EndpointListOrBuilder {
  public static final Descriptors.Descriptor getDescriptor() {
    return Talos.internal_static_com_lanretro_metro_proto_EndpointList_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Talos.internal_static_com_lanretro_metro_proto_EndpointList_fieldAccessorTable
        .ensureFieldAccessorsInitialized(Talos$EndpointList.class, Talos$EndpointList$Builder.class);
  }

  private Talos$EndpointList$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * The parent is only used by nested field builders to mark it changed; it is not kept.
   */
  Talos$EndpointList$Builder(Object parent) {
    this();
  }

  private void maybeForceBuilderInitialization() {
  }

  static Talos$EndpointList$Builder create() {
    return new Talos$EndpointList$Builder();
  }

  public Talos$EndpointList$Builder clear() {
    super.clear();
    if (endpointsBuilder_ == null) {
      endpoints_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000001);
    } else {
      endpointsBuilder_.clear();
    }
    return this;
  }

  public Talos$EndpointList$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Talos.internal_static_com_lanretro_metro_proto_EndpointList_descriptor;
  }

  public Talos$EndpointList getDefaultInstanceForType() {
    return Talos$EndpointList.getDefaultInstance();
  }

  public Talos$EndpointList build() {
    Talos$EndpointList result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Talos$EndpointList buildPartial() {
    Talos$EndpointList result = new Talos$EndpointList(this);
    if (endpointsBuilder_ == null) {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        endpoints_ = Collections.unmodifiableList(endpoints_);
        bitField0_ = (bitField0_ & ~0x00000001);
      }
      result.endpoints_ = endpoints_;
    } else {
      result.endpoints_ = endpointsBuilder_.build();
    }
    onBuilt();
    return result;
  }

  public Talos$EndpointList$Builder mergeFrom(Message other) {
    if (other instanceof Talos$EndpointList) {
      return mergeFrom((Talos$EndpointList) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Talos$EndpointList$Builder mergeFrom(Talos$EndpointList other) {
    if (other == Talos$EndpointList.getDefaultInstance()) return this;
    if (endpointsBuilder_ == null) {
      if (!other.endpoints_.isEmpty()) {
        if (endpoints_.isEmpty()) {
          endpoints_ = other.endpoints_;
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          ensureEndpointsIsMutable();
          endpoints_.addAll(other.endpoints_);
        }
        onChanged();
      }
    } else {
      if (!other.endpoints_.isEmpty()) {
        if (endpointsBuilder_.isEmpty()) {
          endpointsBuilder_.dispose();
          endpointsBuilder_ = null;
          endpoints_ = other.endpoints_;
          bitField0_ = (bitField0_ & ~0x00000001);
          endpointsBuilder_ = null;
        } else {
          endpointsBuilder_.addAllMessages(other.endpoints_);
        }
      }
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Talos$EndpointList$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Talos$EndpointList parsedMessage = null;
    try {
      parsedMessage = Talos$EndpointList.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Talos$EndpointList) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  private List<Talos$Endpoint> endpoints_ =
    Collections.emptyList();
  private void ensureEndpointsIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      endpoints_ = new ArrayList<Talos$Endpoint>(endpoints_);
      bitField0_ |= 0x00000001;
     }
  }

  private RepeatedFieldBuilder<
      Talos$Endpoint, Talos$Endpoint$Builder, Talos$EndpointOrBuilder> endpointsBuilder_;

  public List<Talos$Endpoint> getEndpointsList() {
    if (endpointsBuilder_ == null) {
      return Collections.unmodifiableList(endpoints_);
    } else {
      return endpointsBuilder_.getMessageList();
    }
  }
  public int getEndpointsCount() {
    if (endpointsBuilder_ == null) {
      return endpoints_.size();
    } else {
      return endpointsBuilder_.getCount();
    }
  }
  public Talos$Endpoint getEndpoints(int index) {
    if (endpointsBuilder_ == null) {
      return endpoints_.get(index);
    } else {
      return endpointsBuilder_.getMessage(index);
    }
  }
  public Talos$EndpointList$Builder setEndpoints(
      int index, Talos$Endpoint value) {
    if (endpointsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureEndpointsIsMutable();
      endpoints_.set(index, value);
      onChanged();
    } else {
      endpointsBuilder_.setMessage(index, value);
    }
    return this;
  }
  public Talos$EndpointList$Builder setEndpoints(
      int index, Talos$Endpoint$Builder builderForValue) {
    if (endpointsBuilder_ == null) {
      ensureEndpointsIsMutable();
      endpoints_.set(index, builderForValue.build());
      onChanged();
    } else {
      endpointsBuilder_.setMessage(index, builderForValue.build());
    }
    return this;
  }
  public Talos$EndpointList$Builder addEndpoints(Talos$Endpoint value) {
    if (endpointsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureEndpointsIsMutable();
      endpoints_.add(value);
      onChanged();
    } else {
      endpointsBuilder_.addMessage(value);
    }
    return this;
  }
  public Talos$EndpointList$Builder addEndpoints(
      int index, Talos$Endpoint value) {
    if (endpointsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureEndpointsIsMutable();
      endpoints_.add(index, value);
      onChanged();
    } else {
      endpointsBuilder_.addMessage(index, value);
    }
    return this;
  }
  public Talos$EndpointList$Builder addEndpoints(
      Talos$Endpoint$Builder builderForValue) {
    if (endpointsBuilder_ == null) {
      ensureEndpointsIsMutable();
      endpoints_.add(builderForValue.build());
      onChanged();
    } else {
      endpointsBuilder_.addMessage(builderForValue.build());
    }
    return this;
  }
  public Talos$EndpointList$Builder addEndpoints(
      int index, Talos$Endpoint$Builder builderForValue) {
    if (endpointsBuilder_ == null) {
      ensureEndpointsIsMutable();
      endpoints_.add(index, builderForValue.build());
      onChanged();
    } else {
      endpointsBuilder_.addMessage(index, builderForValue.build());
    }
    return this;
  }
  public Talos$EndpointList$Builder addAllEndpoints(
      Iterable<? extends Talos$Endpoint> values) {
    if (endpointsBuilder_ == null) {
      ensureEndpointsIsMutable();
      AbstractMessage.Builder.addAll(values, endpoints_);
      onChanged();
    } else {
      endpointsBuilder_.addAllMessages(values);
    }
    return this;
  }
  public Talos$EndpointList$Builder clearEndpoints() {
    if (endpointsBuilder_ == null) {
      endpoints_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000001);
      onChanged();
    } else {
      endpointsBuilder_.clear();
    }
    return this;
  }
  public Talos$EndpointList$Builder removeEndpoints(int index) {
    if (endpointsBuilder_ == null) {
      ensureEndpointsIsMutable();
      endpoints_.remove(index);
      onChanged();
    } else {
      endpointsBuilder_.remove(index);
    }
    return this;
  }
  public Talos$Endpoint$Builder getEndpointsBuilder(
      int index) {
    return getEndpointsFieldBuilder().getBuilder(index);
  }
  public Talos$EndpointOrBuilder getEndpointsOrBuilder(
      int index) {
    if (endpointsBuilder_ == null) {
      return endpoints_.get(index);  } else {
      return endpointsBuilder_.getMessageOrBuilder(index);
    }
  }
  public List<? extends Talos$EndpointOrBuilder>
       getEndpointsOrBuilderList() {
    if (endpointsBuilder_ != null) {
      return endpointsBuilder_.getMessageOrBuilderList();
    } else {
      return Collections.unmodifiableList(endpoints_);
    }
  }
  public Talos$Endpoint$Builder addEndpointsBuilder() {
    return getEndpointsFieldBuilder().addBuilder(
        Talos$Endpoint.getDefaultInstance());
  }
  public Talos$Endpoint$Builder addEndpointsBuilder(
      int index) {
    return getEndpointsFieldBuilder().addBuilder(
        index, Talos$Endpoint.getDefaultInstance());
  }
  public List<Talos$Endpoint$Builder>
       getEndpointsBuilderList() {
    return getEndpointsFieldBuilder().getBuilderList();
  }
  private RepeatedFieldBuilder<
      Talos$Endpoint, Talos$Endpoint$Builder, Talos$EndpointOrBuilder>
      getEndpointsFieldBuilder() {
    if (endpointsBuilder_ == null) {
      endpointsBuilder_ = new RepeatedFieldBuilder<
          Talos$Endpoint, Talos$Endpoint$Builder, Talos$EndpointOrBuilder>(
              endpoints_,
              ((bitField0_ & 0x00000001) == 0x00000001),
              getParentForChildren(),
              isClean());
      endpoints_ = null;
    }
    return endpointsBuilder_;
  }

}
