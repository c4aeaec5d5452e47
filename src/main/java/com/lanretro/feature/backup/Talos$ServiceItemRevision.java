/*
 * Holds one revision record of a service item as an immutable protocol buffer message with 27
 * optional scalar, enum and string fields, numbered 1 to 28 with no field 14. Bytes enter through
 * PARSER or the static parseFrom overloads, which use the private stream constructor. That
 * constructor reads tags until the input ends, stores each known field and sets its bit in
 * bitField0_, and keeps anything it cannot map in unknownFields. The has-methods test those bits,
 * and the getters return the stored value or the default set by initFields. getSerializedSize and
 * writeTo emit only fields whose bit is set, in field-number order, followed by the unknown
 * fields.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class Talos$ServiceItemRevision extends GeneratedMessage implements Talos$ServiceItemRevisionOrBuilder
{
  /**
   * Each constant is the field's wire number, not its bit in bitField0_. The parser's case labels
   * are tags built as (number << 3) | wireType, so CATEGORY_ID 23, a varint, appears as tag 184.
   */
  public static final int CATEGORY_ID_FIELD_NUMBER = 23;
  public static final int CHANGED_AT_FIELD_NUMBER = 13;
  public static final int CHANGE_TYPE_FIELD_NUMBER = 12;
  public static final int CHILD_ITEM_COUNT_FIELD_NUMBER = 11;
  public static final int CREATED_AT_FIELD_NUMBER = 21;
  public static final int DELETED_FIELD_NUMBER = 8;
  public static final int FAVORITE_FIELD_NUMBER = 26;
  public static final int HASH_FIELD_NUMBER = 19;
  public static final int HASH_TYPE_FIELD_NUMBER = 18;
  public static final int IMAGE_HEIGHT_FIELD_NUMBER = 25;
  public static final int IMAGE_WIDTH_FIELD_NUMBER = 24;
  public static final int MIME_TYPE_FIELD_NUMBER = 20;
  public static final int NAME_FIELD_NUMBER = 6;
  public static final int OS_CREATED_AT_FIELD_NUMBER = 9;
  public static final int OS_UPDATED_AT_FIELD_NUMBER = 10;
  public static final int PARENT_SERVICEITEM_ID_FIELD_NUMBER = 5;
  public static final int PATH_FIELD_NUMBER = 16;
  public static final int REVISION_FIELD_NUMBER = 3;
  public static final int SERVICEITEM_ID_FIELD_NUMBER = 1;
  public static final int SERVICE_ID_FIELD_NUMBER = 2;
  public static final int SHARED_FIELD_NUMBER = 27;
  public static final int SHARED_ITEM_PERMISSIONS_FIELD_NUMBER = 15;
  public static final int SHARE_ID_FIELD_NUMBER = 28;
  public static final int SIZE_FIELD_NUMBER = 7;
  public static final int STATE_FIELD_NUMBER = 17;
  public static final int TYPE_FIELD_NUMBER = 4;
  public static final int UPDATED_AT_FIELD_NUMBER = 22;
  private static final long serialVersionUID = 0L;
  /**
   * Every static parseFrom, parseDelimitedFrom and getParserForType goes through this field.
   * Because it is not final, reassigning it changes how all of them parse. parsePartialFrom builds
   * the message with the private stream constructor.
   */
  public static Parser<Talos$ServiceItemRevision> PARSER = new AbstractParser<Talos$ServiceItemRevision>()
  {
    @Override
    public Talos$ServiceItemRevision parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite)
      throws InvalidProtocolBufferException
    {
      return new Talos$ServiceItemRevision(stream, lite);
    }
  };
  /**
   * Shared instance holding only default values, built once in the static block at the end of the
   * class; getDefaultInstance and getDefaultInstanceForType both return it.
   */
  private static final Talos$ServiceItemRevision defaultInstance;
  /**
   * Cache for isInitialized: -1 means not yet computed, 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Cache for getSerializedSize: -1 means not yet computed. This is valid because the field values
   * never change after construction.
   */
  private int memoizedSerializedSize = -1;
  /**
   * Presence bits, one per field in field-number order: 0x1 is serviceitemId (field 1), 0x20 is
   * name (field 6) and 0x4000000 is shareId (field 28), with 27 bits in use. It is
   * package-private, so other classes in this package can read and write it.
   */
  int bitField0_;
  long shareId_;
  boolean shared_;
  boolean favorite_;
  int imageHeight_;
  int imageWidth_;
  int categoryId_;
  long updatedAt_;
  long createdAt_;
  /**
   * Declared as Object because it holds either a String or a ByteString; the getters switch
   * between the two forms on demand. The same holds for hash_, path_ and name_.
   */
  Object mimeType_;
  Object hash_;
  Talos$HashType hashType_;
  Talos$FileState state_;
  Object path_;
  Talos$Permission sharedItemPermissions_;
  long changedAt_;
  Talos$ChangeType changeType_;
  int childItemCount_;
  long osUpdatedAt_;
  long osCreatedAt_;
  boolean deleted_;
  long size_;
  Object name_;
  long parentServiceitemId_;
  Talos$ServiceItemType type_;
  int revision_;
  long serviceId_;
  long serviceitemId_;
  /**
   * Fields read from the wire that this type does not recognise, plus enum numbers outside the
   * known constants. They are written back unchanged by writeTo.
   */
  private final UnknownFieldSet unknownFields;

  /**
   * Takes only the builder's unknown fields here; field values and presence bits are not copied by
   * this constructor.
   */
  Talos$ServiceItemRevision(GeneratedMessage.Builder<?> paramBuilder)
  {
    super(paramBuilder);
    this.unknownFields = paramBuilder.getUnknownFields();
  }

  /**
   * Used only for the default instance. It skips initFields, leaving the fields at Java zero and
   * null values until the static block calls initFields.
   */
  private Talos$ServiceItemRevision(boolean noInit)
  {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  public static Talos$ServiceItemRevision getDefaultInstance()
  {
    return defaultInstance;
  }

  private Talos$ServiceItemRevision(CodedInputStream stream, ExtensionRegistryLite lite)
    throws InvalidProtocolBufferException
  {
    // Must run before the loop. Without it, absent enum and string fields would stay null, so
    // getType or getName would return null or throw instead of giving FILE or "".
    initFields();
    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
    try
    {
      boolean done = false;
      while (!done)
      {
        // readTag returns 0 when the input is exhausted, which case 0 turns into the end of the
        // loop.
        int tag = stream.readTag();
        switch (tag)
        {
          case 0:
            done = true;
            break;
          // Tag 8 is field 1 with wire type 0 (varint): 1 << 3 | 0 = 8.
          case 8:
            this.bitField0_ |= 0x1;
            this.serviceitemId_ = stream.readUInt64();
            break;
          case 16:
            this.bitField0_ |= 0x2;
            this.serviceId_ = stream.readUInt64();
            break;
          case 24:
            this.bitField0_ |= 0x4;
            this.revision_ = stream.readUInt32();
            break;
          // An enum number with no matching constant is not dropped. It goes into the unknown
          // fields under field 4 and the presence bit stays clear, so hasType() is false,
          // getType() returns FILE, and writeTo still emits the raw number. The other enum cases
          // follow the same pattern.
          case 32:
          {
            int rawValue = stream.readEnum();
            Talos$ServiceItemType type = Talos$ServiceItemType.valueOf(rawValue);
            if (type == null)
            {
              unknownFieldsBuilder.mergeVarintField(4, rawValue);
            }
            else
            {
              this.bitField0_ |= 0x8;
              this.type_ = type;
            }
            break;
          }
          case 40:
            this.bitField0_ |= 0x10;
            this.parentServiceitemId_ = stream.readUInt64();
            break;
          // Tag 50 is field 6 with wire type 2 (length-delimited): 6 << 3 | 2 = 50. The raw
          // ByteString is stored, and UTF-8 decoding waits until getName is first called.
          case 50:
            this.bitField0_ |= 0x20;
            this.name_ = stream.readBytes();
            break;
          case 56:
            this.bitField0_ |= 0x40;
            this.size_ = stream.readUInt64();
            break;
          case 64:
            this.bitField0_ |= 0x80;
            this.deleted_ = stream.readBool();
            break;
          case 72:
            this.bitField0_ |= 0x100;
            this.osCreatedAt_ = stream.readUInt64();
            break;
          case 80:
            this.bitField0_ |= 0x200;
            this.osUpdatedAt_ = stream.readUInt64();
            break;
          case 88:
            this.bitField0_ |= 0x400;
            this.childItemCount_ = stream.readUInt32();
            break;
          case 96:
          {
            int rawValue = stream.readEnum();
            Talos$ChangeType changeType = Talos$ChangeType.valueOf(rawValue);
            if (changeType == null)
            {
              unknownFieldsBuilder.mergeVarintField(12, rawValue);
            }
            else
            {
              this.bitField0_ |= 0x800;
              this.changeType_ = changeType;
            }
            break;
          }
          case 104:
            this.bitField0_ |= 0x1000;
            this.changedAt_ = stream.readUInt64();
            break;
          // Tag 120 is field 15 (15 << 3 = 120). No case handles field 14, so a field 14 in the
          // input falls to the default branch and is kept as unknown.
          case 120:
          {
            int rawValue = stream.readEnum();
            Talos$Permission permission = Talos$Permission.valueOf(rawValue);
            if (permission == null)
            {
              unknownFieldsBuilder.mergeVarintField(15, rawValue);
            }
            else
            {
              this.bitField0_ |= 0x2000;
              this.sharedItemPermissions_ = permission;
            }
            break;
          }
          // From field 16 upward the tags exceed 127 and take two varint bytes; 16 << 3 | 2 = 130.
          case 130:
            this.bitField0_ |= 0x4000;
            this.path_ = stream.readBytes();
            break;
          case 136:
          {
            int rawValue = stream.readEnum();
            Talos$FileState state = Talos$FileState.valueOf(rawValue);
            if (state == null)
            {
              unknownFieldsBuilder.mergeVarintField(17, rawValue);
            }
            else
            {
              this.bitField0_ |= 0x8000;
              this.state_ = state;
            }
            break;
          }
          case 144:
          {
            int rawValue = stream.readEnum();
            Talos$HashType hashType = Talos$HashType.valueOf(rawValue);
            if (hashType == null)
            {
              unknownFieldsBuilder.mergeVarintField(18, rawValue);
            }
            else
            {
              this.bitField0_ |= 0x10000;
              this.hashType_ = hashType;
            }
            break;
          }
          case 154:
            this.bitField0_ |= 0x20000;
            this.hash_ = stream.readBytes();
            break;
          case 162:
            this.bitField0_ |= 0x40000;
            this.mimeType_ = stream.readBytes();
            break;
          case 168:
            this.bitField0_ |= 0x80000;
            this.createdAt_ = stream.readUInt64();
            break;
          case 176:
            this.bitField0_ |= 0x100000;
            this.updatedAt_ = stream.readUInt64();
            break;
          case 184:
            this.bitField0_ |= 0x200000;
            this.categoryId_ = stream.readUInt32();
            break;
          case 192:
            this.bitField0_ |= 0x400000;
            this.imageWidth_ = stream.readUInt32();
            break;
          case 200:
            this.bitField0_ |= 0x800000;
            this.imageHeight_ = stream.readUInt32();
            break;
          case 208:
            this.bitField0_ |= 0x1000000;
            this.favorite_ = stream.readBool();
            break;
          case 216:
            this.bitField0_ |= 0x2000000;
            this.shared_ = stream.readBool();
            break;
          case 224:
            this.bitField0_ |= 0x4000000;
            this.shareId_ = stream.readUInt64();
            break;
          // Any other tag is stored in unknownFieldsBuilder. parseUnknownField returns false for
          // an end-group tag, which ends this message's loop.
          default:
            if (!parseUnknownField(stream, unknownFieldsBuilder, lite, tag))
              done = true;
            break;
        }
      }
    }
    catch (InvalidProtocolBufferException e)
    {
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      this.unknownFields = unknownFieldsBuilder.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * Descriptor kept in the Talos class for this message type; reflection-based APIs use it to
   * learn field names and types.
   */
  public static final Descriptors.Descriptor getDescriptor()
  {
    return Talos.internal_static_com_lanretro_metro_proto_ServiceItemRevision_descriptor;
  }

  @Override
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    // Binds the descriptor's fields to this class and its Builder so that reflective get and set
    // calls work. ensureFieldAccessorsInitialized sets up the table on first use.
    return Talos.internal_static_com_lanretro_metro_proto_ServiceItemRevision_fieldAccessorTable.ensureFieldAccessorsInitialized(Talos$ServiceItemRevision.class, Talos$ServiceItemRevision$Builder.class);
  }

  @Override
  public final Parser<Talos$ServiceItemRevision> getParserForType()
  {
    return PARSER;
  }

  @Override
  public final boolean hasServiceitemId()
  {
    // Each has-method masks one bit and compares it with that same bit's value. For example, 0x20
    // == 32 for name.
    return (this.bitField0_ & 0x1) == 1;
  }

  @Override
  public final long getServiceitemId()
  {
    return this.serviceitemId_;
  }

  @Override
  public final boolean hasServiceId()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  @Override
  public final long getServiceId()
  {
    return this.serviceId_;
  }

  @Override
  public final boolean hasRevision()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  @Override
  public final int getRevision()
  {
    return this.revision_;
  }

  @Override
  public final boolean hasType()
  {
    return (this.bitField0_ & 0x8) == 8;
  }

  @Override
  public final Talos$ServiceItemType getType()
  {
    return this.type_;
  }

  @Override
  public final boolean hasParentServiceitemId()
  {
    return (this.bitField0_ & 0x10) == 16;
  }

  @Override
  public final long getParentServiceitemId()
  {
    return this.parentServiceitemId_;
  }

  @Override
  public final boolean hasName()
  {
    return (this.bitField0_ & 0x20) == 32;
  }

  @Override
  public final String getName()
  {
    // Returns the cached String if there is one. Otherwise it decodes the bytes and caches the
    // String only when they are valid UTF-8. Invalid bytes stay in ByteString form, so every call
    // decodes them again and getNameBytes still returns the exact original bytes.
    Object localObject = this.name_;
    if ((localObject instanceof String))
      return (String)localObject;
    ByteString localByteString = (ByteString)localObject;
    String str = localByteString.toStringUtf8();
    if (localByteString.isValidUtf8())
      this.name_ = str;
    return str;
  }

  @Override
  public final ByteString getNameBytes()
  {
    // The reverse of getName: a cached String is encoded to UTF-8 and the ByteString replaces it.
    // Repeated alternating calls to getName and getNameBytes therefore switch the stored form back
    // and forth.
    Object localObject = this.name_;
    if ((localObject instanceof String))
    {
      ByteString localByteString = ByteString.copyFromUtf8((String)localObject);
      this.name_ = localByteString;
      return localByteString;
    }
    return (ByteString)localObject;
  }

  @Override
  public final boolean hasSize()
  {
    return (this.bitField0_ & 0x40) == 64;
  }

  @Override
  public final long getSize()
  {
    return this.size_;
  }

  @Override
  public final boolean hasDeleted()
  {
    return (this.bitField0_ & 0x80) == 128;
  }

  @Override
  public final boolean getDeleted()
  {
    return this.deleted_;
  }

  @Override
  public final boolean hasOsCreatedAt()
  {
    return (this.bitField0_ & 0x100) == 256;
  }

  @Override
  public final long getOsCreatedAt()
  {
    return this.osCreatedAt_;
  }

  @Override
  public final boolean hasOsUpdatedAt()
  {
    return (this.bitField0_ & 0x200) == 512;
  }

  @Override
  public final long getOsUpdatedAt()
  {
    return this.osUpdatedAt_;
  }

  @Override
  public final boolean hasChildItemCount()
  {
    return (this.bitField0_ & 0x400) == 1024;
  }

  @Override
  public final int getChildItemCount()
  {
    return this.childItemCount_;
  }

  @Override
  public final boolean hasChangeType()
  {
    return (this.bitField0_ & 0x800) == 2048;
  }

  @Override
  public final Talos$ChangeType getChangeType()
  {
    return this.changeType_;
  }

  @Override
  public final boolean hasChangedAt()
  {
    return (this.bitField0_ & 0x1000) == 4096;
  }

  @Override
  public final long getChangedAt()
  {
    return this.changedAt_;
  }

  @Override
  public final boolean hasSharedItemPermissions()
  {
    return (this.bitField0_ & 0x2000) == 8192;
  }

  @Override
  public final Talos$Permission getSharedItemPermissions()
  {
    return this.sharedItemPermissions_;
  }

  @Override
  public final boolean hasPath()
  {
    return (this.bitField0_ & 0x4000) == 16384;
  }

  @Override
  public final String getPath()
  {
    // Same lazy String/ByteString caching as getName, applied to path_.
    Object localObject = this.path_;
    if ((localObject instanceof String))
      return (String)localObject;
    ByteString localByteString = (ByteString)localObject;
    String str = localByteString.toStringUtf8();
    if (localByteString.isValidUtf8())
      this.path_ = str;
    return str;
  }

  @Override
  public final ByteString getPathBytes()
  {
    // Same conversion as getNameBytes, applied to path_. writeTo and getSerializedSize both go
    // through it.
    Object localObject = this.path_;
    if ((localObject instanceof String))
    {
      ByteString localByteString = ByteString.copyFromUtf8((String)localObject);
      this.path_ = localByteString;
      return localByteString;
    }
    return (ByteString)localObject;
  }

  @Override
  public final boolean hasState()
  {
    return (this.bitField0_ & 0x8000) == 32768;
  }

  @Override
  public final Talos$FileState getState()
  {
    return this.state_;
  }

  @Override
  public final boolean hasHashType()
  {
    return (this.bitField0_ & 0x10000) == 65536;
  }

  @Override
  public final Talos$HashType getHashType()
  {
    return this.hashType_;
  }

  @Override
  public final boolean hasHash()
  {
    return (this.bitField0_ & 0x20000) == 131072;
  }

  @Override
  public final String getHash()
  {
    // Same lazy decoding as getName, applied to hash_. The value is handled as text here, not as
    // raw digest bytes.
    Object localObject = this.hash_;
    if ((localObject instanceof String))
      return (String)localObject;
    ByteString localByteString = (ByteString)localObject;
    String str = localByteString.toStringUtf8();
    if (localByteString.isValidUtf8())
      this.hash_ = str;
    return str;
  }

  @Override
  public final ByteString getHashBytes()
  {
    Object localObject = this.hash_;
    if ((localObject instanceof String))
    {
      ByteString localByteString = ByteString.copyFromUtf8((String)localObject);
      this.hash_ = localByteString;
      return localByteString;
    }
    return (ByteString)localObject;
  }

  @Override
  public final boolean hasMimeType()
  {
    return (this.bitField0_ & 0x40000) == 262144;
  }

  @Override
  public final String getMimeType()
  {
    // Same lazy decoding as getName, applied to mimeType_.
    Object localObject = this.mimeType_;
    if ((localObject instanceof String))
      return (String)localObject;
    ByteString localByteString = (ByteString)localObject;
    String str = localByteString.toStringUtf8();
    if (localByteString.isValidUtf8())
      this.mimeType_ = str;
    return str;
  }

  @Override
  public final ByteString getMimeTypeBytes()
  {
    Object localObject = this.mimeType_;
    if ((localObject instanceof String))
    {
      ByteString localByteString = ByteString.copyFromUtf8((String)localObject);
      this.mimeType_ = localByteString;
      return localByteString;
    }
    return (ByteString)localObject;
  }

  @Override
  public final boolean hasCreatedAt()
  {
    return (this.bitField0_ & 0x80000) == 524288;
  }

  @Override
  public final long getCreatedAt()
  {
    return this.createdAt_;
  }

  @Override
  public final boolean hasUpdatedAt()
  {
    return (this.bitField0_ & 0x100000) == 1048576;
  }

  @Override
  public final long getUpdatedAt()
  {
    return this.updatedAt_;
  }

  @Override
  public final boolean hasCategoryId()
  {
    return (this.bitField0_ & 0x200000) == 2097152;
  }

  @Override
  public final int getCategoryId()
  {
    return this.categoryId_;
  }

  @Override
  public final boolean hasImageWidth()
  {
    return (this.bitField0_ & 0x400000) == 4194304;
  }

  @Override
  public final int getImageWidth()
  {
    return this.imageWidth_;
  }

  @Override
  public final boolean hasImageHeight()
  {
    return (this.bitField0_ & 0x800000) == 8388608;
  }

  @Override
  public final int getImageHeight()
  {
    return this.imageHeight_;
  }

  @Override
  public final boolean hasFavorite()
  {
    return (this.bitField0_ & 0x1000000) == 16777216;
  }

  @Override
  public final boolean getFavorite()
  {
    return this.favorite_;
  }

  @Override
  public final boolean hasShared()
  {
    return (this.bitField0_ & 0x2000000) == 33554432;
  }

  @Override
  public final boolean getShared()
  {
    return this.shared_;
  }

  @Override
  public final boolean hasShareId()
  {
    return (this.bitField0_ & 0x4000000) == 67108864;
  }

  @Override
  public final long getShareId()
  {
    return this.shareId_;
  }

  private void initFields()
  {
    // Sets the value each getter returns when its field is absent. Numbers and booleans are zero
    // or false, strings are empty, and each enum gets a fixed constant: FILE, CREATED, READ,
    // INCOMPLETE and SHA256.
    this.serviceitemId_ = 0L;
    this.serviceId_ = 0L;
    this.revision_ = 0;
    this.type_ = Talos$ServiceItemType.FILE;
    this.parentServiceitemId_ = 0L;
    this.name_ = "";
    this.size_ = 0L;
    this.deleted_ = false;
    this.osCreatedAt_ = 0L;
    this.osUpdatedAt_ = 0L;
    this.childItemCount_ = 0;
    this.changeType_ = Talos$ChangeType.CREATED;
    this.changedAt_ = 0L;
    this.sharedItemPermissions_ = Talos$Permission.READ;
    this.path_ = "";
    this.state_ = Talos$FileState.INCOMPLETE;
    this.hashType_ = Talos$HashType.SHA256;
    this.hash_ = "";
    this.mimeType_ = "";
    this.createdAt_ = 0L;
    this.updatedAt_ = 0L;
    this.categoryId_ = 0;
    this.imageWidth_ = 0;
    this.imageHeight_ = 0;
    this.favorite_ = false;
    this.shared_ = false;
    this.shareId_ = 0L;
  }

  @Override
  public final boolean isInitialized()
  {
    // This message declares no required fields, so the check always ends in true. The byte cache
    // only saves the branch on later calls.
    byte i = this.memoizedIsInitialized;
    if (i != -1)
      return i == 1;
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream paramCodedOutputStream)
    throws IOException
  {
    // Computes and caches the size before anything is written. As a side effect, the getXBytes
    // calls convert string fields to ByteString form, and the writes below reuse that form.
    getSerializedSize();
    // Fields are written in ascending field-number order, and only when their presence bit is set.
    // A field explicitly set to its default value is still written; an absent field is not.
    if ((0x1 & this.bitField0_) == 1)
      paramCodedOutputStream.writeUInt64(1, this.serviceitemId_);
    if ((0x2 & this.bitField0_) == 2)
      paramCodedOutputStream.writeUInt64(2, this.serviceId_);
    if ((0x4 & this.bitField0_) == 4)
      paramCodedOutputStream.writeUInt32(3, this.revision_);
    if ((0x8 & this.bitField0_) == 8)
      paramCodedOutputStream.writeEnum(4, this.type_.getNumber());
    if ((0x10 & this.bitField0_) == 16)
      paramCodedOutputStream.writeUInt64(5, this.parentServiceitemId_);
    if ((0x20 & this.bitField0_) == 32)
      paramCodedOutputStream.writeBytes(6, getNameBytes());
    if ((0x40 & this.bitField0_) == 64)
      paramCodedOutputStream.writeUInt64(7, this.size_);
    if ((0x80 & this.bitField0_) == 128)
      paramCodedOutputStream.writeBool(8, this.deleted_);
    if ((0x100 & this.bitField0_) == 256)
      paramCodedOutputStream.writeUInt64(9, this.osCreatedAt_);
    if ((0x200 & this.bitField0_) == 512)
      paramCodedOutputStream.writeUInt64(10, this.osUpdatedAt_);
    if ((0x400 & this.bitField0_) == 1024)
      paramCodedOutputStream.writeUInt32(11, this.childItemCount_);
    if ((0x800 & this.bitField0_) == 2048)
      paramCodedOutputStream.writeEnum(12, this.changeType_.getNumber());
    if ((0x1000 & this.bitField0_) == 4096)
      paramCodedOutputStream.writeUInt64(13, this.changedAt_);
    // Field 15 follows field 13 directly because there is no field 14.
    if ((0x2000 & this.bitField0_) == 8192)
      paramCodedOutputStream.writeEnum(15, this.sharedItemPermissions_.getNumber());
    if ((0x4000 & this.bitField0_) == 16384)
      paramCodedOutputStream.writeBytes(16, getPathBytes());
    if ((0x8000 & this.bitField0_) == 32768)
      paramCodedOutputStream.writeEnum(17, this.state_.getNumber());
    if ((0x10000 & this.bitField0_) == 65536)
      paramCodedOutputStream.writeEnum(18, this.hashType_.getNumber());
    if ((0x20000 & this.bitField0_) == 131072)
      paramCodedOutputStream.writeBytes(19, getHashBytes());
    if ((0x40000 & this.bitField0_) == 262144)
      paramCodedOutputStream.writeBytes(20, getMimeTypeBytes());
    if ((0x80000 & this.bitField0_) == 524288)
      paramCodedOutputStream.writeUInt64(21, this.createdAt_);
    if ((0x100000 & this.bitField0_) == 1048576)
      paramCodedOutputStream.writeUInt64(22, this.updatedAt_);
    if ((0x200000 & this.bitField0_) == 2097152)
      paramCodedOutputStream.writeUInt32(23, this.categoryId_);
    if ((0x400000 & this.bitField0_) == 4194304)
      paramCodedOutputStream.writeUInt32(24, this.imageWidth_);
    if ((0x800000 & this.bitField0_) == 8388608)
      paramCodedOutputStream.writeUInt32(25, this.imageHeight_);
    if ((0x1000000 & this.bitField0_) == 16777216)
      paramCodedOutputStream.writeBool(26, this.favorite_);
    if ((0x2000000 & this.bitField0_) == 33554432)
      paramCodedOutputStream.writeBool(27, this.shared_);
    if ((0x4000000 & this.bitField0_) == 67108864)
      paramCodedOutputStream.writeUInt64(28, this.shareId_);
    // Unknown fields come last, so unrecognised data and unknown enum numbers kept during parsing
    // are re-emitted.
    getUnknownFields().writeTo(paramCodedOutputStream);
  }

  @Override
  public final int getSerializedSize()
  {
    // Returns the cached size if there is one. The fields never change after construction, so the
    // first result holds for the message's lifetime.
    int i = this.memoizedSerializedSize;
    if (i != -1)
      return i;
    int j = 0;
    if ((0x1 & this.bitField0_) == 1)
      j = 0 + CodedOutputStream.computeUInt64Size(1, this.serviceitemId_);
    if ((0x2 & this.bitField0_) == 2)
      j += CodedOutputStream.computeUInt64Size(2, this.serviceId_);
    if ((0x4 & this.bitField0_) == 4)
      j += CodedOutputStream.computeUInt32Size(3, this.revision_);
    if ((0x8 & this.bitField0_) == 8)
      j += CodedOutputStream.computeEnumSize(4, this.type_.getNumber());
    if ((0x10 & this.bitField0_) == 16)
      j += CodedOutputStream.computeUInt64Size(5, this.parentServiceitemId_);
    // For a length-delimited field, computeBytesSize counts the tag, the length varint and the
    // payload. A 5-byte name gives 1 + 1 + 5 = 7.
    if ((0x20 & this.bitField0_) == 32)
      j += CodedOutputStream.computeBytesSize(6, getNameBytes());
    if ((0x40 & this.bitField0_) == 64)
      j += CodedOutputStream.computeUInt64Size(7, this.size_);
    if ((0x80 & this.bitField0_) == 128)
      j += CodedOutputStream.computeBoolSize(8, this.deleted_);
    if ((0x100 & this.bitField0_) == 256)
      j += CodedOutputStream.computeUInt64Size(9, this.osCreatedAt_);
    if ((0x200 & this.bitField0_) == 512)
      j += CodedOutputStream.computeUInt64Size(10, this.osUpdatedAt_);
    if ((0x400 & this.bitField0_) == 1024)
      j += CodedOutputStream.computeUInt32Size(11, this.childItemCount_);
    if ((0x800 & this.bitField0_) == 2048)
      j += CodedOutputStream.computeEnumSize(12, this.changeType_.getNumber());
    if ((0x1000 & this.bitField0_) == 4096)
      j += CodedOutputStream.computeUInt64Size(13, this.changedAt_);
    if ((0x2000 & this.bitField0_) == 8192)
      j += CodedOutputStream.computeEnumSize(15, this.sharedItemPermissions_.getNumber());
    if ((0x4000 & this.bitField0_) == 16384)
      j += CodedOutputStream.computeBytesSize(16, getPathBytes());
    if ((0x8000 & this.bitField0_) == 32768)
      j += CodedOutputStream.computeEnumSize(17, this.state_.getNumber());
    if ((0x10000 & this.bitField0_) == 65536)
      j += CodedOutputStream.computeEnumSize(18, this.hashType_.getNumber());
    if ((0x20000 & this.bitField0_) == 131072)
      j += CodedOutputStream.computeBytesSize(19, getHashBytes());
    if ((0x40000 & this.bitField0_) == 262144)
      j += CodedOutputStream.computeBytesSize(20, getMimeTypeBytes());
    if ((0x80000 & this.bitField0_) == 524288)
      j += CodedOutputStream.computeUInt64Size(21, this.createdAt_);
    if ((0x100000 & this.bitField0_) == 1048576)
      j += CodedOutputStream.computeUInt64Size(22, this.updatedAt_);
    if ((0x200000 & this.bitField0_) == 2097152)
      j += CodedOutputStream.computeUInt32Size(23, this.categoryId_);
    if ((0x400000 & this.bitField0_) == 4194304)
      j += CodedOutputStream.computeUInt32Size(24, this.imageWidth_);
    if ((0x800000 & this.bitField0_) == 8388608)
      j += CodedOutputStream.computeUInt32Size(25, this.imageHeight_);
    if ((0x1000000 & this.bitField0_) == 16777216)
      j += CodedOutputStream.computeBoolSize(26, this.favorite_);
    if ((0x2000000 & this.bitField0_) == 33554432)
      j += CodedOutputStream.computeBoolSize(27, this.shared_);
    if ((0x4000000 & this.bitField0_) == 67108864)
      j += CodedOutputStream.computeUInt64Size(28, this.shareId_);
    // Adds the unknown fields' own encoded size, matching the last step of writeTo.
    int k = j + getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = k;
    return k;
  }

  /**
   * Java serialization hook. It hands off to GeneratedMessage, which substitutes a serializable
   * replacement form for this object.
   */
  @Override
  protected final Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }

  /**
   * Parses a complete message from the whole ByteString through PARSER; malformed input raises
   * InvalidProtocolBufferException.
   */
  public static Talos$ServiceItemRevision parseFrom(ByteString paramByteString)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramByteString);
  }

  /**
   * The registry is forwarded to the stream constructor, but that constructor only uses it when
   * storing unknown fields.
   */
  public static Talos$ServiceItemRevision parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramByteString, paramExtensionRegistryLite);
  }

  public static Talos$ServiceItemRevision parseFrom(byte[] paramArrayOfByte)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramArrayOfByte);
  }

  public static Talos$ServiceItemRevision parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramArrayOfByte, paramExtensionRegistryLite);
  }

  /**
   * Reads the stream to its end as a single message.
   */
  public static Talos$ServiceItemRevision parseFrom(InputStream paramInputStream)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramInputStream);
  }

  public static Talos$ServiceItemRevision parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramInputStream, paramExtensionRegistryLite);
  }

  /**
   * Expects a varint length prefix first and reads exactly that many bytes. This allows several
   * messages to be read one after another from the same stream.
   */
  public static Talos$ServiceItemRevision parseDelimitedFrom(InputStream paramInputStream)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(paramInputStream);
  }

  public static Talos$ServiceItemRevision parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(paramInputStream, paramExtensionRegistryLite);
  }

  public static Talos$ServiceItemRevision parseFrom(CodedInputStream paramCodedInputStream)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramCodedInputStream);
  }

  public static Talos$ServiceItemRevision parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramCodedInputStream, paramExtensionRegistryLite);
  }

  /**
   * New builder whose fields start at their defaults. Built messages come back through the builder
   * constructor above.
   */
  public static Talos$ServiceItemRevision$Builder newBuilder()
  {
    return Talos$ServiceItemRevision$Builder.create();
  }

  @Override
  public final Talos$ServiceItemRevision$Builder newBuilderForType()
  {
    return newBuilder();
  }

  /**
   * Starts from a fresh builder and copies in the given message's fields with mergeFrom.
   */
  public static Talos$ServiceItemRevision$Builder newBuilder(Talos$ServiceItemRevision paramServiceItemRevision)
  {
    return newBuilder().mergeFrom(paramServiceItemRevision);
  }

  @Override
  public final Talos$ServiceItemRevision$Builder toBuilder()
  {
    // Builder pre-filled with this message's fields; the message itself stays unchanged.
    return newBuilder(this);
  }

  /**
   * Creates a builder tied to a parent builder, for use when this message is edited as part of an
   * enclosing message's builder.
   */
  @Override
  protected final Talos$ServiceItemRevision$Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    return new Talos$ServiceItemRevision$Builder(paramBuilderParent);
  }

  @Override
  public final Talos$ServiceItemRevision getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  @Override
  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }

  /**
   * Runs once when the class loads. It creates the shared default instance with the constructor
   * that skips field setup, then fills in the defaults with initFields.
   */
  static
  {
    defaultInstance = new Talos$ServiceItemRevision(true);
    defaultInstance.initFields();
  }
}
