package com.lanretro.feature.backup;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Builder for {@code BackupContacts$Checksum}. Presence bits follow the fields in declaration order; for a repeated
 * field the bit records that the list is already a private mutable copy.
 */
public final class BackupContacts$Checksum$Builder extends
    GeneratedMessage.Builder<BackupContacts$Checksum$Builder> implements
    BackupContacts$ChecksumOrBuilder {
  public static final Descriptors.Descriptor getDescriptor() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_Checksum_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_Checksum_fieldAccessorTable
        .ensureFieldAccessorsInitialized(BackupContacts$Checksum.class, BackupContacts$Checksum$Builder.class);
  }

  private BackupContacts$Checksum$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * The parent is only used by nested field builders to mark it changed; it is not kept.
   */
  BackupContacts$Checksum$Builder(Object parent) {
    this();
  }

  private void maybeForceBuilderInitialization() {
  }

  static BackupContacts$Checksum$Builder create() {
    return new BackupContacts$Checksum$Builder();
  }

  public BackupContacts$Checksum$Builder clear() {
    super.clear();
    checksumForiOS_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    checksumForAndroid_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    checksumForWinphone_ = 0;
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  public BackupContacts$Checksum$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_Checksum_descriptor;
  }

  public BackupContacts$Checksum getDefaultInstanceForType() {
    return BackupContacts$Checksum.getDefaultInstance();
  }

  public BackupContacts$Checksum build() {
    BackupContacts$Checksum result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public BackupContacts$Checksum buildPartial() {
    BackupContacts$Checksum result = new BackupContacts$Checksum(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.checksumForiOS_ = checksumForiOS_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.checksumForAndroid_ = checksumForAndroid_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.checksumForWinphone_ = checksumForWinphone_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public BackupContacts$Checksum$Builder mergeFrom(Message other) {
    if (other instanceof BackupContacts$Checksum) {
      return mergeFrom((BackupContacts$Checksum) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public BackupContacts$Checksum$Builder mergeFrom(BackupContacts$Checksum other) {
    if (other == BackupContacts$Checksum.getDefaultInstance()) return this;
    if (other.hasChecksumForiOS()) {
      setChecksumForiOS(other.getChecksumForiOS());
    }
    if (other.hasChecksumForAndroid()) {
      setChecksumForAndroid(other.getChecksumForAndroid());
    }
    if (other.hasChecksumForWinphone()) {
      setChecksumForWinphone(other.getChecksumForWinphone());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public BackupContacts$Checksum$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    BackupContacts$Checksum parsedMessage = null;
    try {
      parsedMessage = BackupContacts$Checksum.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (BackupContacts$Checksum) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  private int checksumForiOS_ = 0;
  public boolean hasChecksumForiOS() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getChecksumForiOS() {
    return checksumForiOS_;
  }
  public BackupContacts$Checksum$Builder setChecksumForiOS(int value) {
    bitField0_ |= 0x00000001;
    checksumForiOS_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Checksum$Builder clearChecksumForiOS() {
    bitField0_ = (bitField0_ & ~0x00000001);
    checksumForiOS_ = 0;
    onChanged();
    return this;
  }

  private int checksumForAndroid_ = 0;
  public boolean hasChecksumForAndroid() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getChecksumForAndroid() {
    return checksumForAndroid_;
  }
  public BackupContacts$Checksum$Builder setChecksumForAndroid(int value) {
    bitField0_ |= 0x00000002;
    checksumForAndroid_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Checksum$Builder clearChecksumForAndroid() {
    bitField0_ = (bitField0_ & ~0x00000002);
    checksumForAndroid_ = 0;
    onChanged();
    return this;
  }

  private int checksumForWinphone_ = 0;
  public boolean hasChecksumForWinphone() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getChecksumForWinphone() {
    return checksumForWinphone_;
  }
  public BackupContacts$Checksum$Builder setChecksumForWinphone(int value) {
    bitField0_ |= 0x00000004;
    checksumForWinphone_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Checksum$Builder clearChecksumForWinphone() {
    bitField0_ = (bitField0_ & ~0x00000004);
    checksumForWinphone_ = 0;
    onChanged();
    return this;
  }

}
