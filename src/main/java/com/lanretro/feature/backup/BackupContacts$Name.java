/*
 * Immutable protobuf message with nine optional string fields, numbered 1 to 9 (display, first,
 * last, middle, prefix, suffix and three phonetic names). PARSER drives the private stream
 * constructor, which reads each tag, stores the raw bytes in the matching field and sets that
 * field's presence bit in bitField0_. The getters decode those bytes to a String lazily and cache
 * the result, and the Bytes accessors convert back the other way. writeTo and getSerializedSize
 * emit only the fields whose bit is set, followed by any unknown fields. The static parse methods
 * and the builder factories are thin delegates to PARSER and BackupContacts$Name$Builder.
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

/**
 * Once built, a message changes only when an accessor swaps a field between its String and
 * ByteString forms.
 */
public final class BackupContacts$Name extends GeneratedMessage
  implements BackupContacts$NameOrBuilder
{
  /**
   * Used when a builder produces a message; the builder's unknown fields are kept so that writeTo
   * can write them back out.
   */
  BackupContacts$Name(GeneratedMessage.Builder<?> builder)
  {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  /**
   * Used only for defaultInstance; the flag is ignored, and the static block then sets all nine
   * fields to empty strings with no presence bits.
   */
  private BackupContacts$Name(boolean noInit) {
    this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  public static BackupContacts$Name getDefaultInstance() {
    return defaultInstance;
  }

  public BackupContacts$Name getDefaultInstanceForType() {
    return defaultInstance; } 
  public UnknownFieldSet getUnknownFields() { return this.unknownFields; }

  /**
   * Reads tags until the end of input (tag 0) or an end-group tag. Each known tag is the field
   * number shifted left three bits, OR'd with wire type 2 (length-delimited). For example, 26 = (3
   * << 3) | 2 selects lastName. If a field number appears twice, the later value overwrites the
   * earlier one.
   */
  private BackupContacts$Name(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    // Defaults are set first, so a field that is missing from the input reads as an empty string
    // rather than null.
    initFields();
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try
    {
      boolean done = false;
      while (!done) {
    	int tag = input.readTag();
        switch (tag) {
        default:
          // Unrecognized tags go into unknownFields so they survive re-serialization;
          // parseUnknownField returns false only for an end-group tag, which ends this message.
          if (parseUnknownField(input, unknownFields, extensionRegistry, tag))
            continue;
          done = true;
          break;
        case 0:
          done = true;

          break;
        case 10:
          this.bitField0_ |= 0x1;
          // Only raw bytes are stored; UTF-8 decoding waits for the getter, so invalid UTF-8 does
          // not fail the parse.
          this.displayName_ = input.readBytes();

          break;
        case 18:
          this.bitField0_ |= 0x2;
          this.firstName_ = input.readBytes();

          break;
        case 26:
          this.bitField0_ |= 0x4;
          this.lastName_ = input.readBytes();

          break;
        case 34:
          this.bitField0_ |= 0x8;
          this.middleName_ = input.readBytes();

          break;
        case 42:
          this.bitField0_ |= 0x10;
          this.prefix_ = input.readBytes();

          break;
        case 50:
          this.bitField0_ |= 0x20;
          this.suffix_ = input.readBytes();

          break;
        case 58:
          this.bitField0_ |= 0x40;
          this.firstNamePhonetic_ = input.readBytes();

          break;
        case 66:
          this.bitField0_ |= 0x80;
          this.middleNamePhonetic_ = input.readBytes();

          break;
        case 74:
          this.bitField0_ |= 0x100;
          this.lastNamePhonetic_ = input.readBytes();
        }

      }

    }
    catch (InvalidProtocolBufferException e)
    {
      // The partly filled message is attached to the exception so that a caller can see what was
      // read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O errors are rewrapped as the protobuf parse exception, keeping the same message
      // text.
      throw new InvalidProtocolBufferException(e.getMessage())
        .setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so a partial message attached to an exception also
      // carries the unknown fields read up to that point.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor getDescriptor() { return BackupContacts.internal_static_com_lanretro_nms_backup_Name_descriptor; }


  /**
   * The reflection accessors are bound to this class and its builder on first use.
   */
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return BackupContacts.internal_static_com_lanretro_nms_backup_Name_fieldAccessorTable
      .ensureFieldAccessorsInitialized(BackupContacts$Name.class, BackupContacts$Name$Builder.class);
  }

  public Parser<BackupContacts$Name> getParserForType() {
    return PARSER; }

  /**
   * True only when bit 0x1 is set. getDisplayName returns an empty string when the field is
   * absent, so this check is the only way to tell absent from empty.
   */
  public boolean hasDisplayName() {
    return (this.bitField0_ & 0x1) == 1;
  }

  /**
   * Returns the cached String if there is one; otherwise it decodes the stored bytes. The String
   * replaces the bytes only when they are valid UTF-8. Invalid input is therefore decoded again,
   * with replacement characters, on every call, and getDisplayNameBytes still returns the original
   * bytes.
   */
  public String getDisplayName() {
    Object ref = this.displayName_;
    if (ref instanceof String) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;

    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      this.displayName_ = s;
    }
    return s;
  }

  /**
   * Does the reverse of getDisplayName: it encodes a String once and keeps the resulting
   * ByteString, so later serialization does not re-encode it. The field may flip between the two
   * forms, and both accessors handle either form.
   */
  public ByteString getDisplayNameBytes() {
    Object ref = this.displayName_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.displayName_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  /**
   * The other eight fields follow the same scheme, using bit 1 << (number - 1). For example,
   * firstName is field 2 with bit 0x2, and lastNamePhonetic is field 9 with bit 0x100 (256).
   */
  public boolean hasFirstName() {
    return (this.bitField0_ & 0x2) == 2;
  }

  /**
   * Same lazy decoding and conditional caching as getDisplayName.
   */
  public String getFirstName() {
    Object ref = this.firstName_;
    if (ref instanceof String) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;

    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      this.firstName_ = s;
    }
    return s;
  }

  /**
   * Same one-time encoding and caching as getDisplayNameBytes.
   */
  public ByteString getFirstNameBytes() {
    Object ref = this.firstName_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.firstName_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  public boolean hasLastName() {
    return (this.bitField0_ & 0x4) == 4;
  }

  public String getLastName() {
    Object ref = this.lastName_;
    if (ref instanceof String) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;

    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      this.lastName_ = s;
    }
    return s;
  }

  public ByteString getLastNameBytes() {
    Object ref = this.lastName_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.lastName_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  public boolean hasMiddleName() {
    return (this.bitField0_ & 0x8) == 8;
  }

  public String getMiddleName() {
    Object ref = this.middleName_;
    if (ref instanceof String) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;

    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      this.middleName_ = s;
    }
    return s;
  }

  public ByteString getMiddleNameBytes() {
    Object ref = this.middleName_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.middleName_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  public boolean hasPrefix() {
    return (this.bitField0_ & 0x10) == 16;
  }

  public String getPrefix() {
    Object ref = this.prefix_;
    if (ref instanceof String) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;

    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      this.prefix_ = s;
    }
    return s;
  }

  public ByteString getPrefixBytes() {
    Object ref = this.prefix_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.prefix_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  public boolean hasSuffix() {
    return (this.bitField0_ & 0x20) == 32;
  }

  public String getSuffix() {
    Object ref = this.suffix_;
    if (ref instanceof String) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;

    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      this.suffix_ = s;
    }
    return s;
  }

  public ByteString getSuffixBytes() {
    Object ref = this.suffix_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.suffix_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  public boolean hasFirstNamePhonetic() {
    return (this.bitField0_ & 0x40) == 64;
  }

  public String getFirstNamePhonetic() {
    Object ref = this.firstNamePhonetic_;
    if (ref instanceof String) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;

    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      this.firstNamePhonetic_ = s;
    }
    return s;
  }

  public ByteString getFirstNamePhoneticBytes() {
    Object ref = this.firstNamePhonetic_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.firstNamePhonetic_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  public boolean hasMiddleNamePhonetic() {
    return (this.bitField0_ & 0x80) == 128;
  }

  public String getMiddleNamePhonetic() {
    Object ref = this.middleNamePhonetic_;
    if (ref instanceof String) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;

    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      this.middleNamePhonetic_ = s;
    }
    return s;
  }

  public ByteString getMiddleNamePhoneticBytes() {
    Object ref = this.middleNamePhonetic_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.middleNamePhonetic_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  public boolean hasLastNamePhonetic() {
    return (this.bitField0_ & 0x100) == 256;
  }

  public String getLastNamePhonetic() {
    Object ref = this.lastNamePhonetic_;
    if (ref instanceof String) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;

    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      this.lastNamePhonetic_ = s;
    }
    return s;
  }

  public ByteString getLastNamePhoneticBytes() {
    Object ref = this.lastNamePhonetic_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.lastNamePhonetic_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  /**
   * These empty strings are what the getters return for absent fields; the presence bits are left
   * untouched here.
   */
  private void initFields()
  {
    this.displayName_ = "";
    this.firstName_ = "";
    this.lastName_ = "";
    this.middleName_ = "";
    this.prefix_ = "";
    this.suffix_ = "";
    this.firstNamePhonetic_ = "";
    this.middleNamePhonetic_ = "";
    this.lastNamePhonetic_ = "";
  }
  /**
   * No field is required, so the check always succeeds. The byte sentinel -1 means the result has
   * not been computed yet, and 1 means the message is initialized.
   */
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    this.memoizedIsInitialized = 1;
    return true;
  }

  /**
   * The size is computed and memoized before anything is written. Only fields with their presence
   * bit set are written, in ascending field number, each as a length-delimited value taken from
   * its Bytes accessor. Unknown fields follow so that they round-trip. A field holding an empty
   * string is still written if its bit is set.
   */
  public void writeTo(CodedOutputStream output) throws IOException {
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeBytes(1, getDisplayNameBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeBytes(2, getFirstNameBytes());
    }
    if ((this.bitField0_ & 0x4) == 4) {
      output.writeBytes(3, getLastNameBytes());
    }
    if ((this.bitField0_ & 0x8) == 8) {
      output.writeBytes(4, getMiddleNameBytes());
    }
    if ((this.bitField0_ & 0x10) == 16) {
      output.writeBytes(5, getPrefixBytes());
    }
    if ((this.bitField0_ & 0x20) == 32) {
      output.writeBytes(6, getSuffixBytes());
    }
    if ((this.bitField0_ & 0x40) == 64) {
      output.writeBytes(7, getFirstNamePhoneticBytes());
    }
    if ((this.bitField0_ & 0x80) == 128) {
      output.writeBytes(8, getMiddleNamePhoneticBytes());
    }
    if ((this.bitField0_ & 0x100) == 256) {
      output.writeBytes(9, getLastNamePhoneticBytes());
    }
    // Unknown fields always come after the known ones, whatever order they had in the input.
    getUnknownFields().writeTo(output);
  }

  /**
   * Uses -1 as the "not computed" sentinel; after the first call the stored total is returned
   * unchanged. Each set field adds its tag byte, a length varint and its bytes. For example,
   * displayName "Ann" alone gives 1 + 1 + 3 = 5 bytes, and the unknown fields' size is added to
   * that.
   */
  public int getSerializedSize() { int size = this.memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      size += CodedOutputStream.computeBytesSize(1, getDisplayNameBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      size += CodedOutputStream.computeBytesSize(2, getFirstNameBytes());
    }
    if ((this.bitField0_ & 0x4) == 4) {
      size += CodedOutputStream.computeBytesSize(3, getLastNameBytes());
    }
    if ((this.bitField0_ & 0x8) == 8) {
      size += CodedOutputStream.computeBytesSize(4, getMiddleNameBytes());
    }
    if ((this.bitField0_ & 0x10) == 16) {
      size += CodedOutputStream.computeBytesSize(5, getPrefixBytes());
    }
    if ((this.bitField0_ & 0x20) == 32) {
      size += CodedOutputStream.computeBytesSize(6, getSuffixBytes());
    }
    if ((this.bitField0_ & 0x40) == 64) {
      size += CodedOutputStream.computeBytesSize(7, getFirstNamePhoneticBytes());
    }
    if ((this.bitField0_ & 0x80) == 128) {
      size += CodedOutputStream.computeBytesSize(8, getMiddleNamePhoneticBytes());
    }
    if ((this.bitField0_ & 0x100) == 256) {
      size += CodedOutputStream.computeBytesSize(9, getLastNamePhoneticBytes());
    }
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }


  /**
   * Delegates to GeneratedMessage, which supplies the replacement object used by Java
   * serialization.
   */
  protected Object writeReplace() throws ObjectStreamException
  {
    return super.writeReplace();
  }

  /**
   * Every parseFrom and parseDelimitedFrom overload delegates to PARSER, which builds the message
   * through the stream constructor. The delimited forms first read a varint length prefix.
   */
  public static BackupContacts$Name parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static BackupContacts$Name parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BackupContacts$Name parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static BackupContacts$Name parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BackupContacts$Name parseFrom(InputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }

  public static BackupContacts$Name parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static BackupContacts$Name parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }

  public static BackupContacts$Name parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static BackupContacts$Name parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }

  public static BackupContacts$Name parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * Builders come from BackupContacts$Name$Builder.create. newBuilder(prototype) merges the given
   * message into a fresh builder, and toBuilder does the same with this message.
   */
  public static BackupContacts$Name$Builder newBuilder() {
    return BackupContacts$Name$Builder.create(); }

  public BackupContacts$Name$Builder newBuilderForType() {
    return newBuilder(); } 
  public static BackupContacts$Name$Builder newBuilder(BackupContacts$Name prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  public BackupContacts$Name$Builder toBuilder() {
	  return newBuilder(this); } 
  /**
   * Creates a builder attached to a parent, for use when this message is edited as part of an
   * enclosing builder.
   */
  protected BackupContacts$Name$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    BackupContacts$Name$Builder builder = new BackupContacts$Name$Builder(parent);
    return builder;
  }

  private static final long serialVersionUID = 0L;
  /**
   * Wire field numbers; they match the numbers encoded in the tags the stream constructor reads
   * and in the fields writeTo writes.
   */
  public static final int DISPLAYNAME_FIELD_NUMBER = 1;

  public static final int FIRSTNAME_FIELD_NUMBER = 2;

  public static final int LASTNAME_FIELD_NUMBER = 3;

  public static final int MIDDLENAME_FIELD_NUMBER = 4;

  public static final int PREFIX_FIELD_NUMBER = 5;

  public static final int SUFFIX_FIELD_NUMBER = 6;

  public static final int FIRSTNAMEPHONETIC_FIELD_NUMBER = 7;

  public static final int MIDDLENAMEPHONETIC_FIELD_NUMBER = 8;

  public static final int LASTNAMEPHONETIC_FIELD_NUMBER = 9;

   /**
    * Shared parser for all the static parse methods; parsePartialFrom returns whatever the stream
    * constructor produced.
    */
   public static Parser<BackupContacts$Name> PARSER = new AbstractParser<BackupContacts$Name>()
  {
    public BackupContacts$Name parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return new BackupContacts$Name(input, extensionRegistry);
    }
  };

  // presence bits of the optional fields, one per field in field-number order
   int bitField0_;
  /**
   * Each of these holds either a String or a ByteString, depending on which accessor ran last; see
   * getDisplayName.
   */
  Object displayName_;
  Object firstName_;
  Object lastName_;
  Object middleName_;
  Object prefix_;
  Object suffix_;
  Object firstNamePhonetic_;
  Object middleNamePhonetic_;
  Object lastNamePhonetic_;
  /**
   * Tags not matched by any known field, kept so that serialization writes them back out.
   */
  private final UnknownFieldSet unknownFields;
  /**
   * Shared empty message returned by getDefaultInstance; all of its presence bits are clear.
   */
  private static final BackupContacts$Name defaultInstance = new BackupContacts$Name(true);

  /**
   * Runs after defaultInstance is created and gives it empty-string values in place of null.
   */
  static
  {
    defaultInstance.initFields();
  }
  /**
   * Starts at -1 so the first isInitialized call computes and stores the result.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Starts at -1 so the first getSerializedSize call computes and stores the size.
   */
  private int memoizedSerializedSize = -1;
}
