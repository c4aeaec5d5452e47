/*
 * Holds an immutable protobuf message with a required string partner key, an optional byte-string
 * client GUID and a repeated list of package-info messages, and converts it to and from the wire
 * format. Parsing goes through the static PARSER, whose parsePartialFrom runs the stream
 * constructor. That constructor reads tags in a loop, records which singular fields arrived in
 * bitField0_, collects packages into a list that is frozen at the end, and keeps unrecognised
 * fields in an UnknownFieldSet. isInitialized and getSerializedSize cache their results in memo
 * fields, and writeTo calls getSerializedSize first so sizes are cached before writing. The
 * partner key is stored as either a String or a ByteString, and its getters swap it lazily between
 * the two.
 */
package com.lanretro.starmobile.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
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
 * Protobuf type {@code partnerservice.Query}
 */
public final class PartnerService$Query extends GeneratedMessage implements PartnerService$QueryOrBuilder {
  // Use Query.newBuilder() to construct.
  PartnerService$Query(GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Keeps the builder's unknown fields so that fields outside this schema survive a round trip
    // through the builder.
    this.unknownFields = builder.getUnknownFields();
  }
  private PartnerService$Query(boolean noInit) {
    // Used for the default instance; its field values are set by the static initFields call at the
    // end of the class rather than here.
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  /**
   * Shared empty message returned by both default-instance getters; it has no presence bit set, so
   * hasPartnerKey returns false and isInitialized reports false for it.
   */
  private static final PartnerService$Query defaultInstance = new PartnerService$Query(true);
  public static PartnerService$Query getDefaultInstance() {
    return defaultInstance;
  }

  public final PartnerService$Query getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  private PartnerService$Query(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Sets defaults first so fields absent from the input read as "", empty bytes and an empty
    // list.
    initFields();
    // Local bit 0x4 records whether packages_ has been replaced by a mutable ArrayList during this
    // parse; it is separate from bitField0_, which records presence of the two singular fields.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left three bits plus the wire type: 10 is field 1
        // length-delimited (1*8+2), 18 is field 2 (2*8+2), 26 is field 3 (3*8+2), and 0 means end
        // of input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // parseUnknownField returns false on an end-group tag, which also ends this message.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            bitField0_ |= 0x00000001;
            // Stored as raw bytes and decoded to UTF-8 on the first getPartnerKey call; a repeated
            // field 1 overwrites the earlier value.
            partnerKey_ = input.readBytes();
            break;
          }
          case 18: {
            bitField0_ |= 0x00000002;
            clientGuid_ = input.readBytes();
            break;
          }
          case 26: {
            // The first package entry swaps the shared immutable empty list for a fresh ArrayList,
            // and later entries append to it, so three occurrences of tag 26 give a list of three.
            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
              packages_ = new ArrayList<PartnerService$Query$PackageInfo>();
              mutable_bitField0_ |= 0x00000004;
            }
            packages_.add(input.readMessage(PartnerService$Query$PackageInfo.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly built message so callers can inspect what was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure, so the list is frozen and the unknown fields are stored
      // on every exit path.
      if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
        packages_ = Collections.unmodifiableList(packages_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptor getDescriptor() {
    return PartnerService.internal_static_partnerservice_Query_descriptor;
  }

  protected final FieldAccessorTable internalGetFieldAccessorTable() {
    return PartnerService.internal_static_partnerservice_Query_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            PartnerService$Query.class, PartnerService$Query$Builder.class);
  }

  /**
   * Every static parseFrom and parseDelimitedFrom overload delegates here.
   */
  public static Parser<PartnerService$Query> PARSER =
      new AbstractParser<PartnerService$Query>() {
    public PartnerService$Query parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new PartnerService$Query(input, extensionRegistry);
    }
  };

  @Override
  public final Parser<PartnerService$Query> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits: 0x1 is partner_key and 0x2 is client_guid; packages need no bit because an
   * empty list means absent.
   */
  int bitField0_;
  public static final int PARTNER_KEY_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString; the two getters below convert and cache in place.
   */
  Object partnerKey_;
  /**
   * <code>required string partner_key = 1;</code>
   */
  public final boolean hasPartnerKey() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <code>required string partner_key = 1;</code>
   */
  public final String getPartnerKey() {
    Object ref = partnerKey_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      // Caches the decoded String only when the bytes are valid UTF-8, so invalid input keeps its
      // original bytes for later serialization.
      if (bs.isValidUtf8()) {
        partnerKey_ = s;
      }
      return s;
    }
  }
  /**
   * <code>required string partner_key = 1;</code>
   */
  public final ByteString
      getPartnerKeyBytes() {
    Object ref = partnerKey_;
    if (ref instanceof String) {
      // Encodes once and caches the bytes, so writeTo and getSerializedSize do not re-encode the
      // string on each call.
      ByteString b = ByteString.copyFromUtf8((String) ref);
      partnerKey_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int CLIENT_GUID_FIELD_NUMBER = 2;
  ByteString clientGuid_;
  /**
   * <code>optional bytes client_guid = 2;</code>
   */
  public final boolean hasClientGuid() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * <code>optional bytes client_guid = 2;</code>
   */
  public final ByteString getClientGuid() {
    return clientGuid_;
  }

  public static final int PACKAGES_FIELD_NUMBER = 3;
  List<PartnerService$Query$PackageInfo> packages_;
  /**
   * <code>repeated .partnerservice.Query.PackageInfo packages = 3;</code>
   */
  public final List<PartnerService$Query$PackageInfo> getPackagesList() {
    // For a parsed message this is either the shared empty list or the unmodifiable list made at
    // the end of parsing.
    return packages_;
  }
  /**
   * <code>repeated .partnerservice.Query.PackageInfo packages = 3;</code>
   */
  public final List<? extends PartnerService$Query$PackageInfoOrBuilder> 
      getPackagesOrBuilderList() {
    return packages_;
  }
  /**
   * <code>repeated .partnerservice.Query.PackageInfo packages = 3;</code>
   */
  public final int getPackagesCount() {
    return packages_.size();
  }
  /**
   * <code>repeated .partnerservice.Query.PackageInfo packages = 3;</code>
   */
  public final PartnerService$Query$PackageInfo getPackages(int index) {
    return packages_.get(index);
  }
  /**
   * <code>repeated .partnerservice.Query.PackageInfo packages = 3;</code>
   */
  public final PartnerService$Query$PackageInfoOrBuilder getPackagesOrBuilder(
      int index) {
    return packages_.get(index);
  }

  private void initFields() {
    partnerKey_ = "";
    clientGuid_ = ByteString.EMPTY;
    packages_ = Collections.emptyList();
  }
  /**
   * -1 means not yet computed, 0 means false and 1 means true; the fields do not change after
   * construction, so the cached answer stays valid.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // partner_key is the only required field checked directly; each package must also pass its own
    // isInitialized check.
    if (!hasPartnerKey()) {
      memoizedIsInitialized = 0;
      return false;
    }
    for (int i = 0; i < getPackagesCount(); i++) {
      if (!getPackages(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public final void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fills the memoized sizes of this message and, through computeMessageSize, of each package;
    // writeMessage needs those sizes for the length prefixes.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // The string is written as length-delimited bytes using the cached UTF-8 form.
      output.writeBytes(1, getPartnerKeyBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, clientGuid_);
    }
    // Each package is written as its own field 3 entry in list order; an empty list writes
    // nothing.
    for (int i = 0; i < packages_.size(); i++) {
      output.writeMessage(3, packages_.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    // Example: a partner key "ab" alone costs 1 tag byte, 1 length byte and 2 data bytes, giving
    // 4.
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeBytesSize(1, getPartnerKeyBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBytesSize(2, clientGuid_);
    }
    for (int i = 0; i < packages_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(3, packages_.get(i));
    }
    // Unknown fields kept from parsing are counted here and written back unchanged by writeTo.
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected final Object writeReplace()
      throws ObjectStreamException {
    return super.writeReplace();
  }

  public static PartnerService$Query parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PartnerService$Query parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PartnerService$Query parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PartnerService$Query parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PartnerService$Query parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static PartnerService$Query parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static PartnerService$Query parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static PartnerService$Query parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static PartnerService$Query parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static PartnerService$Query parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static PartnerService$Query$Builder newBuilder() { return PartnerService$Query$Builder.create(); }
  public final PartnerService$Query$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Copies every field of the prototype into a fresh builder through mergeFrom; toBuilder uses
   * this with the current message.
   */
  public static PartnerService$Query$Builder newBuilder(PartnerService$Query prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public final PartnerService$Query$Builder toBuilder() { return newBuilder(this); }

  @Override
  protected final PartnerService$Query$Builder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    PartnerService$Query$Builder builder = new PartnerService$Query$Builder();
    return builder;
  }

  static {
    // Gives the default instance the same starting values the parsing constructor sets through
    // initFields.
    defaultInstance.initFields();
  }

  // @@protoc_insertion_point(class_scope:partnerservice.Query)
}
