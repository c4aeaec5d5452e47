/*
 * Holds one immutable ServiceItem protobuf message of 28 optional scalar, enum and string fields,
 * and converts it to and from the protobuf wire format. Reading goes through PARSER into the
 * private stream constructor, which starts from the initFields defaults, sets one bit in
 * bitField0_ for each field it meets, and keeps unrecognised tags and unknown enum numbers in
 * unknownFields. Writing goes through writeTo and getSerializedSize, which both emit only fields
 * whose bit is set, in ascending field number, followed by the unknown fields. String fields are
 * held as either a String or a ByteString and are switched lazily by their getters, while the
 * serialized size and the initialization check are memoized on the instance.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

/**
 * Protobuf message type ServiceItem.
 */
public final class Talos$ServiceItem extends GeneratedMessage
    implements Talos$ServiceItemOrBuilder {
  // Use ServiceItem.newBuilder() to construct.
  Talos$ServiceItem(GeneratedMessage.Builder<?> builder) {
    // Besides the field values handled by the superclass, this keeps the unknown fields the
    // builder collected, so tags it carried without recognising them survive into the built
    // message.
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Called only to create the default instance: it starts with the empty unknown-field set and
   * leaves every field at its Java default until the static block below runs initFields.
   */
  private Talos$ServiceItem(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  /**
   * Shared instance with every presence bit clear; its getters return the initFields values, such
   * as FILE for getType and an empty string for getName.
   */
  private static final Talos$ServiceItem defaultInstance = new Talos$ServiceItem(true);
  static {
    // Runs after the field initializer above, so the default instance has its enum and string
    // defaults instead of nulls before any caller can reach it.
    defaultInstance.initFields();
  }
  public static Talos$ServiceItem getDefaultInstance() {
    return defaultInstance;
  }

  public Talos$ServiceItem getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Each tag is the field number shifted left three bits plus the wire type, so 8 is field 1 as a
   * varint (wire type 0) and 50 is field 6 as length-delimited bytes (wire type 2); the loop reads
   * tags and writes straight into this new instance's fields.
   */
  private Talos$ServiceItem(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Sets every field to its default first, so a field that never appears in the input reads back
    // as that default while its has-method stays false.
    initFields();
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of the input, which ends the loop normally.
          case 0:
            done = true;
            break;
          default: {
            // Tags this message does not declare are copied into the unknown-field builder; a
            // false return, which the library gives for an end-group tag, stops parsing at that
            // point.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // A repeated scalar field overwrites the earlier value, so the last occurrence on the
          // wire wins. A uint64 lands in a signed long: 2^64 - 1 on the wire reads back as -1L.
          case 8: {
            bitField0_ |= 0x00000001;
            id_ = input.readUInt64();
            break;
          }
          case 16: {
            bitField0_ |= 0x00000002;
            serviceId_ = input.readUInt64();
            break;
          }
          case 24: {
            bitField0_ |= 0x00000004;
            revision_ = input.readUInt32();
            break;
          }
          case 32: {
            // An enum number with no matching constant is not dropped: it is stored as a varint
            // unknown field under field number 4 and the presence bit stays clear. For example, if
            // 99 has no constant, hasType() is false and getType() is FILE, yet writeTo still
            // emits 99 through the unknown fields.
            int rawValue = input.readEnum();
            Talos$ServiceItemType value = Talos$ServiceItemType.valueOf(rawValue);
            if (value == null) {
              unknownFields.mergeVarintField(4, rawValue);
            } else {
              bitField0_ |= 0x00000008;
              type_ = value;
            }
            break;
          }
          case 40: {
            bitField0_ |= 0x00000010;
            parentServiceitemId_ = input.readUInt64();
            break;
          }
          // The string is kept as the raw ByteString here and decoded to UTF-8 only when getName
          // is first called.
          case 50: {
            bitField0_ |= 0x00000020;
            name_ = input.readBytes();
            break;
          }
          case 56: {
            bitField0_ |= 0x00000040;
            size_ = input.readUInt64();
            break;
          }
          case 64: {
            bitField0_ |= 0x00000080;
            deleted_ = input.readBool();
            break;
          }
          case 72: {
            bitField0_ |= 0x00000100;
            osCreatedAt_ = input.readUInt64();
            break;
          }
          case 80: {
            bitField0_ |= 0x00000200;
            osUpdatedAt_ = input.readUInt64();
            break;
          }
          case 88: {
            bitField0_ |= 0x00000400;
            childItemCount_ = input.readUInt32();
            break;
          }
          case 96: {
            int rawValue = input.readEnum();
            Talos$ChangeType value = Talos$ChangeType.valueOf(rawValue);
            if (value == null) {
              unknownFields.mergeVarintField(12, rawValue);
            } else {
              bitField0_ |= 0x00000800;
              changeType_ = value;
            }
            break;
          }
          case 104: {
            bitField0_ |= 0x00001000;
            changedAt_ = input.readUInt64();
            break;
          }
          case 120: {
            int rawValue = input.readEnum();
            Talos$Permission value = Talos$Permission.valueOf(rawValue);
            if (value == null) {
              unknownFields.mergeVarintField(15, rawValue);
            } else {
              // Presence bits count declared fields, not field numbers: field 13 uses bit 12, and
              // because no field 14 is read here, field 15 uses bit 13 (0x00002000) and field 29
              // ends at bit 27 (0x08000000).
              bitField0_ |= 0x00002000;
              sharedItemPermissions_ = value;
            }
            break;
          }
          // From field 16 on, tags are 128 or more and take two varint bytes on the wire; 130 is
          // field 16 with wire type 2.
          case 130: {
            bitField0_ |= 0x00004000;
            path_ = input.readBytes();
            break;
          }
          case 136: {
            int rawValue = input.readEnum();
            Talos$FileState value = Talos$FileState.valueOf(rawValue);
            if (value == null) {
              unknownFields.mergeVarintField(17, rawValue);
            } else {
              bitField0_ |= 0x00008000;
              state_ = value;
            }
            break;
          }
          case 144: {
            int rawValue = input.readEnum();
            Talos$HashType value = Talos$HashType.valueOf(rawValue);
            if (value == null) {
              unknownFields.mergeVarintField(18, rawValue);
            } else {
              bitField0_ |= 0x00010000;
              hashType_ = value;
            }
            break;
          }
          case 154: {
            bitField0_ |= 0x00020000;
            hash_ = input.readBytes();
            break;
          }
          case 162: {
            bitField0_ |= 0x00040000;
            mimeType_ = input.readBytes();
            break;
          }
          case 168: {
            bitField0_ |= 0x00080000;
            createdAt_ = input.readUInt64();
            break;
          }
          case 176: {
            bitField0_ |= 0x00100000;
            updatedAt_ = input.readUInt64();
            break;
          }
          case 184: {
            bitField0_ |= 0x00200000;
            shared_ = input.readBool();
            break;
          }
          case 192: {
            bitField0_ |= 0x00400000;
            categoryId_ = input.readUInt32();
            break;
          }
          case 200: {
            bitField0_ |= 0x00800000;
            imageWidth_ = input.readUInt32();
            break;
          }
          case 208: {
            bitField0_ |= 0x01000000;
            imageHeight_ = input.readUInt32();
            break;
          }
          case 216: {
            bitField0_ |= 0x02000000;
            favorite_ = input.readBool();
            break;
          }
          case 224: {
            bitField0_ |= 0x04000000;
            lastScannedAt_ = input.readUInt64();
            break;
          }
          case 232: {
            bitField0_ |= 0x08000000;
            shareId_ = input.readUInt64();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled instance to the exception, so a caller can see what was read
      // before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O failures are rewrapped with their message kept, so every parse path surfaces a
      // single checked exception type that also carries the partial message.
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so the partial message attached to an exception also
      // holds the unknown fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    // The descriptor is held by Talos; reflection-based library code uses it to map field numbers
    // to names and types for this message.
    return Talos.internal_static_com_lanretro_metro_proto_ServiceItem_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Initializes the reflection accessors on first use and binds them to this class and
    // Talos$ServiceItem$Builder, which the library expects to expose accessors for every field in
    // the descriptor.
    return Talos.internal_static_com_lanretro_metro_proto_ServiceItem_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Talos$ServiceItem.class, Talos$ServiceItem$Builder.class);
  }

  /**
   * Every static parseFrom and parseDelimitedFrom overload below goes through this parser, which
   * builds each message with the private stream constructor.
   */
  public static Parser<Talos$ServiceItem> PARSER =
      new AbstractParser<Talos$ServiceItem>() {
    public Talos$ServiceItem parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new Talos$ServiceItem(input, extensionRegistry);
    }
  };

  @Override
  public Parser<Talos$ServiceItem> getParserForType() {
    return PARSER;
  }

  /**
   * Each has-method tests one bit of this mask, and writeTo and getSerializedSize skip any field
   * whose bit is clear; the 28 fields use bits 0 through 27.
   */
  int bitField0_;
  public static final int ID_FIELD_NUMBER = 1;
  /**
   * Holds an unsigned 64-bit value in a signed long, so values above Long.MAX_VALUE appear
   * negative; Long.toUnsignedString gives the unsigned form.
   */
  long id_;
  public boolean hasId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public long getId() {
    return id_;
  }

  public static final int SERVICE_ID_FIELD_NUMBER = 2;
  long serviceId_;
  public boolean hasServiceId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public long getServiceId() {
    return serviceId_;
  }

  public static final int REVISION_FIELD_NUMBER = 3;
  /**
   * Holds a uint32 in a signed int, so 3000000000 on the wire reads back as a negative number.
   */
  int revision_;
  public boolean hasRevision() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getRevision() {
    return revision_;
  }

  public static final int TYPE_FIELD_NUMBER = 4;
  Talos$ServiceItemType type_;
  public boolean hasType() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public Talos$ServiceItemType getType() {
    return type_;
  }

  public static final int PARENT_SERVICEITEM_ID_FIELD_NUMBER = 5;
  long parentServiceitemId_;
  public boolean hasParentServiceitemId() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public long getParentServiceitemId() {
    return parentServiceitemId_;
  }

  public static final int NAME_FIELD_NUMBER = 6;
  /**
   * Holds either a String or a ByteString; the two getters below convert between the forms and
   * cache whichever one they produced.
   */
  Object name_;
  public boolean hasName() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  /**
   * Decodes the bytes as UTF-8 and caches the String only when the bytes are valid UTF-8. Invalid
   * bytes are decoded again on every call and stay in place, so getNameBytes and writeTo still
   * emit the original bytes unchanged.
   */
  public String getName() {
    Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        name_ = s;
      }
      return s;
    }
  }
  public com.google.protobuf.ByteString
      getNameBytes() {
    Object ref = name_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      name_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int SIZE_FIELD_NUMBER = 7;
  long size_;
  public boolean hasSize() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public long getSize() {
    return size_;
  }

  public static final int DELETED_FIELD_NUMBER = 8;
  boolean deleted_;
  public boolean hasDeleted() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public boolean getDeleted() {
    return deleted_;
  }

  public static final int OS_CREATED_AT_FIELD_NUMBER = 9;
  long osCreatedAt_;
  public boolean hasOsCreatedAt() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public long getOsCreatedAt() {
    return osCreatedAt_;
  }

  public static final int OS_UPDATED_AT_FIELD_NUMBER = 10;
  long osUpdatedAt_;
  public boolean hasOsUpdatedAt() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }
  public long getOsUpdatedAt() {
    return osUpdatedAt_;
  }

  public static final int CHILD_ITEM_COUNT_FIELD_NUMBER = 11;
  int childItemCount_;
  public boolean hasChildItemCount() {
    return ((bitField0_ & 0x00000400) == 0x00000400);
  }
  public int getChildItemCount() {
    return childItemCount_;
  }

  public static final int CHANGE_TYPE_FIELD_NUMBER = 12;
  Talos$ChangeType changeType_;
  public boolean hasChangeType() {
    return ((bitField0_ & 0x00000800) == 0x00000800);
  }
  public Talos$ChangeType getChangeType() {
    return changeType_;
  }

  public static final int CHANGED_AT_FIELD_NUMBER = 13;
  long changedAt_;
  public boolean hasChangedAt() {
    return ((bitField0_ & 0x00001000) == 0x00001000);
  }
  public long getChangedAt() {
    return changedAt_;
  }

  public static final int SHARED_ITEM_PERMISSIONS_FIELD_NUMBER = 15;
  Talos$Permission sharedItemPermissions_;
  public boolean hasSharedItemPermissions() {
    return ((bitField0_ & 0x00002000) == 0x00002000);
  }
  public Talos$Permission getSharedItemPermissions() {
    return sharedItemPermissions_;
  }

  public static final int PATH_FIELD_NUMBER = 16;
  Object path_;
  public boolean hasPath() {
    return ((bitField0_ & 0x00004000) == 0x00004000);
  }
  /**
   * Same lazy conversion as getName: valid UTF-8 is cached as a String, invalid bytes remain the
   * stored form.
   */
  public String getPath() {
    Object ref = path_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        path_ = s;
      }
      return s;
    }
  }
  public com.google.protobuf.ByteString
      getPathBytes() {
    // Caches the encoded bytes in place of the String, which writeTo and getSerializedSize rely on
    // for field 16.
    Object ref = path_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      path_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int STATE_FIELD_NUMBER = 17;
  Talos$FileState state_;
  public boolean hasState() {
    return ((bitField0_ & 0x00008000) == 0x00008000);
  }
  public Talos$FileState getState() {
    return state_;
  }

  public static final int HASH_TYPE_FIELD_NUMBER = 18;
  Talos$HashType hashType_;
  public boolean hasHashType() {
    return ((bitField0_ & 0x00010000) == 0x00010000);
  }
  public Talos$HashType getHashType() {
    return hashType_;
  }

  public static final int HASH_FIELD_NUMBER = 19;
  Object hash_;
  public boolean hasHash() {
    return ((bitField0_ & 0x00020000) == 0x00020000);
  }
  /**
   * Same lazy conversion as getName, applied to hash_; the value is treated as UTF-8 text, not as
   * raw digest bytes.
   */
  public String getHash() {
    Object ref = hash_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        hash_ = s;
      }
      return s;
    }
  }
  public com.google.protobuf.ByteString
      getHashBytes() {
    Object ref = hash_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      hash_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int MIME_TYPE_FIELD_NUMBER = 20;
  Object mimeType_;
  public boolean hasMimeType() {
    return ((bitField0_ & 0x00040000) == 0x00040000);
  }
  /**
   * Same lazy conversion as getName, applied to mimeType_.
   */
  public String getMimeType() {
    Object ref = mimeType_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        mimeType_ = s;
      }
      return s;
    }
  }
  public com.google.protobuf.ByteString
      getMimeTypeBytes() {
    Object ref = mimeType_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      mimeType_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int CREATED_AT_FIELD_NUMBER = 21;
  long createdAt_;
  public boolean hasCreatedAt() {
    return ((bitField0_ & 0x00080000) == 0x00080000);
  }
  public long getCreatedAt() {
    return createdAt_;
  }

  public static final int UPDATED_AT_FIELD_NUMBER = 22;
  long updatedAt_;
  public boolean hasUpdatedAt() {
    return ((bitField0_ & 0x00100000) == 0x00100000);
  }
  public long getUpdatedAt() {
    return updatedAt_;
  }

  public static final int SHARED_FIELD_NUMBER = 23;
  boolean shared_;
  public boolean hasShared() {
    return ((bitField0_ & 0x00200000) == 0x00200000);
  }
  public boolean getShared() {
    return shared_;
  }

  public static final int CATEGORY_ID_FIELD_NUMBER = 24;
  int categoryId_;
  public boolean hasCategoryId() {
    return ((bitField0_ & 0x00400000) == 0x00400000);
  }
  public int getCategoryId() {
    return categoryId_;
  }

  public static final int IMAGE_WIDTH_FIELD_NUMBER = 25;
  int imageWidth_;
  public boolean hasImageWidth() {
    return ((bitField0_ & 0x00800000) == 0x00800000);
  }
  public int getImageWidth() {
    return imageWidth_;
  }

  public static final int IMAGE_HEIGHT_FIELD_NUMBER = 26;
  int imageHeight_;
  public boolean hasImageHeight() {
    return ((bitField0_ & 0x01000000) == 0x01000000);
  }
  public int getImageHeight() {
    return imageHeight_;
  }

  public static final int FAVORITE_FIELD_NUMBER = 27;
  boolean favorite_;
  public boolean hasFavorite() {
    return ((bitField0_ & 0x02000000) == 0x02000000);
  }
  public boolean getFavorite() {
    return favorite_;
  }

  public static final int LAST_SCANNED_AT_FIELD_NUMBER = 28;
  long lastScannedAt_;
  public boolean hasLastScannedAt() {
    return ((bitField0_ & 0x04000000) == 0x04000000);
  }
  public long getLastScannedAt() {
    return lastScannedAt_;
  }

  public static final int SHARE_ID_FIELD_NUMBER = 29;
  long shareId_;
  public boolean hasShareId() {
    return ((bitField0_ & 0x08000000) == 0x08000000);
  }
  public long getShareId() {
    return shareId_;
  }

  /**
   * Supplies the values getters return when a field is absent: zero, false, an empty string, or
   * the enum constants FILE, CREATED, READ, INCOMPLETE and SHA256. No presence bit is touched, so
   * every has-method stays false.
   */
  private void initFields() {
    id_ = 0L;
    serviceId_ = 0L;
    revision_ = 0;
    type_ = Talos$ServiceItemType.FILE;
    parentServiceitemId_ = 0L;
    name_ = "";
    size_ = 0L;
    deleted_ = false;
    osCreatedAt_ = 0L;
    osUpdatedAt_ = 0L;
    childItemCount_ = 0;
    changeType_ = Talos$ChangeType.CREATED;
    changedAt_ = 0L;
    sharedItemPermissions_ = Talos$Permission.READ;
    path_ = "";
    state_ = Talos$FileState.INCOMPLETE;
    hashType_ = Talos$HashType.SHA256;
    hash_ = "";
    mimeType_ = "";
    createdAt_ = 0L;
    updatedAt_ = 0L;
    shared_ = false;
    categoryId_ = 0;
    imageWidth_ = 0;
    imageHeight_ = 0;
    favorite_ = false;
    lastScannedAt_ = 0L;
    shareId_ = 0L;
  }
  /**
   * -1 means not yet checked, 1 means initialized; only isInitialized writes this field.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * No field is required, so this returns true for every instance and parsing never fails for a
   * missing field.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * getSerializedSize is called first so the size is memoized before any bytes go out. Fields are
   * written in ascending field number, and unknown fields, including unknown enum numbers kept
   * during parsing, follow them at the end regardless of where they appeared in the input.
   */
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    getSerializedSize();
    // A field whose bit is set is written even when its value equals the default, so an id of 0
    // that was present in the input is sent again.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeUInt64(1, id_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeUInt64(2, serviceId_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeUInt32(3, revision_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      // Enums go out as their number from getNumber, so the wire carries the number, not the Java
      // constant name.
      output.writeEnum(4, type_.getNumber());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeUInt64(5, parentServiceitemId_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      // getNameBytes is used rather than name_ because name_ may still hold a String; the call
      // caches the encoded bytes.
      output.writeBytes(6, getNameBytes());
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.writeUInt64(7, size_);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      output.writeBool(8, deleted_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      output.writeUInt64(9, osCreatedAt_);
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      output.writeUInt64(10, osUpdatedAt_);
    }
    if (((bitField0_ & 0x00000400) == 0x00000400)) {
      output.writeUInt32(11, childItemCount_);
    }
    if (((bitField0_ & 0x00000800) == 0x00000800)) {
      output.writeEnum(12, changeType_.getNumber());
    }
    if (((bitField0_ & 0x00001000) == 0x00001000)) {
      output.writeUInt64(13, changedAt_);
    }
    if (((bitField0_ & 0x00002000) == 0x00002000)) {
      output.writeEnum(15, sharedItemPermissions_.getNumber());
    }
    if (((bitField0_ & 0x00004000) == 0x00004000)) {
      output.writeBytes(16, getPathBytes());
    }
    if (((bitField0_ & 0x00008000) == 0x00008000)) {
      output.writeEnum(17, state_.getNumber());
    }
    if (((bitField0_ & 0x00010000) == 0x00010000)) {
      output.writeEnum(18, hashType_.getNumber());
    }
    if (((bitField0_ & 0x00020000) == 0x00020000)) {
      output.writeBytes(19, getHashBytes());
    }
    if (((bitField0_ & 0x00040000) == 0x00040000)) {
      output.writeBytes(20, getMimeTypeBytes());
    }
    if (((bitField0_ & 0x00080000) == 0x00080000)) {
      output.writeUInt64(21, createdAt_);
    }
    if (((bitField0_ & 0x00100000) == 0x00100000)) {
      output.writeUInt64(22, updatedAt_);
    }
    if (((bitField0_ & 0x00200000) == 0x00200000)) {
      output.writeBool(23, shared_);
    }
    if (((bitField0_ & 0x00400000) == 0x00400000)) {
      output.writeUInt32(24, categoryId_);
    }
    if (((bitField0_ & 0x00800000) == 0x00800000)) {
      output.writeUInt32(25, imageWidth_);
    }
    if (((bitField0_ & 0x01000000) == 0x01000000)) {
      output.writeUInt32(26, imageHeight_);
    }
    if (((bitField0_ & 0x02000000) == 0x02000000)) {
      output.writeBool(27, favorite_);
    }
    if (((bitField0_ & 0x04000000) == 0x04000000)) {
      output.writeUInt64(28, lastScannedAt_);
    }
    if (((bitField0_ & 0x08000000) == 0x08000000)) {
      output.writeUInt64(29, shareId_);
    }
    // Appending the unknown fields last lets tags and enum numbers this class does not understand
    // pass through a read-write cycle.
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 marks the size as not yet computed; nothing in this class resets it, so later calls reuse
   * the first computed value.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Each term is the tag size plus the value size; an id of 150 adds 3 bytes, one tag byte for
    // field 1 and two varint bytes for 150.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeUInt64Size(1, id_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeUInt64Size(2, serviceId_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeUInt32Size(3, revision_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeEnumSize(4, type_.getNumber());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeUInt64Size(5, parentServiceitemId_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      // Counts the tag, a varint length and the UTF-8 bytes; calling getNameBytes here means name_
      // already holds bytes when writeTo runs.
      size += CodedOutputStream
        .computeBytesSize(6, getNameBytes());
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream
        .computeUInt64Size(7, size_);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      size += CodedOutputStream
        .computeBoolSize(8, deleted_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      size += CodedOutputStream
        .computeUInt64Size(9, osCreatedAt_);
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      size += CodedOutputStream
        .computeUInt64Size(10, osUpdatedAt_);
    }
    if (((bitField0_ & 0x00000400) == 0x00000400)) {
      size += CodedOutputStream
        .computeUInt32Size(11, childItemCount_);
    }
    if (((bitField0_ & 0x00000800) == 0x00000800)) {
      size += CodedOutputStream
        .computeEnumSize(12, changeType_.getNumber());
    }
    if (((bitField0_ & 0x00001000) == 0x00001000)) {
      size += CodedOutputStream
        .computeUInt64Size(13, changedAt_);
    }
    if (((bitField0_ & 0x00002000) == 0x00002000)) {
      size += CodedOutputStream
        .computeEnumSize(15, sharedItemPermissions_.getNumber());
    }
    // Tags for fields 16 and above take two bytes, so a 10-byte path adds 2 + 1 + 10 = 13 bytes:
    // tag, length varint, then data.
    if (((bitField0_ & 0x00004000) == 0x00004000)) {
      size += CodedOutputStream
        .computeBytesSize(16, getPathBytes());
    }
    if (((bitField0_ & 0x00008000) == 0x00008000)) {
      size += CodedOutputStream
        .computeEnumSize(17, state_.getNumber());
    }
    if (((bitField0_ & 0x00010000) == 0x00010000)) {
      size += CodedOutputStream
        .computeEnumSize(18, hashType_.getNumber());
    }
    if (((bitField0_ & 0x00020000) == 0x00020000)) {
      size += CodedOutputStream
        .computeBytesSize(19, getHashBytes());
    }
    if (((bitField0_ & 0x00040000) == 0x00040000)) {
      size += CodedOutputStream
        .computeBytesSize(20, getMimeTypeBytes());
    }
    if (((bitField0_ & 0x00080000) == 0x00080000)) {
      size += CodedOutputStream
        .computeUInt64Size(21, createdAt_);
    }
    if (((bitField0_ & 0x00100000) == 0x00100000)) {
      size += CodedOutputStream
        .computeUInt64Size(22, updatedAt_);
    }
    if (((bitField0_ & 0x00200000) == 0x00200000)) {
      size += CodedOutputStream
        .computeBoolSize(23, shared_);
    }
    if (((bitField0_ & 0x00400000) == 0x00400000)) {
      size += CodedOutputStream
        .computeUInt32Size(24, categoryId_);
    }
    if (((bitField0_ & 0x00800000) == 0x00800000)) {
      size += CodedOutputStream
        .computeUInt32Size(25, imageWidth_);
    }
    if (((bitField0_ & 0x01000000) == 0x01000000)) {
      size += CodedOutputStream
        .computeUInt32Size(26, imageHeight_);
    }
    if (((bitField0_ & 0x02000000) == 0x02000000)) {
      size += CodedOutputStream
        .computeBoolSize(27, favorite_);
    }
    if (((bitField0_ & 0x04000000) == 0x04000000)) {
      size += CodedOutputStream
        .computeUInt64Size(28, lastScannedAt_);
    }
    if (((bitField0_ & 0x08000000) == 0x08000000)) {
      size += CodedOutputStream
        .computeUInt64Size(29, shareId_);
    }
    // Adding the unknown fields keeps this total equal to the number of bytes writeTo emits.
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  /**
   * Hands Java serialization to the GeneratedMessage replacement form instead of serializing these
   * fields directly.
   */
  @Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  /**
   * Parses a whole ByteString as one message; the library's parser also checks isInitialized,
   * which never rejects this message.
   */
  public static Talos$ServiceItem parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Talos$ServiceItem parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Same as the ByteString overload, reading from a byte array.
   */
  public static Talos$ServiceItem parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Talos$ServiceItem parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Reads the stream to its end as a single message, so the stream must hold nothing after it.
   */
  public static Talos$ServiceItem parseFrom(
      java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Talos$ServiceItem parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes as one message, so several
   * messages can follow one another in a single stream.
   */
  public static Talos$ServiceItem parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Talos$ServiceItem parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  /**
   * Reads from a stream the caller already wraps, which lets one CodedInputStream be reused across
   * calls.
   */
  public static Talos$ServiceItem parseFrom(
      CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Talos$ServiceItem parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * Every builder path starts here; the instance methods below only wrap it.
   */
  public static Talos$ServiceItem$Builder newBuilder() { return Talos$ServiceItem$Builder.create(); }
  public Talos$ServiceItem$Builder newBuilderForType() { return newBuilder(); }
  /**
   * The new builder takes its starting values from the prototype through mergeFrom; toBuilder uses
   * this to start an edited copy of this message.
   */
  public static Talos$ServiceItem$Builder newBuilder(Talos$ServiceItem prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Talos$ServiceItem$Builder toBuilder() { return newBuilder(this); }

  /**
   * The library calls this when a builder needs a parent builder to notify of changes.
   */
  @Override
  protected Talos$ServiceItem$Builder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    Talos$ServiceItem$Builder builder = new Talos$ServiceItem$Builder(parent);
    return builder;
  }
}
