package com.lanretro.oxygen.rest.accounts.messages;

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
 * Builder of Accounts$MachineComponent. Builder presence bits follow the field order (0x1 appId, 0x2 version);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class Accounts$MachineComponent$Builder
    extends GeneratedMessage.Builder<Accounts$MachineComponent$Builder> {
  private int bitField0_;
  private int appId_ = 0;
  private Object version_ = "";

  private Accounts$MachineComponent$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Accounts$MachineComponent$Builder(Object parent) {
    this();
  }

  static Accounts$MachineComponent$Builder create() {
    return new Accounts$MachineComponent$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Accounts.machineComponentDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Accounts.machineComponentFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Accounts$MachineComponent.class, Accounts$MachineComponent$Builder.class);
  }

  public Accounts$MachineComponent$Builder clear() {
    super.clear();
    appId_ = 0;
    version_ = "";
    bitField0_ = 0;
    return this;
  }

  public Accounts$MachineComponent$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Accounts.machineComponentDescriptor;
  }

  public Accounts$MachineComponent getDefaultInstanceForType() {
    return Accounts$MachineComponent.getDefaultInstance();
  }

  public Accounts$MachineComponent build() {
    Accounts$MachineComponent result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Accounts$MachineComponent buildPartial() {
    Accounts$MachineComponent result = new Accounts$MachineComponent(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.appId_ = appId_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.version_ = version_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Accounts$MachineComponent$Builder mergeFrom(Message other) {
    if (other instanceof Accounts$MachineComponent) {
      return mergeFrom((Accounts$MachineComponent) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Accounts$MachineComponent$Builder mergeFrom(Accounts$MachineComponent other) {
    if (other == Accounts$MachineComponent.getDefaultInstance()) return this;
    if (other.hasAppId()) {
      setAppId(other.getAppId());
    }
    if (other.hasVersion()) {
      bitField0_ |= 0x00000002;
      version_ = other.version_;
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    if (!hasAppId()) {
      return false;
    }
    if (!hasVersion()) {
      return false;
    }
    return true;
  }

  public Accounts$MachineComponent$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Accounts$MachineComponent parsedMessage = null;
    try {
      parsedMessage = Accounts$MachineComponent.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Accounts$MachineComponent) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasAppId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public int getAppId() {
    return appId_;
  }

  public Accounts$MachineComponent$Builder setAppId(int value) {
    bitField0_ |= 0x00000001;
    appId_ = value;
    onChanged();
    return this;
  }

  public Accounts$MachineComponent$Builder clearAppId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    appId_ = 0;
    onChanged();
    return this;
  }

  public boolean hasVersion() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public String getVersion() {
    Object ref = version_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      version_ = s;
      return s;
    }
    return (String) ref;
  }

  public Accounts$MachineComponent$Builder setVersion(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    version_ = value;
    onChanged();
    return this;
  }

  public Accounts$MachineComponent$Builder clearVersion() {
    bitField0_ = (bitField0_ & ~0x00000002);
    version_ = "";
    onChanged();
    return this;
  }
}
