/*
 * Holds a protocol buffer message with one enum field (field 1, which isInitialized requires) and
 * three optional nested messages (fields 2 to 4), and converts it to and from the wire format.
 * Parsing runs through PARSER, whose parsePartialFrom calls the stream constructor. That
 * constructor reads tags in a loop, fills the fields, sets a presence bit per field in bitField0_,
 * and keeps any unrecognised data in unknownFields. writeTo and getSerializedSize check the same
 * bits in field order, the static parseFrom helpers all delegate to PARSER, and the shared default
 * instance is built once in the static block.
 */
package com.lanretro.starmobile.protobuf;

public final class PartnerService$SecurityRating extends
      com.google.protobuf.GeneratedMessage
      implements PartnerService$SecurityRatingOrBuilder {
    // Use PartnerService$SecurityRating.newBuilder() to construct.
    PartnerService$SecurityRating(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      // Copies the builder's unknown fields into the message so that data the builder did not
      // recognise is written back out by writeTo.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Called only from the static block; it skips initFields, so the static block must call
     * initFields right after or the field values stay null.
     */
    private PartnerService$SecurityRating(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    /**
     * bitField0_ stays 0 on this instance, so every has method returns false on it and each getter
     * returns the value set by initFields.
     */
    private static final PartnerService$SecurityRating defaultInstance;
    public static PartnerService$SecurityRating getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public final PartnerService$SecurityRating getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * initFields runs first so that a field missing from the input reads as its default; tags are
     * then handled until tag 0 (end of input) or until parseUnknownField returns false.
     */
    private PartnerService$SecurityRating(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag packs the field number and wire type as number << 3 | type: field 1 as a varint
          // is 1<<3|0 = 8, and field 2 as length-delimited is 2<<3|2 = 18, which is how the case
          // labels below are formed.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Copies the unrecognised field into unknownFields; a false return, as for an
              // end-group tag, ends the loop.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              int rawValue = input.readEnum();
              PartnerService$SecurityRating$ScoreRating value = PartnerService$SecurityRating$ScoreRating.valueOf(rawValue);
              // A raw number with no matching constant is kept as varint field 1 in unknownFields
              // rather than dropped; bit 0x1 stays clear, so hasScoreRating is false and
              // isInitialized fails for that message.
              if (value == null) {
                unknownFields.mergeVarintField(1, rawValue);
              } else {
                bitField0_ |= 0x00000001;
                scoreRating_ = value;
              }
              break;
            }
            case 18: {
              // If field 2 appears more than once, the later copy is merged into the earlier one
              // rather than replacing it: the earlier value becomes a builder, the new message is
              // merged over it, and buildPartial avoids throwing on a missing required field
              // mid-parse.
              PartnerService$SignerContext$Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = signerContext_.toBuilder();
              }
              signerContext_ = input.readMessage(PartnerService$SignerContext.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(signerContext_);
                signerContext_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            case 26: {
              // Same repeat-merge handling as field 2, tracked by bit 0x4.
              PartnerService$AppContext$Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) == 0x00000004)) {
                subBuilder = appContext_.toBuilder();
              }
              appContext_ = input.readMessage(PartnerService$AppContext.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(appContext_);
                appContext_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            case 34: {
              // Same repeat-merge handling as field 2, tracked by bit 0x8.
              PartnerService$ApkContext$Builder subBuilder = null;
              if (((bitField0_ & 0x00000008) == 0x00000008)) {
                subBuilder = apkContext_.toBuilder();
              }
              apkContext_ = input.readMessage(PartnerService$ApkContext.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(apkContext_);
                apkContext_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000008;
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaches the partly parsed message to the exception so a caller can see what was read
        // before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other I/O failure is wrapped as a protocol buffer exception that carries the partial
        // message.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on both success and failure, so even the unfinished message attached to an
        // exception has its unknown fields set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return PartnerService.internal_static_partnerservice_SecurityRating_descriptor;
    }

    @Override
    protected final FieldAccessorTable
        internalGetFieldAccessorTable() {
      // The reflection accessor table is filled on first use and shared by all instances
      // afterwards.
      return PartnerService.internal_static_partnerservice_SecurityRating_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PartnerService$SecurityRating.class, PartnerService$SecurityRating$Builder.class);
    }

    /**
     * parsePartialFrom does not check required fields; AbstractParser's parseFrom methods run that
     * check after it returns and throw if field 1 is missing.
     */
    public static com.google.protobuf.Parser<PartnerService$SecurityRating> PARSER =
        new com.google.protobuf.AbstractParser<PartnerService$SecurityRating>() {
      @Override
      public PartnerService$SecurityRating parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new PartnerService$SecurityRating(input, extensionRegistry);
      }
    };

    @Override
    public final com.google.protobuf.Parser<PartnerService$SecurityRating> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 score rating, 0x2 signer context, 0x4 app context, 0x8 apk context; the
     * has methods, writeTo and getSerializedSize all read them.
     */
    int bitField0_;
    public static final int SCORE_RATING_FIELD_NUMBER = 1;
    PartnerService$SecurityRating$ScoreRating scoreRating_;
    @Override
    public final boolean hasScoreRating() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @Override
    public final PartnerService$SecurityRating$ScoreRating getScoreRating() {
      // On a parsed message or the default instance this returns HIGH_BAD when the field is
      // absent, because initFields sets that value first.
      return scoreRating_;
    }

    public static final int SIGNER_CONTEXT_FIELD_NUMBER = 2;
    PartnerService$SignerContext signerContext_;
    @Override
    public final boolean hasSignerContext() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    @Override
    public final PartnerService$SignerContext getSignerContext() {
      // When field 2 is absent on a parsed message, this returns the SignerContext default
      // instance rather than null.
      return signerContext_;
    }
    @Override
    public final PartnerService$SignerContextOrBuilder getSignerContextOrBuilder() {
      return signerContext_;
    }

    public static final int APP_CONTEXT_FIELD_NUMBER = 3;
    PartnerService$AppContext appContext_;
    @Override
    public final boolean hasAppContext() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    @Override
    public final PartnerService$AppContext getAppContext() {
      return appContext_;
    }
    @Override
    public final PartnerService$AppContextOrBuilder getAppContextOrBuilder() {
      return appContext_;
    }

    public static final int APK_CONTEXT_FIELD_NUMBER = 4;
    PartnerService$ApkContext apkContext_;
    @Override
    public final boolean hasApkContext() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    @Override
    public final PartnerService$ApkContext getApkContext() {
      return apkContext_;
    }
    @Override
    public final PartnerService$ApkContextOrBuilder getApkContextOrBuilder() {
      return apkContext_;
    }

    /**
     * Sets the default value of every field without touching bitField0_, so defaults never count
     * as present.
     */
    private void initFields() {
      scoreRating_ = PartnerService$SecurityRating$ScoreRating.HIGH_BAD;
      signerContext_ = PartnerService$SignerContext.getDefaultInstance();
      appContext_ = PartnerService$AppContext.getDefaultInstance();
      apkContext_ = PartnerService$ApkContext.getDefaultInstance();
    }
    /**
     * Cache for isInitialized: -1 means not yet checked, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // Field 1 is required; without it the message is never initialized, whatever the other
      // fields hold.
      if (!hasScoreRating()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // A nested message is checked only when present, and its own required fields must be set
      // too.
      if (hasSignerContext()) {
        if (!getSignerContext().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasAppContext()) {
        if (!getAppContext().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasApkContext()) {
        if (!getApkContext().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Computes and caches the sizes first, since writeMessage writes each nested message's
      // length prefix from that message's getSerializedSize.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, scoreRating_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, signerContext_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, appContext_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeMessage(4, apkContext_);
      }
      // Unknown fields are written after the known ones, so data kept from parsing is passed on
      // unchanged.
      getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed; after the first call the cached total is returned as is.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public final int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // The size is one tag byte plus the varint of the number, so an enum number below 128
        // takes 2 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(1, scoreRating_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // Counts the tag, the varint length prefix and the nested message's own serialized size.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, signerContext_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, appContext_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, apkContext_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected final java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      // Delegates to GeneratedMessage, which replaces the object with a serialized form for Java
      // serialization.
      return super.writeReplace();
    }

    public static PartnerService$SecurityRating parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PartnerService$SecurityRating parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PartnerService$SecurityRating parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PartnerService$SecurityRating parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PartnerService$SecurityRating parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static PartnerService$SecurityRating parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix before the message, so several messages can be read in turn
     * from one stream.
     */
    public static PartnerService$SecurityRating parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static PartnerService$SecurityRating parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static PartnerService$SecurityRating parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static PartnerService$SecurityRating parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PartnerService$SecurityRating$Builder newBuilder() { return PartnerService$SecurityRating$Builder.create(); }
    @Override
    public final PartnerService$SecurityRating$Builder newBuilderForType() { return newBuilder(); }
    public static PartnerService$SecurityRating$Builder newBuilder(PartnerService$SecurityRating prototype) {
      // Copies the prototype's fields into a fresh builder through mergeFrom.
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * The returned builder starts as a copy of this message, so changing it leaves this message as
     * it is.
     */
    @Override
    public final PartnerService$SecurityRating$Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected final PartnerService$SecurityRating$Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      PartnerService$SecurityRating$Builder builder = new PartnerService$SecurityRating$Builder();
      return builder;
    }

    static {
      // Builds the shared default instance once when the class loads, using the no-init
      // constructor followed by initFields.
      defaultInstance = new PartnerService$SecurityRating(true);
      defaultInstance.initFields();
    }
}
