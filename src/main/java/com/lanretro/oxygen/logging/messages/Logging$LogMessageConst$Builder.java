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
 * Builder of Logging$LogMessageConst. Builder presence bits follow the field order (0x1 aLLMESSAGE);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class Logging$LogMessageConst$Builder
    extends GeneratedMessage.Builder<Logging$LogMessageConst$Builder> {
  private int bitField0_;
  private Object aLLMESSAGE_ = "all_messages";

  private Logging$LogMessageConst$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Logging$LogMessageConst$Builder(Object parent) {
    this();
  }

  static Logging$LogMessageConst$Builder create() {
    return new Logging$LogMessageConst$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Logging.logMessageConstDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Logging.logMessageConstFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Logging$LogMessageConst.class, Logging$LogMessageConst$Builder.class);
  }

  public Logging$LogMessageConst$Builder clear() {
    super.clear();
    aLLMESSAGE_ = "all_messages";
    bitField0_ = 0;
    return this;
  }

  public Logging$LogMessageConst$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Logging.logMessageConstDescriptor;
  }

  public Logging$LogMessageConst getDefaultInstanceForType() {
    return Logging$LogMessageConst.getDefaultInstance();
  }

  public Logging$LogMessageConst build() {
    Logging$LogMessageConst result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Logging$LogMessageConst buildPartial() {
    Logging$LogMessageConst result = new Logging$LogMessageConst(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.aLLMESSAGE_ = aLLMESSAGE_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Logging$LogMessageConst$Builder mergeFrom(Message other) {
    if (other instanceof Logging$LogMessageConst) {
      return mergeFrom((Logging$LogMessageConst) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Logging$LogMessageConst$Builder mergeFrom(Logging$LogMessageConst other) {
    if (other == Logging$LogMessageConst.getDefaultInstance()) return this;
    if (other.hasALLMESSAGE()) {
      bitField0_ |= 0x00000001;
      aLLMESSAGE_ = other.aLLMESSAGE_;
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Logging$LogMessageConst$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Logging$LogMessageConst parsedMessage = null;
    try {
      parsedMessage = Logging$LogMessageConst.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Logging$LogMessageConst) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasALLMESSAGE() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public String getALLMESSAGE() {
    Object ref = aLLMESSAGE_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      aLLMESSAGE_ = s;
      return s;
    }
    return (String) ref;
  }

  public Logging$LogMessageConst$Builder setALLMESSAGE(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    aLLMESSAGE_ = value;
    onChanged();
    return this;
  }

  public Logging$LogMessageConst$Builder clearALLMESSAGE() {
    bitField0_ = (bitField0_ & ~0x00000001);
    aLLMESSAGE_ = "all_messages";
    onChanged();
    return this;
  }
}
