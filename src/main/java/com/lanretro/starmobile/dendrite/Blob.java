/*
 * Holds one optional bytes payload as a protocol buffer message. The payload is read from field 1
 * and written back only when its presence bit is set. The parsing constructor reads until end of
 * input, getSerializedSize computes and caches the encoded length, and writeTo emits the same
 * single field. A shared default instance with an empty payload stands in when nothing was set.
 */
package com.lanretro.starmobile.dendrite;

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

public final class Blob extends GeneratedMessageLite implements ByteBlobView {
  public static Parser<Blob> parser = new ByteBlobParser();
  
  private Blob() {}
  
  /**
   * Reads tags until readTag returns 0 at end of input. Tag 10 is field 1 with the
   * length-delimited wire type; a later field 1 overwrites an earlier one. Any other tag goes to
   * parseUnknownField with a throwaway output stream, so unknown fields are not kept. A false
   * return also ends the loop.
   */
  private Blob(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    initFields();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            done = true;
            break;
          }
          default: {
            if (!parseUnknownField(input, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            bitField0_ |= 0x00000001;
            value = input.readBytes();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception, so callers can still see what was
      // read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      this.makeExtensionsImmutable();
    }
  }
  /**
   * Package-visible overload that delegates to the private parsing constructor; the byte argument
   * is not read.
   */
  Blob(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      byte unused) throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }
  private Blob(
      GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  Blob(
      GeneratedMessageLite.Builder builder,
      byte unused) {
    this(builder);
  }
  
  private static final Blob defaultInstance = new Blob();
  static {
    // The private no-arg constructor leaves value null, so the default instance needs initFields
    // to hold the empty payload.
    defaultInstance.initFields();
  }
  public static Blob getDefaultInstance() {
    return defaultInstance;
  }
  private void initFields() {
    value = ByteString.EMPTY;
  }
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  /**
   * Bit 0x1 records that value was present; size and writeTo include field 1 only when it is set.
   */
  int bitField0_;
  ByteString value;
  public static ByteBlobBuilder newBuilder() { return new ByteBlobBuilder(); }

  @Override
  public final MessageLite getDefaultInstanceForType() {
    return defaultInstance;
  }

  @Override
  public final Parser<Blob> getParserForType() {
    return parser;
  }

  @Override
  public final int getSerializedSize() {
    // -1 marks a size not yet computed. Example: a 5-byte value costs 1 tag byte, 1 length byte
    // and 5 data bytes, so 7.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream.computeBytesSize(1, value);
    }
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public final boolean isInitialized() {
    // No field is required, so the check caches 1 and always reports true.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final MessageLite.Builder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public final MessageLite.Builder toBuilder() {
    return newBuilder().mergeFromByteBlob(this);
  }

  @Override
  protected final Object writeReplace() throws ObjectStreamException {
    return super.writeReplace();
  }

  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, value);
    }
  }
}
