/*
 * Holds a two-field protobuf-lite message: a raw byte string (field 1, name_) and an unsigned
 * 32-bit number (field 2, version_). The stream constructor fills the fields and sets one bit in
 * presenceBits for each field it sees. writeTo and getSerializedSize then emit only the flagged
 * fields, in field-number order. The shared default instance has empty values and no bits set, so
 * it serializes to zero bytes.
 */
package com.lanretro.starmobile.ahoy;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class AppEntry extends GeneratedMessageLite
        implements TokenResponseOrBuilder {
  private AppEntry(GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  // Package-visible entry point for the builder class.
  AppEntry(GeneratedMessageLite.Builder builder, byte ignored) {
    // The byte parameter is never read; it only gives this constructor a signature distinct from
    // the private one it forwards to.
    this(builder);
  }
  private AppEntry() {}

  private AppEntry(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Reads tags until end of input (tag 0) or until parseUnknownField reports an end-group. Each
    // tag packs field number and wire type: 10 is field 1 length-delimited (1<<3|2) and 16 is
    // field 2 varint (2<<3|0).
    initFields();
    boolean done = false;
    try {
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            presenceBits |= 0x00000001;
            name_ = input.readBytes();
            break;
          }
          case 16: {
            presenceBits |= 0x00000002;
            version_ = input.readUInt32();
            break;
          }
          default: {
            // Unrecognised fields are skipped by copying them into a throwaway stream, so they are
            // not kept and do not reappear when the message is written again.
            if (!parseUnknownField(input, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partially filled message is attached so a caller can see what was read before the
      // failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      makeExtensionsImmutable();
    }
  }
  // Package-visible entry point for the parser class.
  AppEntry(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      byte ignored)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }
  
  private static final AppEntry defaultInstance;
  public static AppEntry getDefaultInstance() {
    return defaultInstance;
  }
  
  @Override
  public final MessageLite getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  /**
   * Bit 0x1 marks name_ and bit 0x2 marks version_. A field read with its default value still
   * counts as present and is written back out.
   */
  int presenceBits;
  ByteString name_;
  
  int version_;
  
  private void initFields() {
    this.name_ = ByteString.EMPTY;
    this.version_ = 0;
  }
  private byte memoizedIsInitialized = -1;
  
  @Override
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  /**
   * -1 means not yet computed. The first getSerializedSize call caches the total and later calls
   * return it without rechecking fields, so fields must not change after that call.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public final void writeTo(final CodedOutputStream output)
                      throws IOException {
    // Called first so the size is cached before any bytes are written.
    getSerializedSize();
    if (((presenceBits & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, name_);
    }
    if (((presenceBits & 0x00000002) == 0x00000002)) {
      output.writeUInt32(2, version_);
    }
  }
  
  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((presenceBits & 0x00000001) == 0x00000001)) {
      // Example: a 5-byte name costs 1 tag byte, 1 length byte and 5 data bytes, 7 in all.
      size += CodedOutputStream
        .computeBytesSize(1, name_);
    }
    if (((presenceBits & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeUInt32Size(2, version_);
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  public static Parser<AppEntry> parser = new TokenResponseParser();
  
  @Override
  public final Parser<AppEntry> getParserForType() {
    return parser;
  }
  
  public static TokenResponseBuilder newBuilder() {
    return TokenResponseBuilder.create();
  }
  
  @Override
  public final MessageLite.Builder newBuilderForType() { return newBuilder(); }
  
  @Override
  protected final Object writeReplace() throws ObjectStreamException {
    return super.writeReplace();
  }
  
  static {
    // The no-arg constructor leaves fields null, so initFields is needed to give the default
    // instance empty values.
    defaultInstance = new AppEntry();
    defaultInstance.initFields();
  }
  
  @Override
  public final MessageLite.Builder toBuilder() { return newBuilder().mergePayload(this); }
}
