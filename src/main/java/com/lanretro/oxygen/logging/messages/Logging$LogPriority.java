/*
 * Defines LogPriority as a protobuf message with no fields of its own; its descriptor is the one
 * whose first enum type backs the Level enum. Parsing through PARSER sends every tag into the
 * unknown-field set, so a parsed message keeps every field it was given. writeTo and
 * getSerializedSize therefore deal only with that set. Builders come from the companion builder
 * class, and descriptors and reflection tables come from the outer Logging class.
 */
package com.lanretro.oxygen.logging.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

public final class Logging$LogPriority extends
    GeneratedMessage
    implements Logging$LogPriorityOrBuilder {
  // Use Logging$LogPriority.newBuilder() to construct.
  Logging$LogPriority(GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Keeps the builder's unknown fields, which are the only content this message can carry.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Only the static initialiser calls this, to make the default instance; the boolean argument is
   * never read.
   */
  private Logging$LogPriority(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  private static final Logging$LogPriority defaultInstance;
  public static Logging$LogPriority getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final Logging$LogPriority getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * With no known fields, every nonzero tag goes to parseUnknownField, and empty input gives a
   * message with no content at all.
   */
  Logging$LogPriority(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, which ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // parseUnknownField returns false on an end-group tag, which ends this message as
            // well.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching the partly read message lets a caller inspect the fields read before the
      // failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs in finally so that even a failed parse leaves unknownFields set to whatever was
      // gathered.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return com.lanretro.oxygen.logging.messages.Logging.logPriorityDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Accessors are bound on first reflective use and then reused on later calls.
    return com.lanretro.oxygen.logging.messages.Logging.logPriorityFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Logging$LogPriority.class, Logging$LogPriority$Builder.class);
  }

  /**
   * Each parse builds a new message through the stream constructor; AbstractParser supplies the
   * byte, stream and delimited forms used by the static helpers.
   */
  public static Parser<Logging$LogPriority> PARSER =
      new AbstractParser<Logging$LogPriority>() {
    public Logging$LogPriority parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new Logging$LogPriority(input, extensionRegistry);
    }
  };

  @Override
  public Parser<Logging$LogPriority> getParserForType() {
    return PARSER;
  }

  /**
   * No required fields exist, so the first call stores 1 and every call returns true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Fills the size cache before writing; the returned value is not used here.
    getSerializedSize();
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    // For input bytes 0x08 0x05 (tag 8 is field 1 as a varint, value 5), that pair is kept as an
    // unknown field and the size comes out as 2.
    if (size != -1) return size;

    size = 0;
    size += getUnknownFields().getSerializedSize();
    // Caching is valid because the unknown fields never change after construction.
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static Logging$LogPriority parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Logging$LogPriority parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Logging$LogPriority parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Logging$LogPriority parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Logging$LogPriority parseFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Logging$LogPriority parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static Logging$LogPriority parseDelimitedFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    // Reads a varint length prefix first and then parses exactly that many bytes.
    return PARSER.parseDelimitedFrom(input);
  }
  public static Logging$LogPriority parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Logging$LogPriority parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Logging$LogPriority parseFrom(
      com.google.protobuf.CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Logging$LogPriority$Builder newBuilder() { return Logging$LogPriority$Builder.create(); }
  @Override
  public Logging$LogPriority$Builder newBuilderForType() { return newBuilder(); }
  public static Logging$LogPriority$Builder newBuilder(Logging$LogPriority prototype) {
    // Merging the prototype carries over its unknown fields, the only data it holds.
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public Logging$LogPriority$Builder toBuilder() { return newBuilder(this); }

  @Override
  protected Logging$LogPriority$Builder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    // The parent link lets an enclosing builder be told when this nested builder changes.
    Logging$LogPriority$Builder builder = new Logging$LogPriority$Builder(parent);
    return builder;
  }

  static {
    // The default instance has no unknown fields, so it serialises to zero bytes.
    defaultInstance = new Logging$LogPriority(true);
  }
}
