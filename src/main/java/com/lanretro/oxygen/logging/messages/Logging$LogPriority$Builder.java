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
 * Builder of Logging$LogPriority. Builder presence bits follow the field order ();
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class Logging$LogPriority$Builder
    extends GeneratedMessage.Builder<Logging$LogPriority$Builder> {
  private int bitField0_;

  private Logging$LogPriority$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Logging$LogPriority$Builder(Object parent) {
    this();
  }

  static Logging$LogPriority$Builder create() {
    return new Logging$LogPriority$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Logging.logPriorityDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Logging.logPriorityFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Logging$LogPriority.class, Logging$LogPriority$Builder.class);
  }

  public Logging$LogPriority$Builder clear() {
    super.clear();
    bitField0_ = 0;
    return this;
  }

  public Logging$LogPriority$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Logging.logPriorityDescriptor;
  }

  public Logging$LogPriority getDefaultInstanceForType() {
    return Logging$LogPriority.getDefaultInstance();
  }

  public Logging$LogPriority build() {
    Logging$LogPriority result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Logging$LogPriority buildPartial() {
    Logging$LogPriority result = new Logging$LogPriority(this);
    onBuilt();
    return result;
  }

  public Logging$LogPriority$Builder mergeFrom(Message other) {
    if (other instanceof Logging$LogPriority) {
      return mergeFrom((Logging$LogPriority) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Logging$LogPriority$Builder mergeFrom(Logging$LogPriority other) {
    if (other == Logging$LogPriority.getDefaultInstance()) return this;
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Logging$LogPriority$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Logging$LogPriority parsedMessage = null;
    try {
      parsedMessage = Logging$LogPriority.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Logging$LogPriority) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
}
