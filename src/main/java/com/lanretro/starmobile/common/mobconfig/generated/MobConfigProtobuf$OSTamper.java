/*
 * Holds a protocol-buffer message with two string fields, a single throttling percent (field 1)
 * and a repeated list of monitor directories (field 2), and moves it to and from the wire format.
 * Bytes enter through the static parseFrom and parseDelimitedFrom methods, which hand off to
 * PARSER, which reaches the stream constructor below; that constructor fills the fields, collects
 * unrecognised fields and freezes the list. On output, getSerializedSize computes and caches the
 * byte count, and writeTo emits field 1, then each directory, then the unknown fields. Both fields
 * keep raw bytes or decoded strings and convert lazily between them.
 */
package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.List;

public final class MobConfigProtobuf$OSTamper
    extends GeneratedMessage
    implements OSTamperOrBuilder {
  public static final int MONITOR_DIRS_FIELD_NUMBER = 2;
  public static final int THROTTLING_PERCENT_FIELD_NUMBER = 1;
  /**
   * The single parser that every static parse method delegates to.
   */
  public static Parser<MobConfigProtobuf$OSTamper> PARSER = new OSTamperParser();
  /**
   * Initialised before the static block further down, which fills its fields; the private
   * constructor alone leaves them unset.
   */
  private static final MobConfigProtobuf$OSTamper defaultInstance = new MobConfigProtobuf$OSTamper();

  @Override
  public final Parser<MobConfigProtobuf$OSTamper> getParserForType() {
    return MobConfigProtobuf$OSTamper.PARSER;
  }

  private MobConfigProtobuf$OSTamper() {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  // Reads throttling percent (tag 10) and monitor dirs (tag 18); other fields go to the unknown set
  MobConfigProtobuf$OSTamper(
               CodedInputStream paramCodedInputStream,
               ExtensionRegistryLite paramExtensionRegistryLite) {
    try {
      initFields();
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder localBuilder =  UnknownFieldSet.newBuilder();
      try {
        for (boolean bool = false; !bool;) {
          try {
            if (false) {
              throw (InvalidProtocolBufferException) null;
            }
            // A tag packs field number and wire type as (number << 3) | 2 for length-delimited
            // data, so 10 is field 1 and 18 is field 2; 0 means end of input.
            int tag = paramCodedInputStream.readTag();
            if (tag != 0) {
              if (tag == 10) {
                // Bit 0 records that field 1 was present, which drives hasThrottlingPercent and
                // the field-1 branches of size and write.
                this.bitField |= 1;
                this.throttlingPercent = paramCodedInputStream.readBytes();
                continue;
              }
              if (tag == 18) {
                // Bit 2 of the local mask marks that a fresh list was made, so the shared empty
                // list set by initFields is replaced on the first directory and never appended to.
                if ((mutable_bitField0_ & 2) != 2) {
                  this.monitorDirs = new LazyStringArrayList();
                  mutable_bitField0_ |= 2;
                }
                this.monitorDirs.add(paramCodedInputStream.readBytes());
                continue;
              }
              if (parseUnknownField(paramCodedInputStream, localBuilder, paramExtensionRegistryLite, tag)) {
                continue;
              }
            }
            // Reached on end of input (tag 0) or when parseUnknownField returns false, ending the
            // loop.
            bool = true;
            continue;
          } catch (InvalidProtocolBufferException localInvalidProtocolBufferException) {
            // Attaches this partly filled message to the error so callers can inspect what was
            // read before the failure.
            throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
          } catch (IOException localIOException) {
            throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
          }
        }
      } finally {
        // Runs on success and failure alike, so a partial message still gets a read-only list and
        // its unknown fields.
        if ((mutable_bitField0_ & 2) == 2) {
          this.monitorDirs = new UnmodifiableLazyStringList(this.monitorDirs);
        }
        this.unknownFields = localBuilder.build();
        makeExtensionsImmutable();
      }
    } catch (Throwable localThrowable) {
      // Lets the checked parse exception escape a constructor that declares no checked exceptions.
      throw rethrowUnchecked(localThrowable);
    }
  }

  // The extra byte parameter only distinguishes this package-visible entry point
  MobConfigProtobuf$OSTamper(
      CodedInputStream paramCodedInputStream,
      ExtensionRegistryLite paramExtensionRegistryLite,
      byte paramByte) {
    this(paramCodedInputStream, paramExtensionRegistryLite);
  }

  public final List<String> getMonitorDirsList() {
    return this.monitorDirs;
  }

  public final String getMonitorDirs(int paramInt) {
    return this.monitorDirs.get(paramInt);
  }

  @Override
  public final boolean isInitialized() {
    // -1 means not yet computed; this message has no required fields, so the answer is stored as 1
    // and is always true.
    byte b = this.memoizedIsInitialized;
    if (b != -1) {
      return b == 1;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  private MobConfigProtobuf$OSTamper(
      GeneratedMessage.Builder<?> paramBuilder) {
    super(paramBuilder);
    // The builder path keeps the builder's unknown fields instead of the empty set.
    this.unknownFields = paramBuilder.getUnknownFields();
  }

  // The extra byte parameter only distinguishes this package-visible entry point
  MobConfigProtobuf$OSTamper(
      GeneratedMessage.Builder paramBuilder, byte paramByte) {
    this(paramBuilder);
  }

  public static MobConfigProtobuf$OSTamper getDefaultInstance() {
    return defaultInstance;
  }

  public static OSTamperBuilder newBuilder() {
    return OSTamperBuilder.create();
  }

  public static MobConfigProtobuf$OSTamper parseDelimitedFrom(InputStream paramInputStream)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(paramInputStream);
  }

  public static MobConfigProtobuf$OSTamper parseDelimitedFrom(InputStream paramInputStream,
      ExtensionRegistryLite paramExtensionRegistryLite)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(paramInputStream, paramExtensionRegistryLite);
  }

  public static MobConfigProtobuf$OSTamper parseFrom(ByteString paramByteString)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(paramByteString);
  }

  public static MobConfigProtobuf$OSTamper parseFrom(ByteString paramByteString,
      ExtensionRegistryLite paramExtensionRegistryLite)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(paramByteString, paramExtensionRegistryLite);
  }

  public static MobConfigProtobuf$OSTamper parseFrom(CodedInputStream paramCodedInputStream)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(paramCodedInputStream);
  }

  public static MobConfigProtobuf$OSTamper parseFrom(CodedInputStream paramCodedInputStream,
      ExtensionRegistryLite paramExtensionRegistryLite)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(paramCodedInputStream, paramExtensionRegistryLite);
  }

  public static MobConfigProtobuf$OSTamper parseFrom(InputStream paramInputStream)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(paramInputStream);
  }

  public static MobConfigProtobuf$OSTamper parseFrom(InputStream paramInputStream,
      ExtensionRegistryLite paramExtensionRegistryLite)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(paramInputStream, paramExtensionRegistryLite);
  }

  public static MobConfigProtobuf$OSTamper parseFrom(byte[] paramArrayOfByte)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(paramArrayOfByte);
  }

  public static MobConfigProtobuf$OSTamper parseFrom(byte[] paramArrayOfByte,
      ExtensionRegistryLite paramExtensionRegistryLite)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(paramArrayOfByte, paramExtensionRegistryLite);
  }

  public final int getMonitorDirsCount() {
    return this.monitorDirs.size();
  }

  @Override
  public final OSTamperBuilder newBuilderForType() {
    return newBuilder();
  }

  @Override
  protected final OSTamperBuilder newBuilderForType(
      GeneratedMessage.BuilderParent paramBuilderParent) {
    return new OSTamperBuilder(paramBuilderParent, (byte) 0);
  }

  @Override
  protected final Object writeReplace()
      throws ObjectStreamException {
    return super.writeReplace();
  }

  /**
   * Gives the empty-string and shared-empty-list defaults; the stream constructor calls it before
   * reading and the static block applies it to the default instance.
   */
  private void initFields() {
    this.throttlingPercent = "";
    this.monitorDirs = LazyStringArrayList.EMPTY;
  }

  public final String getThrottlingPercent() {
    Object localObject = this.throttlingPercent;
    if ((localObject instanceof String)) {
      return (String)localObject;
    }
    // The field holds either a decoded String or the raw ByteString read off the wire.
    ByteString localByteString = (ByteString)localObject;
    String str = localByteString.toStringUtf8();
    // Only valid UTF-8 is cached as a String; otherwise the original bytes stay in place so they
    // re-serialize unchanged, and each call decodes again.
    if (localByteString.isValidUtf8()) {
      this.throttlingPercent = str;
    }
    return str;
  }

  public final boolean hasThrottlingPercent() {
    return (this.bitField & 0x1) == 1;
  }

  @Override
  public final MobConfigProtobuf$OSTamper getDefaultInstanceForType() {
    return defaultInstance;
  }

  public final ByteString getMonitorDirsBytes(int paramInt) {
    return this.monitorDirs.getByteString(paramInt);
  }

  static {
    defaultInstance.initFields();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return MobConfigProtobuf.osTamperDescriptor;
  }

  /**
   * Presence bits; bit 0 is field 1.
   */
  int bitField ;

  public static OSTamperBuilder newBuilder(
      MobConfigProtobuf$OSTamper paramOSTamper) {
    return newBuilder().mergeFrom(paramOSTamper);
  }

  @Override
  public final int getSerializedSize() {
    // -1 means not yet computed; later calls reuse the cached value.
    int i = this.memoizedSerializedSize;
    if (i != -1) {
      return i;
    }
    i = 0;
    if ((this.bitField & 0x1) == 1) {
      // Covers tag, length prefix and data: for "50" that is 1 + 1 + 2 = 4 bytes.
      i = 0 + CodedOutputStream.computeBytesSize(1, getThrottlingPercentBytes());
    }
    int j = 0;
    int k = 0;
    while (k < this.monitorDirs.size()) {
      j += CodedOutputStream.computeBytesSizeNoTag(this.monitorDirs
          .getByteString(k));
      k++;
    }
    // Adds one tag byte per directory, since field 2's tag fits in one byte; for ["/a", "/bc"], j
    // = (1+2) + (1+3) = 7, plus 2 tags gives 9.
    i = i + j + 1 * getMonitorDirsList().size();
    i += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = i;
    return i;
  }

  public final ByteString getThrottlingPercentBytes() {
    // Mirror of getThrottlingPercent: a cached String is encoded once and the ByteString replaces
    // it for later calls.
    Object localObject = this.throttlingPercent;
    if ((localObject instanceof String)) {
      ByteString localByteString =
          ByteString
              .copyFromUtf8((String)localObject);
      this.throttlingPercent = localByteString;
      return localByteString;
    }
    return (ByteString)localObject;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Set by every constructor shown: empty, read from the stream, or taken from a builder.
   */
  private final UnknownFieldSet unknownFields;
  /**
   * Either the shared empty list or, after parsing, a read-only wrapper around the list built from
   * the stream.
   */
  LazyStringList monitorDirs ;
  /**
   * String or ByteString, depending on which accessor last converted it.
   */
  Object throttlingPercent ;
  private byte memoizedIsInitialized = -1;

  @Override
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return MobConfigProtobuf.osTamperAccessorTable
        .ensureFieldAccessorsInitialized(MobConfigProtobuf$OSTamper.class,
            OSTamperBuilder.class);
  }

  /**
   * Generic cast trick: the declared type T is erased, so any Throwable, checked or not, is
   * rethrown as is.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable paramT) throws T {
    throw ((T) paramT);
  }

  @Override
  public final OSTamperBuilder toBuilder() {
    return newBuilder(this);
  }

  @Override
  public final void writeTo(CodedOutputStream paramCodedOutputStream)
      throws IOException {
    // Computes and caches the size before any bytes are written.
    getSerializedSize();
    // Field 1 is written only when bit 0 is set, matching the size calculation; directories follow
    // in list order, then unknown fields last.
    if ((this.bitField & 0x1) == 1) {
      paramCodedOutputStream.writeBytes(1, getThrottlingPercentBytes());
    }
    for (int i = 0; i < this.monitorDirs.size(); i++) {
      paramCodedOutputStream.writeBytes(2, this.monitorDirs
          .getByteString(i));
    }
    getUnknownFields().writeTo(paramCodedOutputStream);
  }

  /**
   * -1 means the size has not been computed yet.
   */
  private int memoizedSerializedSize = -1;
}
