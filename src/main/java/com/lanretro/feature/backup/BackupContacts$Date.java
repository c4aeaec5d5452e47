/*
 * Holds one record of three optional fields, a text label, a 32-bit integer date and a text date,
 * and converts it to and from the protocol buffer wire format. The stream constructor is reached
 * through PARSER and every static parseFrom and parseDelimitedFrom overload. It fills the fields
 * and sets one presence bit per field read in bitField0_. writeTo and getSerializedSize then emit
 * only the fields whose bits are set, followed by any unknown fields kept from parsing. Each text
 * field holds either a String or a ByteString, and each accessor swaps in the form it produces, so
 * the stored object changes type as it is read.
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

public final class BackupContacts$Date extends GeneratedMessage implements BackupContacts$DateOrBuilder {
    private static final BackupContacts$Date defaultInstance;
    /**
     * Fields whose tags this class does not handle; writeTo emits them again, so their bytes
     * survive a parse-and-write round trip.
     */
    private final UnknownFieldSet unknownFields;

    BackupContacts$Date(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only by the static initializer to build the default instance; it sets no field values,
     * so initFields must run afterwards.
     */
    private BackupContacts$Date(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static BackupContacts$Date getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public final BackupContacts$Date getDefaultInstanceForType() {
      return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    private BackupContacts$Date(CodedInputStream input, ExtensionRegistryLite extensionRegistry)throws InvalidProtocolBufferException {
      // Starts from the defaults so a field absent from the input reads as "" or 0 while its
      // presence bit stays clear.
      initFields();
      UnknownFieldSet.Builder unknownFields =UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag packs the field number and wire type as number << 3 | type; readTag returns 0 at
          // the end of input, which ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unrecognised tags are stored in the unknown-field builder; a false return, as on
              // an end-group tag, stops parsing.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1 with wire type 2 (length-delimited): 1 << 3 | 2 = 10. The raw
            // bytes are kept and decoded to a String only when getLabel first runs.
            case 10: {
              bitField0_ |= 0x00000001;
              label_ = input.readBytes();
              break;
            }
            // Tag 16 is field 2 as a varint: 2 << 3 | 0 = 16. A repeated tag overwrites the
            // earlier value, so the last occurrence wins.
            case 16: {
              bitField0_ |= 0x00000002;
              date_ = input.readInt32();
              break;
            }
            // Tag 26 is field 3, length-delimited: 3 << 3 | 2 = 26.
            case 26: {
              bitField0_ |= 0x00000004;
              datestring_ = input.readBytes();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message to the exception so a caller can see what was read
        // before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O failures are rewrapped so callers only ever receive
        // InvalidProtocolBufferException.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and failure alike, so the unknown fields read so far are stored even
        // when parsing aborts.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return BackupContacts.internal_static_com_lanretro_nms_backup_Date_descriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return BackupContacts.internal_static_com_lanretro_nms_backup_Date_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              BackupContacts$Date.class, BackupContacts$Date$Builder.class);
    }

    /**
     * parsePartialFrom runs the stream constructor; the static parse methods below all delegate to
     * this parser.
     */
    public static Parser<BackupContacts$Date> PARSER =
        new AbstractParser<BackupContacts$Date>() {
      @Override
      public BackupContacts$Date parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new BackupContacts$Date(input, extensionRegistry);
      }
    };

    @Override
    public final Parser<BackupContacts$Date> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 label, 0x2 date, 0x4 datestring. A field counts as present whenever its
     * tag was read, even if its value equals the default. For example, an explicit date of 0 gives
     * hasDate true and is written back out.
     */
    int bitField0_;
    public static final int LABEL_FIELD_NUMBER = 1;
    Object label_;

    @Override
    public final boolean hasLabel() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public final String getLabel() {
      // Decodes a stored ByteString as UTF-8 and caches the String only when the bytes are valid.
      // Invalid bytes are decoded again on every call, so getLabelBytes still returns the exact
      // original bytes.
      Object ref = label_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          label_ = s;
        }
        return s;
      }
    }

    @Override
    public final ByteString
        getLabelBytes() {
      // Encodes a stored String once and keeps the resulting ByteString, so label_ holds whichever
      // form the last accessor produced.
      Object ref = label_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        label_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int DATE_FIELD_NUMBER = 2;
    int date_;

    @Override
    public final boolean hasDate() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    @Override
    public final int getDate() {
      return date_;
    }

    public static final int DATESTRING_FIELD_NUMBER = 3;
    Object datestring_;

    @Override
    public final boolean hasDatestring() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    @Override
    public final String getDatestring() {
      // Same rule as getLabel: a ByteString is replaced by its String only if it is valid UTF-8.
      Object ref = datestring_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          datestring_ = s;
        }
        return s;
      }
    }

    @Override
    public final ByteString
        getDatestringBytes() {
      // Caches the UTF-8 encoding in datestring_, which getSerializedSize and writeTo both rely
      // on.
      Object ref = datestring_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        datestring_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Shared by the stream constructor and the default instance; bitField0_ is left alone, so
     * every has method stays false here.
     */
    private void initFields() {
      label_ = "";
      date_ = 0;
      datestring_ = "";
    }
    /**
     * -1 means not yet computed, 1 means true, 0 means false.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // No field is required, so the result is always true and is cached at once.
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
                        throws IOException {
      // Computing the size first also makes getLabelBytes and getDatestringBytes store
      // ByteStrings, so the writes below reuse those bytes instead of encoding again.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getLabelBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, date_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getDatestringBytes());
      }
      // Unknown fields go last, after the known fields in field-number order.
      getUnknownFields().writeTo(output);
    }

    /**
     * -1 marks the size as not yet computed; once it is set, it is returned without recounting.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public final int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Each present field costs its tag plus its payload. For example, the label "Home" takes 1
      // tag byte + 1 length byte + 4 data bytes = 6 bytes.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, getLabelBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // A date of 5 takes 2 bytes, but any negative date takes 1 + 10 bytes, because int32
        // values are sign-extended into a 10-byte varint.
        size += CodedOutputStream
          .computeInt32Size(2, date_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getDatestringBytes());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static BackupContacts$Date parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static BackupContacts$Date parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BackupContacts$Date parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static BackupContacts$Date parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BackupContacts$Date parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static BackupContacts$Date parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static BackupContacts$Date parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static BackupContacts$Date parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static BackupContacts$Date parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static BackupContacts$Date parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static BackupContacts$Date$Builder newBuilder() { return BackupContacts$Date$Builder.create(); }
    @Override
    public final BackupContacts$Date$Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts an empty builder and merges the prototype into it, so the builder begins with the
     * prototype's values.
     */
    public static BackupContacts$Date$Builder newBuilder(BackupContacts$Date prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public final BackupContacts$Date$Builder toBuilder() { return newBuilder(this); }

    @Override
    protected final BackupContacts$Date$Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      BackupContacts$Date$Builder builder = new BackupContacts$Date$Builder(parent);
      return builder;
    }

    static {
      // getDefaultInstance and getDefaultInstanceForType both return this shared instance with "",
      // 0, "" and no presence bits.
      defaultInstance = new BackupContacts$Date(true);
      defaultInstance.initFields();
    }
  }
