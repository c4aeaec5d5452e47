/*
 * Holds one user account record as a protobuf message with sixteen optional fields: a reference
 * string, a numeric id, profile and credential strings, two e-mail preference flags, an
 * application enum and a nested machine list. An instance comes from the stream-parsing
 * constructor (reached through PARSER), from a builder, or is the shared default instance. Each
 * instance records which fields were present as one bit per field in bitField0_. String fields
 * hold either a String or a ByteString and switch between the two lazily when read. writeTo and
 * getSerializedSize test the same presence bits in field-number order, and writeTo calls
 * getSerializedSize first so the memoized sizes are ready before any bytes are written.
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.lanretro.oxygen.messages.BaseConsts$O2Applications;

import java.io.IOException;
import java.io.InputStream;

/**
 * Fields are package-private and have no setters here, so outside this package a value is read
 * only through the has and get accessors; the string getters still replace a field's String or
 * ByteString form as a cache.
 */
public final class Accounts$User extends GeneratedMessage implements Accounts$UserOrBuilder {
    
    private static final long serialVersionUID = 0L;
    
    /**
     * Keeps the builder's unknown fields, so tags this class does not recognise are written back
     * out by writeTo.
     */
    Accounts$User(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    
    /**
     * The boolean only selects this overload; it leaves every field at its Java default (null
     * strings, null appId, null machines_), and the static block below fills them in.
     */
    private Accounts$User(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }
    
    private static final Accounts$User defaultInstance = new Accounts$User(true);
    static {
      // Must run before the default instance is used: without it getHref would cast a null href_
      // to ByteString and fail on toStringUtf8, and getMachines would return null.
      defaultInstance.initFields();
    }
    /**
     * The same object is returned to every caller; its bitField0_ is zero, so every has method
     * answers false on it.
     */
    public static Accounts$User getDefaultInstance() {
      return defaultInstance;
    }
    
    public final Accounts$User getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private final UnknownFieldSet unknownFields;
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads tags until the end of input (tag 0) or until parseUnknownField reports an end-group
     * tag. Each known tag sets its presence bit and overwrites the earlier value, so a scalar
     * field that appears twice keeps the last value read.
     */
    Accounts$User(
        final CodedInputStream input,
        final ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Sets proto defaults first, so fields absent from the input read as "" or 0 rather than
      // null.
      initFields();
      // Unrecognised data is collected in a local builder and frozen in the finally block, so even
      // a parse that throws leaves the partial message with a usable unknown field set.
      final UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag is the field number shifted left by 3, ORed with the wire type: 10 = 1<<3|2
          // (length-delimited href), 16 = 2<<3|0 (varint id), 130 = 16<<3|2 (machines).
          final int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unrecognised tags are stored in unknownFields; a false return means an end-group
              // tag closed this message, so the loop stops.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              bitField0_ |= 0x00000001;
              // The raw bytes are kept as a ByteString; UTF-8 decoding waits until getHref is
              // first called.
              href_ = input.readBytes();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              id_ = input.readUInt64();
              break;
            }
            case 26: {
              bitField0_ |= 0x00000004;
              username_ = input.readBytes();
              break;
            }
            case 34: {
              bitField0_ |= 0x00000008;
              password_ = input.readBytes();
              break;
            }
            case 42: {
              bitField0_ |= 0x00000010;
              displayName_ = input.readBytes();
              break;
            }
            case 50: {
              bitField0_ |= 0x00000020;
              avatar_ = input.readBytes();
              break;
            }
            case 58: {
              bitField0_ |= 0x00000040;
              country_ = input.readBytes();
              break;
            }
            case 66: {
              bitField0_ |= 0x00000080;
              language_ = input.readBytes();
              break;
            }
            case 72: {
              bitField0_ |= 0x00000100;
              emailSecurityAlerts_ = input.readBool();
              break;
            }
            case 80: {
              bitField0_ |= 0x00000200;
              emailProductUpdates_ = input.readBool();
              break;
            }
            case 88: {
              // Numbers with no constant in BaseConsts$O2Applications go into unknownFields as
              // varint field 11, and bit 0x400 stays clear. In that case hasAppId is false,
              // getAppId keeps returning APP_NULL_OR_UNKNOWN, and writeTo still emits the raw
              // number through the unknown fields.
              final int rawValue = input.readEnum();
              final BaseConsts$O2Applications value = BaseConsts$O2Applications.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(11, rawValue);
              } else {
                bitField0_ |= 0x00000400;
                appId_ = value;
              }
              break;
            }
            case 98: {
              bitField0_ |= 0x00000800;
              promotionalId_ = input.readBytes();
              break;
            }
            case 106: {
              bitField0_ |= 0x00001000;
              nortonAccountGuid_ = input.readBytes();
              break;
            }
            case 114: {
              bitField0_ |= 0x00002000;
              firstname_ = input.readBytes();
              break;
            }
            case 122: {
              bitField0_ |= 0x00004000;
              lastname_ = input.readBytes();
              break;
            }
            case 130: {
              Accounts$MachineListV2$Builder subBuilder = null;
              // If field 16 was already read, the new occurrence is merged into the earlier one
              // through a builder instead of replacing it, as protobuf does for repeated embedded
              // messages.
              if (((bitField0_ & 0x00008000) == 0x00008000)) {
                subBuilder = machines_.toBuilder();
              }
              machines_ = input.readMessage(Accounts$MachineListV2.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(machines_);
                machines_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00008000;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message, so a caller catching the exception can inspect what
        // was read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Any other I/O failure is rethrown as InvalidProtocolBufferException carrying the same
        // partial message.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on every exit path, so unknownFields is never left unset even when parsing fails.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    
    public static final Descriptors.Descriptor getDescriptor() {
      // The descriptor lives in the enclosing Accounts class and drives reflective field access.
      return Accounts.userDescriptor;
    }
    
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      // The accessor table is bound to this class and its builder on first reflective use, not at
      // class load.
      return Accounts.userFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Accounts$User.class, Accounts$User$Builder.class);
    }
    
    /**
     * Every parseFrom and parseDelimitedFrom overload below delegates to this instance, as does
     * getParserForType.
     */
    public static Parser<Accounts$User> PARSER = new UserParser();
    
    @Override
	public final Parser<Accounts$User> getParserForType() {
      return PARSER;
    }
    
    /**
     * One presence bit per field in field order: 0x1 is field 1 and 0x8000 is field 16. A message
     * holding only id and username has 0x2 | 0x4 = 0x6.
     */
    int bitField0_;
    // optional string href = 1;
    public static final int HREF_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString. It starts as "" from initFields and is a ByteString
     * right after parsing.
     */
    Object href_;
    public final boolean hasHref() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Decodes the bytes on each call and caches the String only when the bytes are valid UTF-8.
     * Invalid bytes are therefore decoded again on every call, and getHrefBytes still returns them
     * unchanged.
     */
    public final String getHref() {
      Object ref = href_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        final ByteString bs = 
            (ByteString) ref;
        final String s = bs.toStringUtf8();
        if ((bs.isValidUtf8())) {
          href_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a String form to UTF-8 and caches the ByteString in its place. writeTo and
     * getSerializedSize read the field through this method, so after serialization the next
     * getHref decodes again.
     */
    public final ByteString getHrefBytes() {
      Object ref = href_;
      if (ref instanceof String) {
        final ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        href_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional uint64 id = 2;
    public static final int ID_FIELD_NUMBER = 2;
    /**
     * uint64 is stored in a signed long, so wire values above Long.MAX_VALUE read as negative
     * numbers.
     */
    long id_;
    public final boolean hasId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Returns 0 when the field is absent; only hasId tells an explicit 0 apart from a missing id.
     */
    public final long getId() {
      return id_;
    }
    
    // optional string username = 3;
    public static final int USERNAME_FIELD_NUMBER = 3;
    /**
     * Same lazy String and ByteString caching as href_, using presence bit 0x4.
     */
    Object username_;
    public final boolean hasUsername() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public final String getUsername() {
      Object ref = username_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        final ByteString bs = 
            (ByteString) ref;
        final String s = bs.toStringUtf8();
        if ((bs.isValidUtf8())) {
          username_ = s;
        }
        return s;
      }
    }
    public final ByteString getUsernameBytes() {
      Object ref = username_;
      if (ref instanceof String) {
        final ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        username_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string password = 4;
    public static final int PASSWORD_FIELD_NUMBER = 4;
    /**
     * Same dual representation as href_; bit 0x8 records whether field 4 was present.
     */
    Object password_;
    public final boolean hasPassword() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public final String getPassword() {
      Object ref = password_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        final ByteString bs = 
            (ByteString) ref;
        final String s = bs.toStringUtf8();
        if ((bs.isValidUtf8())) {
          password_ = s;
        }
        return s;
      }
    }
    public final ByteString getPasswordBytes() {
      Object ref = password_;
      if (ref instanceof String) {
        final ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        password_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string display_name = 5;
    public static final int DISPLAY_NAME_FIELD_NUMBER = 5;
    /**
     * Same caching scheme as href_, presence bit 0x10.
     */
    Object displayName_;
    public final boolean hasDisplayName() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public final String getDisplayName() {
      Object ref = displayName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        final ByteString bs = 
            (ByteString) ref;
        final String s = bs.toStringUtf8();
        if ((bs.isValidUtf8())) {
          displayName_ = s;
        }
        return s;
      }
    }
    public final ByteString getDisplayNameBytes() {
      Object ref = displayName_;
      if (ref instanceof String) {
        final ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        displayName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string avatar = 6;
    public static final int AVATAR_FIELD_NUMBER = 6;
    /**
     * Same caching scheme as href_, presence bit 0x20.
     */
    Object avatar_;
    public final boolean hasAvatar() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public final String getAvatar() {
      Object ref = avatar_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        final ByteString bs = 
            (ByteString) ref;
        final String s = bs.toStringUtf8();
        if ((bs.isValidUtf8())) {
          avatar_ = s;
        }
        return s;
      }
    }
    public final ByteString getAvatarBytes() {
      Object ref = avatar_;
      if (ref instanceof String) {
        final ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        avatar_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string country = 7;
    public static final int COUNTRY_FIELD_NUMBER = 7;
    /**
     * Same caching scheme as href_, presence bit 0x40.
     */
    Object country_;
    public final boolean hasCountry() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public final String getCountry() {
      Object ref = country_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        final ByteString bs = 
            (ByteString) ref;
        final String s = bs.toStringUtf8();
        if ((bs.isValidUtf8())) {
          country_ = s;
        }
        return s;
      }
    }
    public final ByteString getCountryBytes() {
      Object ref = country_;
      if (ref instanceof String) {
        final ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        country_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string language = 8;
    public static final int LANGUAGE_FIELD_NUMBER = 8;
    /**
     * Same caching scheme as href_, presence bit 0x80.
     */
    Object language_;
    public final boolean hasLanguage() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public final String getLanguage() {
      Object ref = language_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        final ByteString bs = 
            (ByteString) ref;
        final String s = bs.toStringUtf8();
        if ((bs.isValidUtf8())) {
          language_ = s;
        }
        return s;
      }
    }
    public final ByteString getLanguageBytes() {
      Object ref = language_;
      if (ref instanceof String) {
        final ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        language_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional bool email_security_alerts = 9;
    public static final int EMAIL_SECURITY_ALERTS_FIELD_NUMBER = 9;
    /**
     * Defaults to false; hasEmailSecurityAlerts distinguishes an explicit false from an absent
     * field.
     */
    boolean emailSecurityAlerts_;
    public final boolean hasEmailSecurityAlerts() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public final boolean getEmailSecurityAlerts() {
      return emailSecurityAlerts_;
    }
    
    // optional bool email_product_updates = 10;
    public static final int EMAIL_PRODUCT_UPDATES_FIELD_NUMBER = 10;
    /**
     * Defaults to false; presence bit 0x200 tells an explicit false apart from an absent field.
     */
    boolean emailProductUpdates_;
    public final boolean hasEmailProductUpdates() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    public final boolean getEmailProductUpdates() {
      return emailProductUpdates_;
    }
    
    // optional O2Applications app_id = 11;
    public static final int APP_ID_FIELD_NUMBER = 11;
    /**
     * Holds only recognised enum constants; numbers the enum does not list stay in unknownFields.
     */
    BaseConsts$O2Applications appId_;
    public final boolean hasAppId() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     * Returns APP_NULL_OR_UNKNOWN both when field 11 is absent and when its number was not
     * recognised.
     */
    public final BaseConsts$O2Applications getAppId() {
      return appId_;
    }
    
    // optional string promotional_id = 12;
    public static final int PROMOTIONAL_ID_FIELD_NUMBER = 12;
    /**
     * Same caching scheme as href_, presence bit 0x800.
     */
    Object promotionalId_;
    public final boolean hasPromotionalId() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    public final String getPromotionalId() {
      Object ref = promotionalId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        final ByteString bs = 
            (ByteString) ref;
        final String s = bs.toStringUtf8();
        if ((bs.isValidUtf8())) {
          promotionalId_ = s;
        }
        return s;
      }
    }
    public final ByteString getPromotionalIdBytes() {
      Object ref = promotionalId_;
      if (ref instanceof String) {
        final ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        promotionalId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string norton_account_guid = 13;
    public static final int NORTON_ACCOUNT_GUID_FIELD_NUMBER = 13;
    /**
     * Same caching scheme as href_, presence bit 0x1000.
     */
    Object nortonAccountGuid_;
    public final boolean hasNortonAccountGuid() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    public final String getNortonAccountGuid() {
      Object ref = nortonAccountGuid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        final ByteString bs = 
            (ByteString) ref;
        final String s = bs.toStringUtf8();
        if ((bs.isValidUtf8())) {
          nortonAccountGuid_ = s;
        }
        return s;
      }
    }
    public final ByteString getNortonAccountGuidBytes() {
      Object ref = nortonAccountGuid_;
      if (ref instanceof String) {
        final ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        nortonAccountGuid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string firstname = 14;
    public static final int FIRSTNAME_FIELD_NUMBER = 14;
    /**
     * Same caching scheme as href_, presence bit 0x2000.
     */
    Object firstname_;
    public final boolean hasFirstname() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    public final String getFirstname() {
      Object ref = firstname_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        final ByteString bs = 
            (ByteString) ref;
        final String s = bs.toStringUtf8();
        if ((bs.isValidUtf8())) {
          firstname_ = s;
        }
        return s;
      }
    }
    public final ByteString getFirstnameBytes() {
      Object ref = firstname_;
      if (ref instanceof String) {
        final ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        firstname_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string lastname = 15;
    public static final int LASTNAME_FIELD_NUMBER = 15;
    /**
     * Same caching scheme as href_, presence bit 0x4000.
     */
    Object lastname_;
    public final boolean hasLastname() {
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    public final String getLastname() {
      Object ref = lastname_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        final ByteString bs = 
            (ByteString) ref;
        final String s = bs.toStringUtf8();
        if ((bs.isValidUtf8())) {
          lastname_ = s;
        }
        return s;
      }
    }
    public final ByteString getLastnameBytes() {
      Object ref = lastname_;
      if (ref instanceof String) {
        final ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        lastname_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional MachineListV2 machines = 16;
    public static final int MACHINES_FIELD_NUMBER = 16;
    /**
     * Never null once initFields has run: it holds the MachineListV2 default instance until field
     * 16 is read.
     */
    Accounts$MachineListV2 machines_;
    public final boolean hasMachines() {
      return ((bitField0_ & 0x00008000) == 0x00008000);
    }
    public final Accounts$MachineListV2 getMachines() {
      return machines_;
    }
    /**
     * Returns the same message object as getMachines, typed as its read-only interface.
     */
    public final Accounts$MachineListV2OrBuilder getMachinesOrBuilder() {
      return machines_;
    }
    
    /**
     * Assigns proto defaults without touching bitField0_, so every field still reads as absent
     * until a parse sets its bit.
     */
    private void initFields() {
      href_ = "";
      id_ = 0L;
      username_ = "";
      password_ = "";
      displayName_ = "";
      avatar_ = "";
      country_ = "";
      language_ = "";
      emailSecurityAlerts_ = false;
      emailProductUpdates_ = false;
      appId_ = BaseConsts$O2Applications.APP_NULL_OR_UNKNOWN;
      promotionalId_ = "";
      nortonAccountGuid_ = "";
      firstname_ = "";
      lastname_ = "";
      machines_ = Accounts$MachineListV2.getDefaultInstance();
    }
    /**
     * -1 means not yet computed, 0 means false and 1 means true. Caching is possible because field
     * values do not change after construction.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      final byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      // No fields of this message itself are checked here; only a present machine list can make it
      // uninitialized, and absent machines are never checked.
      if (hasMachines()) {
        if (!getMachines().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes the present fields in field-number order, then the unknown fields.
     */
    public final void writeTo(CodedOutputStream output)
                        throws IOException {
      // Computes and memoizes the sizes of this message and of machines_; writeMessage relies on
      // the nested size for the length prefix of field 16.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getHrefBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeUInt64(2, id_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getUsernameBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getPasswordBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getDisplayNameBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(6, getAvatarBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(7, getCountryBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(8, getLanguageBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBool(9, emailSecurityAlerts_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeBool(10, emailProductUpdates_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        // Only recognised enum values reach this branch; unrecognised numbers are emitted by the
        // unknown-field write at the end.
        output.writeEnum(11, appId_.getNumber());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeBytes(12, getPromotionalIdBytes());
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeBytes(13, getNortonAccountGuidBytes());
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeBytes(14, getFirstnameBytes());
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        output.writeBytes(15, getLastnameBytes());
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        output.writeMessage(16, machines_);
      }
      // Re-emits unrecognised tags, including unlisted app_id numbers, so they survive a round
      // trip.
      getUnknownFields().writeTo(output);
    }
    
    /**
     * -1 marks the size as not yet computed; the first call fixes the value for this instance.
     */
    private int memoizedSerializedSize = -1;
    public final int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      // Each present field adds its tag size plus its value size. For example, id = 5 adds 1 tag
      // byte and 1 varint byte, giving 2; href "ab" adds 1 tag byte, 1 length byte and 2 data
      // bytes, giving 4.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, getHrefBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeUInt64Size(2, id_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getUsernameBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getPasswordBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(5, getDisplayNameBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeBytesSize(6, getAvatarBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeBytesSize(7, getCountryBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeBytesSize(8, getLanguageBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeBoolSize(9, emailSecurityAlerts_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeBoolSize(10, emailProductUpdates_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += CodedOutputStream
          .computeEnumSize(11, appId_.getNumber());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += CodedOutputStream
          .computeBytesSize(12, getPromotionalIdBytes());
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += CodedOutputStream
          .computeBytesSize(13, getNortonAccountGuidBytes());
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += CodedOutputStream
          .computeBytesSize(14, getFirstnameBytes());
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        size += CodedOutputStream
          .computeBytesSize(15, getLastnameBytes());
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        size += CodedOutputStream
          .computeMessageSize(16, machines_);
      }
      // Unknown fields count toward the total, because writeTo writes them as well.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
      // Defers to the superclass, so Java serialization uses the library's replacement object
      // rather than these fields.
      return super.writeReplace();
    }
    
    /**
     * These overloads only choose an input type for PARSER; the registry variants pass the
     * registry on to nested message parsing.
     */
    public static Accounts$User parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Accounts$User parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Accounts$User parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Accounts$User parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Accounts$User parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static Accounts$User parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix before the message, so several messages written back to back
     * can be read one at a time from the same stream.
     */
    public static Accounts$User parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static Accounts$User parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Accounts$User parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static Accounts$User parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * Each call returns a new, empty builder.
     */
    public static Accounts$User$Builder newBuilder() { return Accounts$User$Builder.create(); }
    public final Accounts$User$Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from an empty builder and merges in every present field and the unknown fields of the
     * prototype.
     */
    public static Accounts$User$Builder newBuilder(Accounts$User prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * The returned builder is independent, so changing it leaves this message unchanged.
     */
    public final Accounts$User$Builder toBuilder() { return newBuilder(this); }
    
    @Override
	protected final Accounts$User$Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      Accounts$User$Builder builder = new Accounts$User$Builder(parent);
      return builder;
    }

	/**
	 * Returns the shared default instance, typed as MessageLite.
	 */
	public final MessageLite getDefaultInstanceForType_2() {
		return getDefaultInstanceForType();
	}

	/**
	 * Returns the same builder as newBuilderForType(), typed as MessageLite.Builder.
	 */
	public final MessageLite.Builder newBuilderForType_2() {
		return newBuilderForType();
	}

	/**
	 * Returns the same builder as toBuilder(), typed as MessageLite.Builder.
	 */
	public final MessageLite.Builder toBuilder_2() {
		return toBuilder();
	}
    
  }
