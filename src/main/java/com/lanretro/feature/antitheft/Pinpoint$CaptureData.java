/*
 * A protobuf lite message carrying an optional timestamp string and an optional nested
 * CaptureLocation. Its package-private fields and presence flags are written by its builder; after
 * build the message is read, sized and serialized. The encoded size is computed once and cached,
 * and writeTo emits only present fields, in field-number order. The parseFrom and
 * parseDelimitedFrom entry points decode through a fresh builder and reject a nested location that
 * lacks a required coordinate. A shared default instance stands for the empty message.
 */
package com.lanretro.feature.antitheft;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class Pinpoint$CaptureData extends GeneratedMessageLite {
  // Use Pinpoint$CaptureData.newBuilder() to construct.
  Pinpoint$CaptureData() {
    // Starts location_ at the empty CaptureLocation, so getLocation returns an object even when
    // hasLocation is false.
    location_ = Pinpoint$CaptureLocation.getDefaultInstance();
  }
  /**
   * Leaves location_ null. In this file it is used only for defaultInstance, whose location_ the
   * static block fills in.
   */
  private Pinpoint$CaptureData(boolean noInit) {}
  
  private static final Pinpoint$CaptureData defaultInstance = new Pinpoint$CaptureData(true);

  static {
    // defaultInstance already exists when this block runs, so its location_ is assigned here,
    // after Pinpoint.internalForceInit() has been called.
    Pinpoint.internalForceInit();
    defaultInstance.location_ = Pinpoint$CaptureLocation.getDefaultInstance();
  }

  public static Pinpoint$CaptureData getDefaultInstance() {
    return defaultInstance;
  }
  
  @Override
  public final Pinpoint$CaptureData getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  // optional string timestamp = 1;
  public static final int TIMESTAMP_FIELD_NUMBER = 1;
  /**
   * The flag is kept apart from timestamp_, so an explicitly set value is told apart from the
   * default and written out.
   */
  boolean hasTimestamp;
  java.lang.String timestamp_ = "";
  public final boolean hasTimestamp() { return hasTimestamp; }
  public final java.lang.String getTimestamp() { return timestamp_; }
  
  // optional CaptureLocation location = 2;
  public static final int LOCATION_FIELD_NUMBER = 2;
  boolean hasLocation;
  /**
   * Holds the shared empty CaptureLocation until a location is set or merged.
   */
  Pinpoint$CaptureLocation location_;
  public final boolean hasLocation() { return hasLocation; }
  public final Pinpoint$CaptureLocation getLocation() { return location_; }
  
  @Override
  public final boolean isInitialized() {
    // The timestamp is optional and needs no check; only a present location must itself hold both
    // coordinates. For example, a timestamp alone gives true, but a location with longitude only
    // gives false.
    if (hasLocation()) {
      if (!getLocation().isInitialized()) return false;
    }
    return true;
  }
  
  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    // Fills the size cache for this message before any bytes are written; through
    // computeMessageSize this also fills the cache for the nested location.
    getSerializedSize();
    if (hasTimestamp()) {
      output.writeString(1, getTimestamp());
    }
    if (hasLocation()) {
      output.writeMessage(2, getLocation());
    }
  }
  
  /**
   * A value of -1 means the size is not yet computed. The cache is never reset, so fields must not
   * change after the first size request; the builder keeps this rule by giving up its message on
   * build.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (hasTimestamp()) {
      // Worked example: a 20-character ASCII timestamp costs 1 tag byte + 1 length byte + 20 = 22
      // bytes. A 12-byte location adds 1 + 1 + 12 = 14, for a total of 36.
      size += CodedOutputStream.computeStringSize(1, getTimestamp());
    }
    if (hasLocation()) {
      size += CodedOutputStream.computeMessageSize(2, getLocation());
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  /**
   * Every parseFrom overload decodes into a new builder and finishes with buildParsed. A present
   * location missing a coordinate throws InvalidProtocolBufferException, while input with neither
   * field yields an empty message.
   */
  public static Pinpoint$CaptureData parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return Pinpoint$CaptureData$Builder.buildParsed(
        (Pinpoint$CaptureData$Builder) newBuilder().mergeFrom(data));
  }
  public static Pinpoint$CaptureData parseFrom(ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return Pinpoint$CaptureData$Builder.buildParsed(
        (Pinpoint$CaptureData$Builder) newBuilder().mergeFrom(data, extensionRegistry));
  }
  public static Pinpoint$CaptureData parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return Pinpoint$CaptureData$Builder.buildParsed(
        (Pinpoint$CaptureData$Builder) newBuilder().mergeFrom(data));
  }
  public static Pinpoint$CaptureData parseFrom(byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return Pinpoint$CaptureData$Builder.buildParsed(
        (Pinpoint$CaptureData$Builder) newBuilder().mergeFrom(data, extensionRegistry));
  }
  public static Pinpoint$CaptureData parseFrom(InputStream input) throws IOException {
    return Pinpoint$CaptureData$Builder.buildParsed(
        (Pinpoint$CaptureData$Builder) newBuilder().mergeFrom(input));
  }
  public static Pinpoint$CaptureData parseFrom(InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return Pinpoint$CaptureData$Builder.buildParsed(
        (Pinpoint$CaptureData$Builder) newBuilder().mergeFrom(input, extensionRegistry));
  }
  public static Pinpoint$CaptureData parseDelimitedFrom(InputStream input)
      throws IOException {
    Pinpoint$CaptureData$Builder builder = newBuilder();
    // mergeDelimitedFrom reads a varint length prefix and then that many bytes. It returns false
    // when the stream ends before the prefix, which is reported here as null rather than as an
    // exception.
    if (builder.mergeDelimitedFrom(input)) {
      return Pinpoint$CaptureData$Builder.buildParsed(builder);
    } else {
      return null;
    }
  }
  public static Pinpoint$CaptureData parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Pinpoint$CaptureData$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return Pinpoint$CaptureData$Builder.buildParsed(builder);
    } else {
      return null;
    }
  }
  public static Pinpoint$CaptureData parseFrom(CodedInputStream input)
      throws IOException {
    return Pinpoint$CaptureData$Builder.buildParsed(
        (Pinpoint$CaptureData$Builder) newBuilder().mergeFrom(input));
  }
  public static Pinpoint$CaptureData parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // This overload calls mergeFrom directly, so no cast is needed.
    return Pinpoint$CaptureData$Builder.buildParsed(
        newBuilder().mergeFrom(input, extensionRegistry));
  }
  
  public static final Parser<Pinpoint$CaptureData> PARSER = new AbstractParser<Pinpoint$CaptureData>() {
    @Override
    public Pinpoint$CaptureData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      try {
        // Unlike parseFrom, this uses buildPartial, so a location lacking coordinates is accepted.
        // Any IOException that is not already an InvalidProtocolBufferException is rewrapped,
        // keeping only its message text.
        return newBuilder().mergeFrom(input, extensionRegistry).buildPartial();
      } catch (InvalidProtocolBufferException e) {
        throw e;
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage());
      }
    }
  };

  @Override
  public final Parser<Pinpoint$CaptureData> getParserForType() {
    return PARSER;
  }

  /**
   * Each call creates a new builder around a new, empty message.
   */
  public static Pinpoint$CaptureData$Builder newBuilder() {
    return Pinpoint$CaptureData$Builder.create();
  }
  @Override
  public final Pinpoint$CaptureData$Builder newBuilderForType() {
    return newBuilder();
  }
  public static Pinpoint$CaptureData$Builder newBuilder(Pinpoint$CaptureData prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  /**
   * Copies the present fields into a new builder, so edits made through it do not alter this
   * message.
   */
  @Override
  public final Pinpoint$CaptureData$Builder toBuilder() { return newBuilder(this); }
}
