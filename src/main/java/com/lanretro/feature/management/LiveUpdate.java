/*
 * Defines one protocol buffer message type holding three optional strings and two optional 64-bit
 * integers, along with its builder and the static descriptor wiring that the protobuf library uses
 * for reflection. A Builder owns a single mutable message instance: setters write its fields and
 * has-flags directly, and build hands that instance out and drops the builder's reference. Every
 * parseFrom overload creates a builder, runs the tag-reading merge loop, and builds the result.
 * The outer class's static block builds the file descriptor and fills the two static fields that
 * getDescriptor and internalGetFieldAccessorTable read, so those lookups depend on that class
 * having been initialized.
 */
package com.lanretro.feature.management;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class LiveUpdate {

  /**
   * Private so the outer class, which holds only static members, is never instantiated.
   */
  private LiveUpdate() {
  }

  /**
   * The body is empty; calling it forces the JVM to run this class's static initializer, so the
   * descriptors exist before the message's code reads them.
   */
  public static void internalForceInit() {
  }

  public static void registerAllExtensions(ExtensionRegistry registry) {
  }

  /**
   * Each field keeps a has-flag beside its value, and a field counts as present only when its flag
   * is set. A value equal to the initial one but set explicitly is therefore still written out.
   */
  public static final class LiveUpdateComponent extends GeneratedMessage {
    // Use LiveUpdateComponent.newBuilder() to construct.
    LiveUpdateComponent() {
      // initFields does nothing, so a new message keeps the declared initial values and has every
      // has-flag false.
      initFields();
    }
    /**
     * Used only for the default instance; the boolean is ignored, and field initializers still
     * run, so the default instance starts with the same values as a new message.
     */
    private LiveUpdateComponent(boolean noInit) {}

    /**
     * Assigned in the static block of this class and shared by every caller; Builder.mergeFrom
     * also compares against it by identity.
     */
    private static final LiveUpdateComponent defaultInstance;
    public static LiveUpdateComponent getDefaultInstance() {
      return defaultInstance;
    }

    public LiveUpdateComponent getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Reads a static field of the outer class that is set only inside that class's static block.
     */
    public static final Descriptor getDescriptor() {
      return LiveUpdate.internal_static_com_lanretro_state_liveupdate_messages_LiveUpdateComponent_descriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
      return LiveUpdate.internal_static_com_lanretro_state_liveupdate_messages_LiveUpdateComponent_fieldAccessorTable;
    }

    // optional string ProductId = 1;
    public static final int PRODUCTID_FIELD_NUMBER = 1;
    /**
     * Set by the builder's setter or by parsing; while false, writeTo and getSerializedSize skip
     * the field.
     */
    boolean hasProductId;
    String productId_ = "";
    public boolean hasProductId() { return hasProductId; }
    /**
     * Returns the initial value when unset, so use hasProductId to tell an absent field from one
     * explicitly set to that value.
     */
    public String getProductId() { return productId_; }

    // optional string Language = 2;
    public static final int LANGUAGE_FIELD_NUMBER = 2;
    boolean hasLanguage;
    String language_ = "";
    public boolean hasLanguage() { return hasLanguage; }
    public String getLanguage() { return language_; }

    // optional string Version = 3;
    public static final int VERSION_FIELD_NUMBER = 3;
    boolean hasVersion;
    String version_ = "";
    public boolean hasVersion() { return hasVersion; }
    public String getVersion() { return version_; }

    // optional int64 SequenceNo = 4;
    public static final int SEQUENCENO_FIELD_NUMBER = 4;
    boolean hasSequenceNo;
    long sequenceNo_ = 0L;
    public boolean hasSequenceNo() { return hasSequenceNo; }
    public long getSequenceNo() { return sequenceNo_; }

    // optional int64 UpdateTime = 5;
    public static final int UPDATETIME_FIELD_NUMBER = 5;
    boolean hasUpdateTime;
    long updateTime_ = 0L;
    public boolean hasUpdateTime() { return hasUpdateTime; }
    public long getUpdateTime() { return updateTime_; }

    private void initFields() {
    }
    /**
     * No field is required, so every instance counts as initialized and neither build nor
     * buildParsed fails on missing fields.
     */
    public final boolean isInitialized() {
      return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
      // Fills memoizedSerializedSize before writing; the return value itself is not used here.
      getSerializedSize();
      // Fields are written in field-number order and only when their has-flag is set; an unset
      // field costs no bytes.
      if (hasProductId()) {
        output.writeString(1, getProductId());
      }
      if (hasLanguage()) {
        output.writeString(2, getLanguage());
      }
      if (hasVersion()) {
        output.writeString(3, getVersion());
      }
      if (hasSequenceNo()) {
        output.writeInt64(4, getSequenceNo());
      }
      if (hasUpdateTime()) {
        output.writeInt64(5, getUpdateTime());
      }
      // Unknown fields kept from parsing are written after the known ones, so field numbers this
      // message does not define survive a parse-and-write round trip.
      getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed; a real size is never negative, so an empty message caches 0 and
     * is not recomputed.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Computed once and never invalidated, which is correct only because the builder stops
     * changing the instance once it hands it out.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (hasProductId()) {
        // For example, a ProductId of "ab" costs one tag byte, one length byte and two data bytes,
        // four bytes in all.
        size += CodedOutputStream.computeStringSize(1, getProductId());
      }
      if (hasLanguage()) {
        size += CodedOutputStream.computeStringSize(2, getLanguage());
      }
      if (hasVersion()) {
        size += CodedOutputStream.computeStringSize(3, getVersion());
      }
      if (hasSequenceNo()) {
        // Int64 uses plain varints, so a SequenceNo of 300 takes one tag byte plus two value
        // bytes, while any negative value takes ten value bytes.
        size += CodedOutputStream.computeInt64Size(4, getSequenceNo());
      }
      if (hasUpdateTime()) {
        size += CodedOutputStream.computeInt64Size(5, getUpdateTime());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Every parseFrom overload has this shape: a fresh builder merges the input and buildParsed
     * returns the message. Format and I/O errors propagate from mergeFrom.
     */
    public static LiveUpdateComponent parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static LiveUpdateComponent parseFrom(ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static LiveUpdateComponent parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static LiveUpdateComponent parseFrom(byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static LiveUpdateComponent parseFrom(InputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static LiveUpdateComponent parseFrom(InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Reads a varint length prefix and then that many bytes. It returns null instead of a message
     * when the stream is already at its end before the prefix.
     */
    public static LiveUpdateComponent parseDelimitedFrom(InputStream input)
        throws IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static LiveUpdateComponent parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static LiveUpdateComponent parseFrom(CodedInputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static LiveUpdateComponent parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    @Override
    protected Builder newBuilderForType(BuilderParent parent) { return newBuilder(); }
    /**
     * Copies every set field and the unknown fields of prototype into a fresh builder; the
     * prototype itself is not changed.
     */
    public static Builder newBuilder(LiveUpdateComponent prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder
        extends GeneratedMessage.Builder<Builder> {

      /**
       * The one message instance this builder fills in place. It becomes null after build or
       * buildPartial; after that, clear and the build methods throw IllegalStateException, and
       * setters must not be called.
       */
      private LiveUpdateComponent result;

      // Construct using create().
      private Builder() {
      }

      static Builder create() {
        Builder builder = new Builder();
        // Uses the normal constructor, so the builder starts with every has-flag false.
        builder.result = new LiveUpdateComponent();
        return builder;
      }

      protected LiveUpdateComponent internalGetResult() {
        return result;
      }

      @Override
      protected FieldAccessorTable internalGetFieldAccessorTable() {
        return LiveUpdate.internal_static_com_lanretro_state_liveupdate_messages_LiveUpdateComponent_fieldAccessorTable;
      }

      @Override
      public Builder clear() {
        if (result == null) {
          throw new IllegalStateException(
            "Cannot call clear() after build().");
        }
        // Replaces the unbuilt instance with a fresh one instead of resetting each field and flag.
        result = new LiveUpdateComponent();
        return this;
      }

      @Override
      public Builder clone() {
        // Copies through mergeFrom, so the clone owns its own message instance and later changes
        // to either builder do not reach the other.
        return create().mergeFrom(result);
      }

      @Override
      public Descriptor getDescriptorForType() {
        return LiveUpdateComponent.getDescriptor();
      }

      @Override
      public LiveUpdateComponent getDefaultInstanceForType() {
        return LiveUpdateComponent.getDefaultInstance();
      }

      @Override
      public boolean isInitialized() {
        return result.isInitialized();
      }
      @Override
      public LiveUpdateComponent build() {
        // The null check sends a used builder straight to buildPartial, which throws
        // IllegalStateException rather than letting isInitialized dereference null.
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }

      final LiveUpdateComponent buildParsed()
          throws InvalidProtocolBufferException {
        // Called by the parse methods; since isInitialized always returns true, this check never
        // fires for this message.
        if (!isInitialized()) {
          throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }

      @Override
      public LiveUpdateComponent buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        // Hands over the instance itself, not a copy; nulling result stops this builder from
        // changing a message that callers now hold.
        LiveUpdateComponent returnMe = result;
        result = null;
        return returnMe;
      }

      @Override
      public Builder mergeFrom(Message other) {
        // Messages of any other type go to the base class's descriptor-driven merge.
        if (other instanceof LiveUpdateComponent) {
          return mergeFrom((LiveUpdateComponent)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(LiveUpdateComponent other) {
        // The default instance has no field set, so merging it would change nothing, and the
        // identity check skips the work.
        if (other == LiveUpdateComponent.getDefaultInstance()) return this;
        // Only set fields are copied, and each one overwrites this builder's value. For example,
        // merging a message with only Version "2" into one with ProductId "x" and Version "1"
        // leaves ProductId "x" and Version "2".
        if (other.hasProductId()) {
          setProductId(other.getProductId());
        }
        if (other.hasLanguage()) {
          setLanguage(other.getLanguage());
        }
        if (other.hasVersion()) {
          setVersion(other.getVersion());
        }
        if (other.hasSequenceNo()) {
          setSequenceNo(other.getSequenceNo());
        }
        if (other.hasUpdateTime()) {
          setUpdateTime(other.getUpdateTime());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Starts from the unknown fields already held, so parsing adds to them instead of
        // replacing them.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          // Each tag is the field number shifted left three bits, plus the wire type.
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at the end of the input, which ends the loop normally.
            case 0:
              this.setUnknownFields(unknownFields.build());
              return this;
            // Unrecognized tags are kept as unknown fields, including a known field number sent
            // with another wire type, such as 34 for field 4 as length-delimited. A false return
            // means an end-group tag closed this message.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                return this;
              }
              break;
            }
            // 10 is field 1 with wire type 2, length-delimited: 1 << 3 | 2. A repeated occurrence
            // overwrites the earlier value, so the last one read wins.
            case 10: {
              setProductId(input.readString());
              break;
            }
            case 18: {
              setLanguage(input.readString());
              break;
            }
            case 26: {
              setVersion(input.readString());
              break;
            }
            // 32 is field 4 with wire type 0, a varint: 4 << 3 | 0. Tag 40 is field 5 in the same
            // way.
            case 32: {
              setSequenceNo(input.readInt64());
              break;
            }
            case 40: {
              setUpdateTime(input.readInt64());
              break;
            }
          }
        }
      }


      public boolean hasProductId() {
        return result.hasProductId();
      }
      public String getProductId() {
        return result.getProductId();
      }
      /**
       * Null is rejected before any state changes, so writeTo and getSerializedSize never meet a
       * null string.
       */
      public Builder setProductId(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasProductId = true;
        result.productId_ = value;
        return this;
      }
      /**
       * Resets to the default instance's value, so the field reads the same as on a freshly
       * created message.
       */
      public Builder clearProductId() {
        result.hasProductId = false;
        result.productId_ = LiveUpdateComponent.getDefaultInstance().getProductId();
        return this;
      }

      public boolean hasLanguage() {
        return result.hasLanguage();
      }
      public String getLanguage() {
        return result.getLanguage();
      }
      public Builder setLanguage(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasLanguage = true;
        result.language_ = value;
        return this;
      }
      public Builder clearLanguage() {
        result.hasLanguage = false;
        result.language_ = LiveUpdateComponent.getDefaultInstance().getLanguage();
        return this;
      }

      public boolean hasVersion() {
        return result.hasVersion();
      }
      public String getVersion() {
        return result.getVersion();
      }
      public Builder setVersion(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasVersion = true;
        result.version_ = value;
        return this;
      }
      public Builder clearVersion() {
        result.hasVersion = false;
        result.version_ = LiveUpdateComponent.getDefaultInstance().getVersion();
        return this;
      }

      public boolean hasSequenceNo() {
        return result.hasSequenceNo();
      }
      public long getSequenceNo() {
        return result.getSequenceNo();
      }
      /**
       * Any long is accepted, negatives included; those encode as ten value bytes.
       */
      public Builder setSequenceNo(long value) {
        result.hasSequenceNo = true;
        result.sequenceNo_ = value;
        return this;
      }
      public Builder clearSequenceNo() {
        result.hasSequenceNo = false;
        result.sequenceNo_ = 0L;
        return this;
      }

      public boolean hasUpdateTime() {
        return result.hasUpdateTime();
      }
      public long getUpdateTime() {
        return result.getUpdateTime();
      }
      public Builder setUpdateTime(long value) {
        result.hasUpdateTime = true;
        result.updateTime_ = value;
        return this;
      }
      public Builder clearUpdateTime() {
        result.hasUpdateTime = false;
        result.updateTime_ = 0L;
        return this;
      }

    }

    static {
      // Built with the no-init constructor; the call after it makes sure the outer class's static
      // block, which builds the descriptors, has run.
      defaultInstance = new LiveUpdateComponent(true);
      LiveUpdate.internalForceInit();
      defaultInstance.initFields();
    }
  }

  /**
   * Set by the assigner callback during the static block below, not by an initializer.
   */
  static FileDescriptor descriptor;

  static {
    // Serialized descriptor data split across string literals; the library parses it, and this
    // code never reads it directly.
    String[] descriptorData = {
      "\n\020LiveUpdate.proto\022&com.lanretro.state.liv" +
      "eupdate.messages\"s\n\023LiveUpdateComponent\022" +
      "\021\n\tProductId\030\001 \001(\t\022\020\n\010Language\030\002 \001(\t\022\017\n\007" +
      "Version\030\003 \001(\t\022\022\n\nSequenceNo\030\004 \001(\003\022\022\n\nUpd" +
      "ateTime\030\005 \001(\003",    };
    // Parses the data with no dependency files, then passes the resulting root to the assigner so
    // the static fields can be filled in.
    FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new FileDescriptor[] {
        }, new InternalDescriptorAssigner() {
          @Override
          public ExtensionRegistry assignDescriptors(FileDescriptor root) {
            // Must come first, because the next statement reads it back through getDescriptor.
            descriptor = root;
            // Takes the first message type declared in the file.
            internal_static_com_lanretro_state_liveupdate_messages_LiveUpdateComponent_descriptor =
              getDescriptor().getMessageTypes().get(0);
            // The names must match the accessor suffixes, because the table looks up methods such
            // as getProductId and setProductId by name in the message and builder classes.
            internal_static_com_lanretro_state_liveupdate_messages_LiveUpdateComponent_fieldAccessorTable = new
              FieldAccessorTable(
                internal_static_com_lanretro_state_liveupdate_messages_LiveUpdateComponent_descriptor,
                new String[] { "ProductId", "Language", "Version", "SequenceNo", "UpdateTime", },
                LiveUpdateComponent.class,
                LiveUpdateComponent.Builder.class);
            // No extension registry is returned, since no extensions are defined here.
            return null;
          }
        });
  }

  public static FileDescriptor getDescriptor() {
    return descriptor;
  }

  /**
   * Must stay without an initializer: one here would run after the static block above and
   * overwrite the descriptor it assigned.
   */
  static Descriptor internal_static_com_lanretro_state_liveupdate_messages_LiveUpdateComponent_descriptor;
  static FieldAccessorTable internal_static_com_lanretro_state_liveupdate_messages_LiveUpdateComponent_fieldAccessorTable;
}
