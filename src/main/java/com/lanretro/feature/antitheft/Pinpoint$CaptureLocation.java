/*
 * A protobuf lite message holding two required floats, longitude and latitude, plus an optional
 * method enum. Its builder sets the package-private fields and presence flags; once built, the
 * message is read, sized and written. The size is computed once and cached, and serialization
 * writes only present fields, in field order. The parseFrom family decodes through a new builder
 * and rejects input missing either coordinate. When embedded as field 2 of CaptureData, it is
 * parsed with buildPartial, and the coordinate check is deferred to the outer message.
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

public final class Pinpoint$CaptureLocation extends GeneratedMessageLite {
  // Use Pinpoint$CaptureLocation.newBuilder() to construct.
  Pinpoint$CaptureLocation() {
    // Starts method_ at eMethod_Unknown, so getMethod returns a value even when hasMethod is
    // false.
    method_ = Pinpoint$LocationMethod.eMethod_Unknown;
  }
  /**
   * Leaves method_ null. Only the default instance uses this constructor, and the static block
   * fills in its method_.
   */
  private Pinpoint$CaptureLocation(boolean noInit) {}
  
  private static final Pinpoint$CaptureLocation defaultInstance = new Pinpoint$CaptureLocation(true);

  static {
    // defaultInstance exists before this block runs, so its method_ is set here, after
    // Pinpoint.internalForceInit() has been called.
    Pinpoint.internalForceInit();
    defaultInstance.method_ = Pinpoint$LocationMethod.eMethod_Unknown;
  }

  public static Pinpoint$CaptureLocation getDefaultInstance() {
    return defaultInstance;
  }
  
  @Override
  public final Pinpoint$CaptureLocation getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  // required float longitude = 1;
  public static final int LONGITUDE_FIELD_NUMBER = 1;
  /**
   * Presence flags let an explicit 0F coordinate count as set and be written. An unset coordinate
   * also reads 0F but makes isInitialized return false.
   */
  boolean hasLongitude;
  float longitude_ = 0F;
  public final boolean hasLongitude() { return hasLongitude; }
  public final float getLongitude() { return longitude_; }
  
  // required float latitude = 2;
  public static final int LATITUDE_FIELD_NUMBER = 2;
  boolean hasLatitude;
  float latitude_ = 0F;
  public final boolean hasLatitude() { return hasLatitude; }
  public final float getLatitude() { return latitude_; }
  
  // optional LocationMethod method = 3;
  public static final int METHOD_FIELD_NUMBER = 3;
  boolean hasMethod;
  Pinpoint$LocationMethod method_;
  public final boolean hasMethod() { return hasMethod; }
  public final Pinpoint$LocationMethod getMethod() { return method_; }
  
  @Override
  public final boolean isInitialized() {
    // Only the two required coordinates are checked; method is optional. For example, latitude and
    // longitude with no method gives true, while longitude alone gives false.
    if (!hasLongitude) return false;
    if (!hasLatitude) return false;
    return true;
  }
  
  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    // Fills the size cache before any bytes are written.
    getSerializedSize();
    if (hasLongitude()) {
      output.writeFloat(1, getLongitude());
    }
    if (hasLatitude()) {
      output.writeFloat(2, getLatitude());
    }
    if (hasMethod()) {
      // Writes the enum's wire number, not its Java ordinal.
      output.writeEnum(3, getMethod().getNumber());
    }
  }
  
  /**
   * A value of -1 means the size is not yet computed. The cache is never reset, so fields must not
   * change after the first size request.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (hasLongitude()) {
      // Each float costs 1 tag byte + 4 fixed bytes = 5. With both coordinates and a method whose
      // number is below 128 (1 tag + 1 varint byte = 2), the total is 5 + 5 + 2 = 12.
      size += CodedOutputStream.computeFloatSize(1, getLongitude());
    }
    if (hasLatitude()) {
      size += CodedOutputStream.computeFloatSize(2, getLatitude());
    }
    if (hasMethod()) {
      size += CodedOutputStream.computeEnumSize(3, getMethod().getNumber());
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  /**
   * Every parseFrom overload decodes into a new builder and finishes with buildParsed. Input
   * without both coordinates therefore throws InvalidProtocolBufferException instead of returning
   * a partial message.
   */
  public static Pinpoint$CaptureLocation parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return Pinpoint$CaptureLocation$Builder.buildParsed(
        (Pinpoint$CaptureLocation$Builder) newBuilder().mergeFrom(data));
  }
  public static Pinpoint$CaptureLocation parseFrom(ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return Pinpoint$CaptureLocation$Builder.buildParsed(
        (Pinpoint$CaptureLocation$Builder) newBuilder().mergeFrom(data, extensionRegistry));
  }
  public static Pinpoint$CaptureLocation parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return Pinpoint$CaptureLocation$Builder.buildParsed(
        (Pinpoint$CaptureLocation$Builder) newBuilder().mergeFrom(data));
  }
  public static Pinpoint$CaptureLocation parseFrom(byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return Pinpoint$CaptureLocation$Builder.buildParsed(
        (Pinpoint$CaptureLocation$Builder) newBuilder().mergeFrom(data, extensionRegistry));
  }
  public static Pinpoint$CaptureLocation parseFrom(InputStream input) throws IOException {
    return Pinpoint$CaptureLocation$Builder.buildParsed(
        (Pinpoint$CaptureLocation$Builder) newBuilder().mergeFrom(input));
  }
  public static Pinpoint$CaptureLocation parseFrom(InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return Pinpoint$CaptureLocation$Builder.buildParsed(
        (Pinpoint$CaptureLocation$Builder) newBuilder().mergeFrom(input, extensionRegistry));
  }
  public static Pinpoint$CaptureLocation parseDelimitedFrom(InputStream input)
      throws IOException {
    Pinpoint$CaptureLocation$Builder builder = newBuilder();
    // Null signals that the stream ended before a length prefix; a body that is cut short still
    // throws.
    if (builder.mergeDelimitedFrom(input)) {
      return Pinpoint$CaptureLocation$Builder.buildParsed(builder);
    } else {
      return null;
    }
  }
  public static Pinpoint$CaptureLocation parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Pinpoint$CaptureLocation$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return Pinpoint$CaptureLocation$Builder.buildParsed(builder);
    } else {
      return null;
    }
  }
  public static Pinpoint$CaptureLocation parseFrom(CodedInputStream input)
      throws IOException {
    return Pinpoint$CaptureLocation$Builder.buildParsed(
        (Pinpoint$CaptureLocation$Builder) newBuilder().mergeFrom(input));
  }
  public static Pinpoint$CaptureLocation parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return Pinpoint$CaptureLocation$Builder.buildParsed(
        newBuilder().mergeFrom(input, extensionRegistry));
  }
  
  public static final Parser<Pinpoint$CaptureLocation> PARSER = new AbstractParser<Pinpoint$CaptureLocation>() {
    @Override
    public Pinpoint$CaptureLocation parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      try {
        // buildPartial here accepts a message missing coordinates. Any IOException that is not
        // already an InvalidProtocolBufferException is rewrapped with its message text only.
        return newBuilder().mergeFrom(input, extensionRegistry).buildPartial();
      } catch (InvalidProtocolBufferException e) {
        throw e;
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage());
      }
    }
  };

  @Override
  public final Parser<Pinpoint$CaptureLocation> getParserForType() {
    return PARSER;
  }

  public static Pinpoint$CaptureLocation$Builder newBuilder() {
    return Pinpoint$CaptureLocation$Builder.create();
  }
  @Override
  public final Pinpoint$CaptureLocation$Builder newBuilderForType() {
    return newBuilder();
  }
  /**
   * Copies the present fields from the prototype into a new builder; the prototype itself is not
   * altered.
   */
  public static Pinpoint$CaptureLocation$Builder newBuilder(Pinpoint$CaptureLocation prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public final Pinpoint$CaptureLocation$Builder toBuilder() { return newBuilder(this); }
}
