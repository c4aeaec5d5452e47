package com.lanretro.spoc.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Protobuf type {@code spoc.ServiceData}: builder. Builder presence bits: 0x1 apsJson.
 */
public final class Spoc$ServiceData$Builder
    extends GeneratedMessage.Builder<Spoc$ServiceData$Builder> {
  private int bitField0_;
  private Object apsJson_ = "";

  private Spoc$ServiceData$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Spoc$ServiceData$Builder(Object parent) {
    this();
  }

  static Spoc$ServiceData$Builder create() {
    return new Spoc$ServiceData$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Spoc.serviceDataDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Spoc.serviceDataFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Spoc$ServiceData.class, Spoc$ServiceData$Builder.class);
  }

  public Spoc$ServiceData$Builder clear() {
    super.clear();
    apsJson_ = "";
    bitField0_ = 0;
    return this;
  }

  public Spoc$ServiceData$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Spoc.serviceDataDescriptor;
  }

  public Spoc$ServiceData getDefaultInstanceForType() {
    return Spoc$ServiceData.getDefaultInstance();
  }

  public Spoc$ServiceData build() {
    Spoc$ServiceData result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Spoc$ServiceData buildPartial() {
    Spoc$ServiceData result = new Spoc$ServiceData(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.apsJson_ = apsJson_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Spoc$ServiceData$Builder mergeFrom(Message other) {
    if (other instanceof Spoc$ServiceData) {
      return mergeFrom((Spoc$ServiceData) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Spoc$ServiceData$Builder mergeFrom(Spoc$ServiceData other) {
    if (other == Spoc$ServiceData.getDefaultInstance()) return this;
    if (other.hasApsJson()) {
      bitField0_ |= 0x00000001;
      apsJson_ = other.apsJson_;
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Spoc$ServiceData$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Spoc$ServiceData parsedMessage = null;
    try {
      parsedMessage = Spoc$ServiceData.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Spoc$ServiceData) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  /**
   * <code>optional string apsJson = 1;</code>
   */
  public boolean hasApsJson() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public String getApsJson() {
    Object ref = apsJson_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      apsJson_ = s;
      return s;
    }
    return (String) ref;
  }

  public Spoc$ServiceData$Builder setApsJson(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    apsJson_ = value;
    onChanged();
    return this;
  }

  public Spoc$ServiceData$Builder clearApsJson() {
    bitField0_ = (bitField0_ & ~0x00000001);
    apsJson_ = Spoc$ServiceData.getDefaultInstance().getApsJson();
    onChanged();
    return this;
  }
}
