package com.lanretro.feature.backup;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Builder for {@code Talos$FolderHash}. Presence bits follow the fields in declaration order; for a repeated
 * field the bit records that the list is already a private mutable copy.
 */
public final class Talos$FolderHash$Builder extends
    GeneratedMessage.Builder<Talos$FolderHash$Builder> implements
    Talos$FolderHashOrBuilder {
  public static final Descriptors.Descriptor getDescriptor() {
    return Talos.internal_static_com_lanretro_metro_proto_FolderHash_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Talos.internal_static_com_lanretro_metro_proto_FolderHash_fieldAccessorTable
        .ensureFieldAccessorsInitialized(Talos$FolderHash.class, Talos$FolderHash$Builder.class);
  }

  private Talos$FolderHash$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * The parent is only used by nested field builders to mark it changed; it is not kept.
   */
  Talos$FolderHash$Builder(Object parent) {
    this();
  }

  private void maybeForceBuilderInitialization() {
  }

  static Talos$FolderHash$Builder create() {
    return new Talos$FolderHash$Builder();
  }

  public Talos$FolderHash$Builder clear() {
    super.clear();
    hashValue_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Talos$FolderHash$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Talos.internal_static_com_lanretro_metro_proto_FolderHash_descriptor;
  }

  public Talos$FolderHash getDefaultInstanceForType() {
    return Talos$FolderHash.getDefaultInstance();
  }

  public Talos$FolderHash build() {
    Talos$FolderHash result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Talos$FolderHash buildPartial() {
    Talos$FolderHash result = new Talos$FolderHash(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.hashValue_ = hashValue_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Talos$FolderHash$Builder mergeFrom(Message other) {
    if (other instanceof Talos$FolderHash) {
      return mergeFrom((Talos$FolderHash) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Talos$FolderHash$Builder mergeFrom(Talos$FolderHash other) {
    if (other == Talos$FolderHash.getDefaultInstance()) return this;
    if (other.hasHashValue()) {
      bitField0_ |= 0x00000001;
      hashValue_ = other.hashValue_;
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Talos$FolderHash$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Talos$FolderHash parsedMessage = null;
    try {
      parsedMessage = Talos$FolderHash.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Talos$FolderHash) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  private Object hashValue_ = "";
  public boolean hasHashValue() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public String getHashValue() {
    Object ref = hashValue_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      hashValue_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getHashValueBytes() {
    Object ref = hashValue_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      hashValue_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Talos$FolderHash$Builder setHashValue(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    hashValue_ = value;
    onChanged();
    return this;
  }
  public Talos$FolderHash$Builder clearHashValue() {
    bitField0_ = (bitField0_ & ~0x00000001);
    hashValue_ = Talos$FolderHash.getDefaultInstance().getHashValue();
    onChanged();
    return this;
  }
  public Talos$FolderHash$Builder setHashValueBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    hashValue_ = value;
    onChanged();
    return this;
  }

}
