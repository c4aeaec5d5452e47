/*
 * Holds one backed-up contact as an immutable protocol buffer message and converts it to and from
 * the wire format. PARSER and the static parseFrom overloads reach the private stream constructor.
 * That constructor reads tags until the input ends, stores each singular field and sets its
 * presence bit in bitField0_, and collects repeated fields into lists that are frozen when parsing
 * stops. Getters read those fields and has methods test the bits, while string fields hold either
 * a String or a ByteString that converts lazily. getSerializedSize computes and caches the encoded
 * length, and writeTo calls it before writing present fields in ascending field-number order,
 * followed by unknown fields.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Once constructed, only the lazy string caches and the memoized size and initialization flags
 * change. Every singular field that is absent reads as the default assigned in initFields.
 */
public final class BackupContacts$Contact extends GeneratedMessage implements BackupContacts$ContactOrBuilder {
  /**
   * Presence bits for the 20 singular fields, from 0x1 for recordId up to 0x80000 for
   * modificationDate. Repeated fields have no bit and count as absent when their list is empty.
   * writeTo and getSerializedSize skip every singular field whose bit is clear.
   */
  int bitField0_;
  /**
   * Field numbers are the first argument of the write and size calls. The tag the parser switches
   * on is the field number shifted left three bits plus the wire type, so field 1 read as a varint
   * arrives as tag 8.
   */
  public static final int RECORDID_FIELD_NUMBER = 1;
  int recordId_;
  public static final int NAME_FIELD_NUMBER = 2;
  BackupContacts$Name name_;
  public static final int IMAGE_FIELD_NUMBER = 3;
  ByteString image_;
  public static final int NICKNAME_FIELD_NUMBER = 4;
  /**
   * nickName_ and the other Object-typed string fields hold either a String or a ByteString of its
   * UTF-8 bytes. The parser stores the raw ByteString, and each getter swaps in the form it was
   * asked for.
   */
  Object nickName_;
  public static final int NOTE_FIELD_NUMBER = 5;
  Object note_;
  public static final int PHONENUMBERS_FIELD_NUMBER = 6;
  List<BackupContacts$PhoneNumber> phoneNumbers_;
  public static final int EMAILS_FIELD_NUMBER = 7;
  List<BackupContacts$Email> emails_;
  public static final int ADDRESSES_FIELD_NUMBER = 8;
  List<BackupContacts$Address> addresses_;
  public static final int ORGANIZATIONS_FIELD_NUMBER = 9;
  List<BackupContacts$Organization> organizations_;
  public static final int INSTANTMESSAGES_FIELD_NUMBER = 10;
  List<BackupContacts$InstantMessage> instantMessages_;
  public static final int WEBSITES_FIELD_NUMBER = 11;
  List<BackupContacts$Website> websites_;
  public static final int DATES_FIELD_NUMBER = 12;
  List<BackupContacts$Date> dates_;
  public static final int PLATFORM_FIELD_NUMBER = 13;
  Object platform_;
  public static final int CHECKSUM_FIELD_NUMBER = 15;
  BackupContacts$Checksum checksum_;
  public static final int NEWCHECKSUM_FIELD_NUMBER = 16;
  BackupContacts$Checksum newchecksum_;
  public static final int RELATEPEOPLE_FIELD_NUMBER = 204;

  List<BackupContacts$RelatePeople> relatePeople_;
  /**
   * Field numbers from 101 upward need two-byte tags: 101 shifted left three is 808, which is
   * above 127 and so takes two varint bytes.
   */
  public static final int GROUPROWID_FIELD_NUMBER = 101;
  int groupRowId_;
  public static final int ACCOUNTNAME_FIELD_NUMBER = 102;
  Object accountName_;
  public static final int ACCOUNTTYPE_FIELD_NUMBER = 103;
  Object accountType_;
  public static final int SOURCEID_FIELD_NUMBER = 104;
  Object sourceId_;
  public static final int VERSION_FIELD_NUMBER = 105;
  int version_;
  public static final int STARRED_FIELD_NUMBER = 106;
  int starred_;
  public static final int SYNC1_FIELD_NUMBER = 107;
  Object sync1_;
  public static final int SYNC2_FIELD_NUMBER = 108;
  Object sync2_;
  public static final int SYNC3_FIELD_NUMBER = 109;
  Object sync3_;
  public static final int SYNC4_FIELD_NUMBER = 110;
  Object sync4_;
  public static final int CREATIONDATE_FIELD_NUMBER = 201;
  int creationDate_;
  public static final int MODIFICATIONDATE_FIELD_NUMBER = 202;
  int modificationDate_;

  public static final int PROFILE_FIELD_NUMBER = 205;
  List<BackupContacts$Profile> profile_;

  /**
   * Caches for isInitialized and getSerializedSize; -1 means not computed yet, and every
   * constructor starts them at -1.
   */
  private byte memoizedIsInitialized;
  private int memoizedSerializedSize;
  private static final long serialVersionUID = 0;

  /**
   * Every static parseFrom overload routes here. parsePartialFrom builds the message through the
   * stream constructor, and the AbstractParser wrappers then check isInitialized, which for this
   * type always reports true.
   */
  public static Parser<BackupContacts$Contact> PARSER = new AbstractParser<BackupContacts$Contact>() {
    @Override
    public BackupContacts$Contact parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return new BackupContacts$Contact(input, extensionRegistry);
    }
  };
  /**
   * Created by the constructor that skips initFields; the static block below fills in the
   * defaults. Any reference to defaultInstance before that block runs would see null fields.
   */
  private static final BackupContacts$Contact defaultInstance = new BackupContacts$Contact(true);
  /**
   * Holds tags the parser did not match, so writeTo can emit them again unchanged after a round
   * trip.
   */
  private final UnknownFieldSet unknownFields;

  static {
    defaultInstance.initFields();
  }

  /**
   * Copies only the unknown fields from the builder and does not call initFields, so the other
   * fields keep Java defaults until they are assigned.
   */
  BackupContacts$Contact(final GeneratedMessage.Builder<?> builder) {
    super(builder);
    memoizedIsInitialized = -1;
    memoizedSerializedSize = -1;
    unknownFields = builder.getUnknownFields();
  }
  /**
   * Only called to build defaultInstance; the flag is not read in the body.
   */
  private BackupContacts$Contact(final boolean noInit) {
    memoizedIsInitialized = -1;
    memoizedSerializedSize = -1;
    unknownFields = UnknownFieldSet.getDefaultInstance();
  }
  public static BackupContacts$Contact getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final BackupContacts$Contact getDefaultInstanceForType() {
    return defaultInstance;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  /**
   * Accepts fields in any order. A repeated scalar or string tag overwrites the earlier value, a
   * repeated embedded-message tag merges into the earlier message, and repeated-field entries
   * append. Every field that is never seen keeps its default from initFields.
   */
  private BackupContacts$Contact(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    memoizedIsInitialized = -1;
    memoizedSerializedSize = -1;
    initFields();
    // Tracks which repeated fields already got a fresh mutable list during this parse.
    int mutable_bitField0_ = 0;
    // Collects unmatched tags locally and is copied to the final field only in the finally block,
    // so a partial message attached to an exception still carries what was read.
    final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    boolean done = false;
    try {
      // readTag returns 0 at end of input, which is case 0 below. The loop also stops when
      // parseUnknownField reports an end-group tag.
      while (!done) {
        final int tag = input.readTag();
		switch (tag) {
			case 0:
			  done = true;
			  break;
			// default sits among the cases, but Java picks it only when no label matches. For
			// example, tag 120 (field 15 sent as a varint rather than 122, length-delimited) goes
			// into the unknown-field set, not into checksum_.
			default:
			{
			  if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
				done = true;
			  }
			  break;
			}
			// Tag 8 is field 1 with wire type 0, a varint.
			case 8:
			{
			  bitField0_ |= 0x00000001;
			  recordId_ = input.readInt32();
			  break;
			}
			// Tag 18 is field 2 with wire type 2, length-delimited. If name_ was already read, the
			// new message is merged over it through a builder: later scalar values win, and nested
			// repeated fields concatenate.
			case 18:
			{
			  BackupContacts$Name$Builder subBuilder = null;
			  if (((bitField0_ & 0x00000002) == 0x00000002)) {
				subBuilder = name_.toBuilder();
			  }
			  name_ = input.readMessage(BackupContacts$Name.PARSER, extensionRegistry);
			  if (subBuilder != null) {
				subBuilder.mergeFrom(name_);
				name_ = subBuilder.buildPartial();
			  }
			  bitField0_ |= 0x00000002;
			  break;
			}
			// Tag 26 is field 3; the bytes are kept exactly as read.
			case 26:
			{
			  bitField0_ |= 0x00000004;
			  image_ = input.readBytes();
			  break;
			}
			// Stored as raw bytes with no UTF-8 check here; getNickName checks them on the first
			// read.
			case 34:
			{
			  bitField0_ |= 0x00000008;
			  nickName_ = input.readBytes();
			  break;
			}
			case 42:
			{
			  bitField0_ |= 0x00000010;
			  note_ = input.readBytes();
			  break;
			}
			// Tag 50 is field 6. The first phone number in this parse replaces the empty list from
			// initFields with a new ArrayList, because adding to Collections.emptyList throws
			// UnsupportedOperationException.
			case 50:
			{
			  if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
				phoneNumbers_ = new ArrayList<BackupContacts$PhoneNumber>();
				mutable_bitField0_ |= 0x00000020;
			  }
			  phoneNumbers_.add(input.readMessage(BackupContacts$PhoneNumber.PARSER, extensionRegistry));
			  break;
			}
			case 58:
			{
			  if (!((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
				emails_ = new ArrayList<BackupContacts$Email>();
				mutable_bitField0_ |= 0x00000040;
			  }
			  emails_.add(input.readMessage(BackupContacts$Email.PARSER, extensionRegistry));
			  break;
			}
			case 66:
			{
			  if (!((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
				addresses_ = new ArrayList<BackupContacts$Address>();
				mutable_bitField0_ |= 0x00000080;
			  }
			  addresses_.add(input.readMessage(BackupContacts$Address.PARSER, extensionRegistry));
			  break;
			}
			case 74:
			{
			  if (!((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
				organizations_ = new ArrayList<BackupContacts$Organization>();
				mutable_bitField0_ |= 0x00000100;
			  }
			  organizations_.add(input.readMessage(BackupContacts$Organization.PARSER, extensionRegistry));
			  break;
			}
			case 82:
			{
			  if (!((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
				instantMessages_ = new ArrayList<BackupContacts$InstantMessage>();
				mutable_bitField0_ |= 0x00000200;
			  }
			  instantMessages_.add(input.readMessage(BackupContacts$InstantMessage.PARSER, extensionRegistry));
			  break;
			}
			case 90:
			{
			  if (!((mutable_bitField0_ & 0x00000400) == 0x00000400)) {
				websites_ = new ArrayList<BackupContacts$Website>();
				mutable_bitField0_ |= 0x00000400;
			  }
			  websites_.add(input.readMessage(BackupContacts$Website.PARSER, extensionRegistry));
			  break;
			}
			case 98:
			{
			  if (!((mutable_bitField0_ & 0x00000800) == 0x00000800)) {
				dates_ = new ArrayList<BackupContacts$Date>();
				mutable_bitField0_ |= 0x00000800;
			  }
			  dates_.add(input.readMessage(BackupContacts$Date.PARSER, extensionRegistry));
			  break;
			}
			// Tag 106 is field 13. The 0x20 bit here is platform's bit in bitField0_; the 0x20
			// used for phone numbers lives in the separate local mask.
			case 106:
			{
			  bitField0_ |= 0x00000020;
			  platform_ = input.readBytes();
			  break;
			}
			// Tag 122 is field 15 (15 shifted left three is 120, plus 2). A second occurrence
			// merges into the first, as with name_.
			case 122:
			{
			  BackupContacts$Checksum$Builder subBuilder = null;
			  if (((bitField0_ & 0x00000040) == 0x00000040)) {
				subBuilder = checksum_.toBuilder();
			  }
			  checksum_ = input.readMessage(BackupContacts$Checksum.PARSER, extensionRegistry);
			  if (subBuilder != null) {
				subBuilder.mergeFrom(checksum_);
				checksum_ = subBuilder.buildPartial();
			  }
			  bitField0_ |= 0x00000040;
			  break;
			}
			// Tag 130 is field 16 (128 plus 2), tracked by its own bit 0x80 so checksum_ and
			// newchecksum_ stay independent.
			case 130:
			{
			  BackupContacts$Checksum$Builder subBuilder = null;
			  if (((bitField0_ & 0x00000080) == 0x00000080)) {
				subBuilder = newchecksum_.toBuilder();
			  }
			  newchecksum_ = input.readMessage(BackupContacts$Checksum.PARSER, extensionRegistry);
			  if (subBuilder != null) {
				subBuilder.mergeFrom(newchecksum_);
				newchecksum_ = subBuilder.buildPartial();
			  }
			  bitField0_ |= 0x00000080;
			  break;
			}
			// Tag 808 is field 101 as a varint, 101 times 8 plus 0.
			case 808:
			{
			  bitField0_ |= 0x00000100;
			  groupRowId_ = input.readInt32();
			  break;
			}
			case 818:
			{
			  bitField0_ |= 0x00000200;
			  accountName_ = input.readBytes();
			  break;
			}
			case 826:
			{
			  bitField0_ |= 0x00000400;
			  accountType_ = input.readBytes();
			  break;
			}
			case 834:
			{
			  bitField0_ |= 0x00000800;
			  sourceId_ = input.readBytes();
			  break;
			}
			case 840:
			{
			  bitField0_ |= 0x00001000;
			  version_ = input.readInt32();
			  break;
			}
			case 848:
			{
			  bitField0_ |= 0x00002000;
			  starred_ = input.readInt32();
			  break;
			}
			case 858:
			{
			  bitField0_ |= 0x00004000;
			  sync1_ = input.readBytes();
			  break;
			}
			case 866:
			{
			  bitField0_ |= 0x00008000;
			  sync2_ = input.readBytes();
			  break;
			}
			case 874:
			{
			  bitField0_ |= 0x00010000;
			  sync3_ = input.readBytes();
			  break;
			}
			case 882:
			{
			  bitField0_ |= 0x00020000;
			  sync4_ = input.readBytes();
			  break;
			}
			// Tag 1608 is field 201 (201 times 8). Tag 1616 below is field 202.
			case 1608:
			{
			  bitField0_ |= 0x00040000;
			  creationDate_ = input.readInt32();
			  break;
			}
			case 1616:
			{
			  bitField0_ |= 0x00080000;
			  modificationDate_ = input.readInt32();
			  break;
			}
			// Tag 1634 is field 204, length-delimited (1632 plus 2). Its mutable bit 0x8000 only
			// has to differ from the other bits in the local mask.
			case 1634:
			{
			  if (!((mutable_bitField0_ & 0x00008000) == 0x00008000)) {
				relatePeople_ = new ArrayList<BackupContacts$RelatePeople>();
				mutable_bitField0_ |= 0x00008000;
			  }
			  relatePeople_.add(input.readMessage(BackupContacts$RelatePeople.PARSER, extensionRegistry));
			  break;
			}
			// Tag 1642 is field 205 (1640 plus 2).
			case 1642:
			{
			  if (!((mutable_bitField0_ & 0x10000000) == 0x10000000)) {
				profile_ = new ArrayList<BackupContacts$Profile>();
				mutable_bitField0_ |= 0x10000000;
			  }
			  profile_.add(input.readMessage(BackupContacts$Profile.PARSER, extensionRegistry));
			  break;
			}
		}
      }
    } catch (final InvalidProtocolBufferException e) {
      // setUnfinishedMessage is evaluated before the finally block runs, and the finally block
      // runs before the exception reaches the caller. As a result, the attached partial message
      // already has frozen lists and its unknown fields set.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure from the stream is rewrapped, so callers only ever see
      // InvalidProtocolBufferException, with the same partial message attached.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure. Each list that received a fresh ArrayList is wrapped as
      // unmodifiable, and lists that were never touched are still the immutable empty list.
      if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
        phoneNumbers_ = Collections.unmodifiableList(phoneNumbers_);
      }
      if (((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
        emails_ = Collections.unmodifiableList(emails_);
      }
      if (((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
        addresses_ = Collections.unmodifiableList(addresses_);
      }
      if (((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
        organizations_ = Collections.unmodifiableList(organizations_);
      }
      if (((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
        instantMessages_ = Collections.unmodifiableList(instantMessages_);
      }
      if (((mutable_bitField0_ & 0x00000400) == 0x00000400)) {
        websites_ = Collections.unmodifiableList(websites_);
      }
      if (((mutable_bitField0_ & 0x00000800) == 0x00000800)) {
        dates_ = Collections.unmodifiableList(dates_);
      }
      if (((mutable_bitField0_ & 0x00008000) == 0x00008000)) {
        relatePeople_ = Collections.unmodifiableList(relatePeople_);
      }
      if (((mutable_bitField0_ & 0x10000000) == 0x10000000)) {
        profile_ = Collections.unmodifiableList(profile_);
      }
      // unknownFields is final, and on this path it is assigned only here. Java accepts this
      // because every normal exit from the constructor passes through finally.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * The schema descriptor held by the outer BackupContacts class; reflection-based field access
   * uses it together with the accessor table.
   */
  public static final Descriptors.Descriptor getDescriptor() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_Contact_descriptor;
  }

  /**
   * ensureFieldAccessorsInitialized binds the shared table to this class and its builder on first
   * use, so reflective get and set by field descriptor work.
   */
  @Override
  protected final FieldAccessorTable internalGetFieldAccessorTable() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_Contact_fieldAccessorTable.ensureFieldAccessorsInitialized(
		com.lanretro.feature.backup.BackupContacts$Contact.class, com.lanretro.feature.backup.BackupContacts$Contact$Builder.class);
  }

  @Override
  public final Parser<BackupContacts$Contact> getParserForType() {
    return PARSER;
  }

  /**
   * getRecordId returns 0 both when the field is unset and when it was sent as 0; only this bit
   * tells the two cases apart.
   */
  @Override
  public final boolean hasRecordId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  @Override
  public final int getRecordId() {
    return recordId_;
  }

  @Override
  public final boolean hasName() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * Never null after parsing: when the field was absent, this returns the default instance of
   * Name.
   */
  @Override
  public final BackupContacts$Name getName() {
    return name_;
  }
  /**
   * Returns the same object as getName, since an immutable message has no builder to hand out.
   */
  @Override
  public final BackupContacts$NameOrBuilder getNameOrBuilder() {
    return name_;
  }

  @Override
  public final boolean hasImage() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * ByteString.EMPTY when the field was absent.
   */
  @Override
  public final ByteString getImage() {
    return image_;
  }

  @Override
  public final boolean hasNickName() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  /**
   * Decodes the stored bytes on the first call. Only valid UTF-8 is cached back as a String. For
   * invalid bytes the decoded text, with replacement characters, is returned but the bytes stay,
   * so writeTo still emits the original bytes and later calls decode again.
   */
  @Override
  public final String getNickName() {
    final Object ref = nickName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      final ByteString bs = (ByteString) ref;
      final String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        nickName_ = s;
      }
      return s;
    }
  }
  /**
   * A stored String is encoded once and the ByteString replaces it. A caller that alternates
   * between getNickName and this method converts on each switch. writeTo and getSerializedSize use
   * this form.
   */
  @Override
  public final ByteString getNickNameBytes() {
    final Object ref = nickName_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      nickName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  @Override
  public final boolean hasNote() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  /**
   * Same lazy scheme as nickName. The writes to note_ are not synchronized, but either stored form
   * yields the same text, so a race only repeats the conversion.
   */
  @Override
  public final String getNote() {
    final Object ref = note_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      final ByteString bs = (ByteString) ref;
      final String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        note_ = s;
      }
      return s;
    }
  }
  @Override
  public final ByteString getNoteBytes() {
    final Object ref = note_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      note_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  /**
   * Starts from an empty builder and merges every present field of prototype. The result begins as
   * a copy that can be edited without affecting prototype.
   */
  public static com.lanretro.feature.backup.BackupContacts$Contact$Builder newBuilder(
      final com.lanretro.feature.backup.BackupContacts$Contact prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  /**
   * Returns the internal list itself, not a copy. When the message came from the parser, the list
   * is unmodifiable, so changes must go through a builder.
   */
  @Override
  public final List<com.lanretro.feature.backup.BackupContacts$PhoneNumber> getPhoneNumbersList() {
    return phoneNumbers_;
  }
  /**
   * The same list object, typed as the read-only interface.
   */
  @Override
  public final List<? extends com.lanretro.feature.backup.BackupContacts$PhoneNumberOrBuilder>
      getPhoneNumbersOrBuilderList() {
    return phoneNumbers_;
  }
  /**
   * Called by the library when this message is edited as a nested field of another builder; parent
   * links the new builder to that outer one.
   */
  @Override
  protected final com.lanretro.feature.backup.BackupContacts$Contact$Builder newBuilderForType(final BuilderParent parent) {
    return new com.lanretro.feature.backup.BackupContacts$Contact$Builder(parent);
  }

  /**
   * Unlike newBuilderForType, the returned builder already holds a copy of this message's fields.
   */
  @Override
  public final com.lanretro.feature.backup.BackupContacts$Contact$Builder toBuilder() {
    return newBuilder(this);
  }
  /**
   * Zero when no phone numbers were read, since the field then still holds the empty list from
   * initFields.
   */
  @Override
  public final int getPhoneNumbersCount() {
    return phoneNumbers_.size();
  }
  public static com.lanretro.feature.backup.BackupContacts$Contact$Builder newBuilder() {
    return com.lanretro.feature.backup.BackupContacts$Contact$Builder.create();
  }
  /**
   * Throws IndexOutOfBoundsException for any index outside 0 to getPhoneNumbersCount() - 1.
   */
  @Override
  public final com.lanretro.feature.backup.BackupContacts$PhoneNumber getPhoneNumbers(final int index) {
    return phoneNumbers_.get(index);
  }
  @Override
  public final com.lanretro.feature.backup.BackupContacts$PhoneNumberOrBuilder getPhoneNumbersOrBuilder(
      final int index) {
    return phoneNumbers_.get(index);
  }
  /**
   * Field 7 entries in the order they appeared in the input.
   */
  @Override
  public final List<com.lanretro.feature.backup.BackupContacts$Email> getEmailsList() {
    return emails_;
  }
  @Override
  public final List<? extends com.lanretro.feature.backup.BackupContacts$EmailOrBuilder>
      getEmailsOrBuilderList() {
    return emails_;
  }
  @Override
  public final int getEmailsCount() {
    return emails_.size();
  }
  @Override
  public final com.lanretro.feature.backup.BackupContacts$Email getEmails(final int index) {
    return emails_.get(index);
  }
  @Override
  public final com.lanretro.feature.backup.BackupContacts$EmailOrBuilder getEmailsOrBuilder(final int index) {
    return emails_.get(index);
  }
  /**
   * Field 8 entries; like every list here, empty rather than null when absent.
   */
  @Override
  public final List<com.lanretro.feature.backup.BackupContacts$Address> getAddressesList() {
    return addresses_;
  }
  @Override
  public final List<? extends com.lanretro.feature.backup.BackupContacts$AddressOrBuilder>
      getAddressesOrBuilderList() {
    return addresses_;
  }
  @Override
  public final int getAddressesCount() {
    return addresses_.size();
  }
  @Override
  public final com.lanretro.feature.backup.BackupContacts$Address getAddresses(final int index) {
    return addresses_.get(index);
  }
  @Override
  public final com.lanretro.feature.backup.BackupContacts$AddressOrBuilder getAddressesOrBuilder(
      final int index) {
    return addresses_.get(index);
  }
  /**
   * Field 9 entries; the OrBuilder variants below return the same elements.
   */
  @Override
  public final List<com.lanretro.feature.backup.BackupContacts$Organization> getOrganizationsList() {
    return organizations_;
  }
  @Override
  public final List<? extends com.lanretro.feature.backup.BackupContacts$OrganizationOrBuilder>
      getOrganizationsOrBuilderList() {
    return organizations_;
  }
  @Override
  public final int getOrganizationsCount() {
    return organizations_.size();
  }
  @Override
  public final com.lanretro.feature.backup.BackupContacts$Organization getOrganizations(final int index) {
    return organizations_.get(index);
  }
  @Override
  public final BackupContacts$OrganizationOrBuilder getOrganizationsOrBuilder(
      final int index) {
    return organizations_.get(index);
  }
  /**
   * Field 10 entries, read with the InstantMessage parser.
   */
  @Override
  public final List<com.lanretro.feature.backup.BackupContacts$InstantMessage> getInstantMessagesList() {
    return instantMessages_;
  }
  @Override
  public final List<? extends com.lanretro.feature.backup.BackupContacts$InstantMessageOrBuilder>
      getInstantMessagesOrBuilderList() {
    return instantMessages_;
  }
  @Override
  public final int getInstantMessagesCount() {
    return instantMessages_.size();
  }
  @Override
  public final com.lanretro.feature.backup.BackupContacts$InstantMessage getInstantMessages(
      final int index) {
    return instantMessages_.get(index);
  }
  @Override
  public final com.lanretro.feature.backup.BackupContacts$InstantMessageOrBuilder getInstantMessagesOrBuilder(
      final int index) {
    return instantMessages_.get(index);
  }
  /**
   * Field 11 entries, read with the Website parser.
   */
  @Override
  public final List<com.lanretro.feature.backup.BackupContacts$Website> getWebsitesList() {
    return websites_;
  }
  @Override
  public final List<? extends com.lanretro.feature.backup.BackupContacts$WebsiteOrBuilder>
      getWebsitesOrBuilderList() {
    return websites_;
  }
  @Override
  public final int getWebsitesCount() {
    return websites_.size();
  }
  @Override
  public final com.lanretro.feature.backup.BackupContacts$Website getWebsites(final int index) {
    return websites_.get(index);
  }
  @Override
  public final com.lanretro.feature.backup.BackupContacts$WebsiteOrBuilder getWebsitesOrBuilder(
      final int index) {
    return websites_.get(index);
  }
  /**
   * Field 12 entries, read with the Date parser. This class does not interpret them.
   */
  @Override
  public final List<com.lanretro.feature.backup.BackupContacts$Date> getDatesList() {
    return dates_;
  }
  @Override
  public final List<? extends com.lanretro.feature.backup.BackupContacts$DateOrBuilder>
      getDatesOrBuilderList() {
    return dates_;
  }
  @Override
  public final int getDatesCount() {
    return dates_.size();
  }
  @Override
  public final com.lanretro.feature.backup.BackupContacts$Date getDates(final int index) {
    return dates_.get(index);
  }
  @Override
  public final com.lanretro.feature.backup.BackupContacts$DateOrBuilder getDatesOrBuilder(
      final int index) {
    return dates_.get(index);
  }

  /**
   * Bit 0x20 belongs to platform; the 0x20 used for phone numbers during parsing is in a separate
   * local mask and does not collide.
   */
  @Override
  public final boolean hasPlatform() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  @Override
  public final String getPlatform() {
    final Object ref = platform_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      final ByteString bs = (ByteString) ref;
      final String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        platform_ = s;
      }
      return s;
    }
  }
  @Override
  public final ByteString getPlatformBytes() {
    final Object ref = platform_;
    if (ref instanceof String) {
      final ByteString b = ByteString.copyFromUtf8((String) ref);
      platform_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * checksum and newchecksum share the Checksum type but use separate bits, 0x40 and 0x80, and
   * separate field numbers, 15 and 16.
   */
  @Override
  public final boolean hasChecksum() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  @Override
  public final com.lanretro.feature.backup.BackupContacts$Checksum getChecksum() {
    return checksum_;
  }
  @Override
  public final com.lanretro.feature.backup.BackupContacts$ChecksumOrBuilder
      getChecksumOrBuilder() {
    return checksum_;
  }

  @Override
  public final boolean hasNewchecksum() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }

  /**
   * Returns the Checksum default instance when field 16 was absent.
   */
  @Override
  public final com.lanretro.feature.backup.BackupContacts$Checksum getNewchecksum() {
    return newchecksum_;
  }

  @Override
  public final com.lanretro.feature.backup.BackupContacts$ChecksumOrBuilder getNewchecksumOrBuilder() {
    return newchecksum_;
  }
  /**
   * The field 204 list. writeTo emits it after modificationDate because it writes fields in
   * field-number order.
   */
  @Override
  public final List<com.lanretro.feature.backup.BackupContacts$RelatePeople> getRelatePeopleList() {
    return relatePeople_;
  }
  @Override
  public final List<? extends com.lanretro.feature.backup.BackupContacts$RelatePeopleOrBuilder>
      getRelatePeopleOrBuilderList() {
    return relatePeople_;
  }
  @Override
  public final int getRelatePeopleCount() {
    return relatePeople_.size();
  }
  @Override
  public final com.lanretro.feature.backup.BackupContacts$RelatePeople getRelatePeople(final int index) {
    return relatePeople_.get(index);
  }
  @Override
  public final com.lanretro.feature.backup.BackupContacts$RelatePeopleOrBuilder getRelatePeopleOrBuilder(
      final int index) {
    return relatePeople_.get(index);
  }
  /**
   * Bit 0x100 marks field 101, the first of the two-byte-tag fields.
   */
  @Override
  public final boolean hasGroupRowId() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }

  @Override
  public final int getGroupRowId() {
    return groupRowId_;
  }

  @Override
  public final boolean hasAccountName() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }
  /**
   * Same lazy String and ByteString scheme as getNickName, applied to field 102.
   */
  @Override
  public final String getAccountName() {
    final Object ref = accountName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      final ByteString bs = (ByteString) ref;
      final String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        accountName_ = s;
      }
      return s;
    }
  }
  @Override
  public final ByteString getAccountNameBytes() {
    final Object ref = accountName_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      accountName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  @Override
  public final boolean hasAccountType() {
    return ((bitField0_ & 0x00000400) == 0x00000400);
  }
  @Override
  public final String getAccountType() {
    final Object ref = accountType_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      final ByteString bs = (ByteString) ref;
      final String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        accountType_ = s;
      }
      return s;
    }
  }
  @Override
  public final ByteString getAccountTypeBytes() {
    final Object ref = accountType_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      accountType_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  @Override
  public final boolean hasSourceId() {
    return ((bitField0_ & 0x00000800) == 0x00000800);
  }
  /**
   * Field 104. An empty string means either absent or sent as empty; hasSourceId separates the
   * two.
   */
  @Override
  public final String getSourceId() {
    final Object ref = sourceId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      final ByteString bs = (ByteString) ref;
      final String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        sourceId_ = s;
      }
      return s;
    }
  }

  @Override
  public final ByteString getSourceIdBytes() {
    final Object ref = sourceId_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      sourceId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * version_ is a plain int32. A negative value is written as a ten-byte varint, as
   * getSerializedSize counts.
   */
  @Override
  public final boolean hasVersion() {
    return ((bitField0_ & 0x00001000) == 0x00001000);
  }
  @Override
  public final int getVersion() {
    return version_;
  }


  /**
   * starred_ is kept as the int read from field 106; this class gives its values no meaning.
   */
  @Override
  public final boolean hasStarred() {
    return ((bitField0_ & 0x00002000) == 0x00002000);
  }
  @Override
  public final int getStarred() {
    return starred_;
  }
  /**
   * sync1 to sync4 are fields 107 to 110, with bits 0x4000 to 0x20000, and are all handled the
   * same way.
   */
  @Override
  public final boolean hasSync1() {
    return ((bitField0_ & 0x00004000) == 0x00004000);
  }

  @Override
  public final String getSync1() {
    final Object ref = sync1_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      final ByteString bs = (ByteString) ref;
      final String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        sync1_ = s;
      }
      return s;
    }
  }

  @Override
  public final ByteString getSync1Bytes() {
    final Object ref = sync1_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      sync1_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  @Override
  public final boolean hasSync2() {
    return ((bitField0_ & 0x00008000) == 0x00008000);
  }
  @Override
  public final String getSync2() {
    final Object ref = sync2_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      final ByteString bs = (ByteString) ref;
      final String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        sync2_ = s;
      }
      return s;
    }
  }
  @Override
  public final ByteString getSync2Bytes() {
    final Object ref = sync2_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      sync2_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  @Override
  public final boolean hasSync3() {
    return ((bitField0_ & 0x00010000) == 0x00010000);
  }
  @Override
  public final String getSync3() {
    final Object ref = sync3_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      final ByteString bs = (ByteString) ref;
      final String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        sync3_ = s;
      }
      return s;
    }
  }
  @Override
  public final ByteString getSync3Bytes() {
    final Object ref = sync3_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      sync3_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  @Override
  public final boolean hasSync4() {
    return ((bitField0_ & 0x00020000) == 0x00020000);
  }

  @Override
  public final String getSync4() {
    final Object ref = sync4_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      final ByteString bs = (ByteString) ref;
      final String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        sync4_ = s;
      }
      return s;
    }
  }

  @Override
  public final ByteString getSync4Bytes() {
    final Object ref = sync4_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      sync4_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * creationDate_ and modificationDate_ are returned exactly as stored, with no unit conversion in
   * this class.
   */
  @Override
  public final boolean hasCreationDate() {
    return ((bitField0_ & 0x00040000) == 0x00040000);
  }

  @Override
  public final int getCreationDate() {
    return creationDate_;
  }

  @Override
  public final boolean hasModificationDate() {
    return ((bitField0_ & 0x00080000) == 0x00080000);
  }
  @Override
  public final int getModificationDate() {
    return modificationDate_;
  }
  /**
   * The field 205 list, written last before unknown fields.
   */
  @Override
  public final List<BackupContacts$Profile> getProfileList() {
    return profile_;
  }

  @Override
  public final List<? extends BackupContacts$ProfileOrBuilder> getProfileOrBuilderList() {
    return profile_;
  }

  @Override
  public final int getProfileCount() {
    return profile_.size();
  }

  @Override
  public final BackupContacts$Profile getProfile(final int index) {
    return profile_.get(index);
  }
  @Override
  public final BackupContacts$ProfileOrBuilder getProfileOrBuilder(
      final int index) {
    return profile_.get(index);
  }

  /**
   * Sets each field to its default: zero, an empty string, empty bytes, the nested type's default
   * instance or an immutable empty list. Strings start as String, so the getters do no decoding
   * for absent fields.
   */
  private void initFields() {
    recordId_ = 0;
    name_ = BackupContacts$Name.getDefaultInstance();
    image_ = ByteString.EMPTY;
    nickName_ = "";
    note_ = "";
    phoneNumbers_ = Collections.emptyList();
    emails_ = Collections.emptyList();
    addresses_ = Collections.emptyList();
    organizations_ = Collections.emptyList();
    instantMessages_ = Collections.emptyList();
    websites_ = Collections.emptyList();
    dates_ = Collections.emptyList();
    platform_ = "";
    checksum_ = BackupContacts$Checksum.getDefaultInstance();
    newchecksum_ = BackupContacts$Checksum.getDefaultInstance();
    relatePeople_ = Collections.emptyList();
    groupRowId_ = 0;
    accountName_ = "";
    accountType_ = "";
    sourceId_ = "";
    version_ = 0;
    starred_ = 0;
    sync1_ = "";
    sync2_ = "";
    sync3_ = "";
    sync4_ = "";
    creationDate_ = 0;
    modificationDate_ = 0;
    profile_ = Collections.emptyList();
  }

  /**
   * No field is required, so the check always succeeds. The first call stores 1, and later calls
   * read the cache.
   */
  @Override
  public final boolean isInitialized() {
    final byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes each present singular field and each list element under its field number, then the
   * unknown fields, so a parsed message re-serialises with unmatched tags kept.
   */
  @Override
  public final void writeTo(final CodedOutputStream output) throws IOException {
    // Fills the cached size of this message and, through computeMessageSize, of each nested
    // message. writeMessage reads those sizes for the length prefix it writes before every
    // embedded message.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeInt32(1, recordId_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, name_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBytes(3, image_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeBytes(4, getNickNameBytes());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeBytes(5, getNoteBytes());
    }
    // Repeated fields have no presence bit. An empty list writes nothing, and each element is
    // written as its own tag-and-length record.
    for (int i = 0; i < phoneNumbers_.size(); i++) {
      output.writeMessage(6, phoneNumbers_.get(i));
    }
    for (int i = 0; i < emails_.size(); i++) {
      output.writeMessage(7, emails_.get(i));
    }
    for (int i = 0; i < addresses_.size(); i++) {
      output.writeMessage(8, addresses_.get(i));
    }
    for (int i = 0; i < organizations_.size(); i++) {
      output.writeMessage(9, organizations_.get(i));
    }
    for (int i = 0; i < instantMessages_.size(); i++) {
      output.writeMessage(10, instantMessages_.get(i));
    }
    for (int i = 0; i < websites_.size(); i++) {
      output.writeMessage(11, websites_.get(i));
    }
    for (int i = 0; i < dates_.size(); i++) {
      output.writeMessage(12, dates_.get(i));
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeBytes(13, getPlatformBytes());
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.writeMessage(15, checksum_);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      output.writeMessage(16, newchecksum_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      output.writeInt32(101, groupRowId_);
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      output.writeBytes(102, getAccountNameBytes());
    }
    if (((bitField0_ & 0x00000400) == 0x00000400)) {
      output.writeBytes(103, getAccountTypeBytes());
    }
    if (((bitField0_ & 0x00000800) == 0x00000800)) {
      output.writeBytes(104, getSourceIdBytes());
    }
    if (((bitField0_ & 0x00001000) == 0x00001000)) {
      output.writeInt32(105, version_);
    }
    if (((bitField0_ & 0x00002000) == 0x00002000)) {
      output.writeInt32(106, starred_);
    }
    if (((bitField0_ & 0x00004000) == 0x00004000)) {
      output.writeBytes(107, getSync1Bytes());
    }
    if (((bitField0_ & 0x00008000) == 0x00008000)) {
      output.writeBytes(108, getSync2Bytes());
    }
    if (((bitField0_ & 0x00010000) == 0x00010000)) {
      output.writeBytes(109, getSync3Bytes());
    }
    if (((bitField0_ & 0x00020000) == 0x00020000)) {
      output.writeBytes(110, getSync4Bytes());
    }
    if (((bitField0_ & 0x00040000) == 0x00040000)) {
      output.writeInt32(201, creationDate_);
    }
    if (((bitField0_ & 0x00080000) == 0x00080000)) {
      output.writeInt32(202, modificationDate_);
    }
    for (int i = 0; i < relatePeople_.size(); i++) {
      output.writeMessage(204, relatePeople_.get(i));
    }
    for (int i = 0; i < profile_.size(); i++) {
      output.writeMessage(205, profile_.get(i));
    }
    // Unknown fields go last, after field 205, whatever their own field numbers are.
    getUnknownFields().writeTo(output);
  }

  /**
   * Must add up exactly what writeTo writes, field for field, or an enclosing message's length
   * prefix will not match. The result is cached on the first call. For example, recordId 5 alone
   * gives 1 tag byte plus 1 value byte, a total of 2.
   */
  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream.computeInt32Size(1, recordId_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream.computeMessageSize(2, name_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream.computeBytesSize(3, image_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      // getNickNameBytes may replace a cached String with its encoded ByteString here, so sizing
      // also prepares the form that writeTo then writes.
      size += CodedOutputStream.computeBytesSize(4, getNickNameBytes());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream.computeBytesSize(5, getNoteBytes());
    }
    for (int i = 0; i < phoneNumbers_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(6, phoneNumbers_.get(i));
    }
    for (int i = 0; i < emails_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(7, emails_.get(i));
    }
    for (int i = 0; i < addresses_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(8, addresses_.get(i));
    }
    for (int i = 0; i < organizations_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(9, organizations_.get(i));
    }
    for (int i = 0; i < instantMessages_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(10, instantMessages_.get(i));
    }
    for (int i = 0; i < websites_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(11, websites_.get(i));
    }
    for (int i = 0; i < dates_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(12, dates_.get(i));
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream.computeBytesSize(13, getPlatformBytes());
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream.computeMessageSize(15, checksum_);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      size += CodedOutputStream.computeMessageSize(16, newchecksum_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      // groupRowId 5 costs 2 tag bytes for tag 808 plus 1 value byte, a total of 3.
      size += CodedOutputStream.computeInt32Size(101, groupRowId_);
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      size += CodedOutputStream.computeBytesSize(102, getAccountNameBytes());
    }
    if (((bitField0_ & 0x00000400) == 0x00000400)) {
      size += CodedOutputStream.computeBytesSize(103, getAccountTypeBytes());
    }
    if (((bitField0_ & 0x00000800) == 0x00000800)) {
      size += CodedOutputStream.computeBytesSize(104, getSourceIdBytes());
    }
    if (((bitField0_ & 0x00001000) == 0x00001000)) {
      // A negative int32 counts as 10 value bytes, so version -1 adds 2 tag bytes plus 10, a total
      // of 12.
      size += CodedOutputStream.computeInt32Size(105, version_);
    }
    if (((bitField0_ & 0x00002000) == 0x00002000)) {
      size += CodedOutputStream.computeInt32Size(106, starred_);
    }
    if (((bitField0_ & 0x00004000) == 0x00004000)) {
      size += CodedOutputStream.computeBytesSize(107, getSync1Bytes());
    }
    if (((bitField0_ & 0x00008000) == 0x00008000)) {
      size += CodedOutputStream.computeBytesSize(108, getSync2Bytes());
    }
    if (((bitField0_ & 0x00010000) == 0x00010000)) {
      size += CodedOutputStream.computeBytesSize(109, getSync3Bytes());
    }
    if (((bitField0_ & 0x00020000) == 0x00020000)) {
      size += CodedOutputStream.computeBytesSize(110, getSync4Bytes());
    }
    if (((bitField0_ & 0x00040000) == 0x00040000)) {
      size += CodedOutputStream.computeInt32Size(201, creationDate_);
    }
    if (((bitField0_ & 0x00080000) == 0x00080000)) {
      size += CodedOutputStream.computeInt32Size(202, modificationDate_);
    }
    for (int i = 0; i < relatePeople_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(204, relatePeople_.get(i));
    }
    for (int i = 0; i < profile_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(205, profile_.get(i));
    }
    // Includes the retained unknown fields, matching the last step of writeTo.
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Java serialization writes whatever object the superclass returns in place of this instance.
   */
  @Override
  protected final Object writeReplace() throws ObjectStreamException {
    return super.writeReplace();
  }

  /**
   * Each parseFrom overload delegates to PARSER. Malformed input raises
   * InvalidProtocolBufferException carrying the partial message.
   */
  public static BackupContacts$Contact parseFrom(final ByteString data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static BackupContacts$Contact parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static BackupContacts$Contact parseFrom(final byte[] data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static BackupContacts$Contact parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static BackupContacts$Contact parseFrom(final InputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }

  public static BackupContacts$Contact parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix and then exactly that many bytes as one Contact, so several
   * contacts can follow one another on a stream. Returns null if the stream is already at its end.
   */
  public static BackupContacts$Contact parseDelimitedFrom(final InputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }

  public static BackupContacts$Contact parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  /**
   * Reads from the stream's current position until tag 0 ends the message.
   */
  public static BackupContacts$Contact parseFrom(final CodedInputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }

  public static BackupContacts$Contact parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * Returns an empty builder, not a copy of this message; toBuilder returns a copy.
   */
  @Override
  public final com.lanretro.feature.backup.BackupContacts$Contact$Builder newBuilderForType() {
    return newBuilder();
  }
}
