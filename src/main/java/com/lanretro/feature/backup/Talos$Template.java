/*
 * Holds a template record as an immutable protocol buffer message: an optional numeric id and an
 * ordered list of MailParam messages. PARSER hands incoming bytes to the stream constructor. That
 * constructor sets a presence bit for the id, appends each field-2 entry to the list in arrival
 * order and sets aside unrecognised tags; the list is then made read-only. writeTo and
 * getSerializedSize emit the id only when present, then every list entry in order, then the
 * set-aside tags.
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
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Talos$Template extends GeneratedMessage
  implements Talos$TemplateOrBuilder
{
  /**
   * All the static parse overloads go through this parser. Failures come back as
   * InvalidProtocolBufferException holding the partly built message.
   */
  public static Parser<Talos$Template> PARSER = new AbstractParser<Talos$Template>() {
    @Override
    public Talos$Template parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new Talos$Template(input, extensionRegistry);
    }
  };
  private static final Talos$Template defaultInstance = new Talos$Template(true);
  private final UnknownFieldSet unknownFields;
  /**
   * Only bit 1 is used, for id. The repeated mail params have no presence bit and count as absent
   * when the list is empty.
   */
  int bitField0_;
  public static final int ID_FIELD_NUMBER = 1;
  int id_;
  public static final int MAIL_PARAMS_FIELD_NUMBER = 2;
  /**
   * Starts as the empty list from initFields and is replaced only once a field-2 entry is parsed.
   * After parsing, the list is read-only in either case.
   */
  List<Talos$MailParam> mailParams_;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  private static final long serialVersionUID = 0L;

  static {
    defaultInstance.initFields();
  }

  Talos$Template(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields(); }

  private Talos$Template(boolean noInit) {
    this.unknownFields = UnknownFieldSet.getDefaultInstance(); } 
  public static Talos$Template getDefaultInstance() { return defaultInstance; }

  @Override
  public final Talos$Template getDefaultInstanceForType() {
    return defaultInstance;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() { return this.unknownFields; }

  private Talos$Template(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    // Bit 2 marks that mailParams_ has been swapped for a growable ArrayList during this parse. It
    // is kept apart from bitField0_ because the list has no presence bit.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    boolean done = false;
    try {
      while (!done) {
        // Each tag is (field number << 3) | wire type.
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          done = true;
          break;
        // Other tags go to unknownFields and are written back unchanged by writeTo. Tag 26, for a
        // field 3 this message does not define, is one example.
        default:
          if (!parseUnknownField(input, unknownFields, 
            extensionRegistry, tag)) {
            done = true;
          }
          break;
        // Tag 8 is field 1 as a varint. readUInt32 returns an int, so ids at or above 2^31 come
        // back negative.
        case 8:
          this.bitField0_ |= 1;
          this.id_ = input.readUInt32();
          break;
        // Tag 18 is field 2, length-delimited (2 << 3 | 2). The first entry replaces the immutable
        // empty list, since adding to Collections.emptyList would throw. Later entries append, so
        // three entries give a list of size three in wire order.
        case 18:
          if ((mutable_bitField0_ & 0x2) != 2)
          {
            this.mailParams_ = new ArrayList<>();
            mutable_bitField0_ |= 2;
          }
          // Each entry is parsed by MailParam's own parser, bounded by its length prefix and using
          // the same extension registry.
          this.mailParams_.add(
            input.readMessage(Talos$MailParam.PARSER, 
            extensionRegistry));
        }
      }
      }
      catch (InvalidProtocolBufferException e)
      {
        // Attaches the partial message, including any list entries read so far.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Rewraps plain I/O failures as the one protocol exception type callers handle.
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      }
      finally {
        // Runs in finally, so even a partly parsed message exposes a read-only list. It is skipped
        // when no entry arrived, because the empty list is already immutable.
        if ((mutable_bitField0_ & 0x2) == 2) {
          this.mailParams_ = Collections.unmodifiableList(this.mailParams_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Talos.internal_static_com_lanretro_metro_proto_Template_descriptor;
  }

  @Override
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return Talos.internal_static_com_lanretro_metro_proto_Template_fieldAccessorTable
      .ensureFieldAccessorsInitialized(Talos$Template.class, 
      Talos$Template$Builder.class);
  }

  @Override
  public final Parser<Talos$Template> getParserForType() {
    return PARSER;
  }

  @Override
  public final boolean hasId() {
    return (this.bitField0_ & 0x1) == 1;
  }

  @Override
  public final int getId() {
    return this.id_;
  }

  /**
   * Returns the stored list itself; no copy is made.
   */
  @Override
  public final List<Talos$MailParam> getMailParamsList() {
    return this.mailParams_;
  }

  /**
   * Returns the same list as getMailParamsList, typed as the OrBuilder view.
   */
  @Override
  public final List<? extends Talos$MailParamOrBuilder> getMailParamsOrBuilderList()
  {
    return this.mailParams_;
  }

  @Override
  public final int getMailParamsCount() {
    return this.mailParams_.size();
  }

  /**
   * Throws IndexOutOfBoundsException, as List.get does, for any index outside 0 to
   * getMailParamsCount() - 1.
   */
  @Override
  public final Talos$MailParam getMailParams(int index) {
    return this.mailParams_.get(index);
  }

  @Override
  public final Talos$MailParamOrBuilder getMailParamsOrBuilder(int index)
  {
    return this.mailParams_.get(index);
  }

  private void initFields() {
    this.id_ = 0;
    this.mailParams_ = Collections.emptyList();
  }

  /**
   * Nothing here is required and list entries are not inspected, so this returns true every time.
   */
  @Override
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    // Sizes are computed first, so each MailParam's size is cached before writeMessage writes its
    // length prefix ahead of its bytes.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeUInt32(1, this.id_);
    }
    for (int i = 0; i < this.mailParams_.size(); i++) {
      output.writeMessage(2, this.mailParams_.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * Each list entry costs a tag byte, a varint length and the entry's own size. For example, a
   * 10-byte entry adds 1 + 1 + 10 = 12 bytes, and an empty list adds nothing.
   */
  @Override
  public final int getSerializedSize() {
    int size = this.memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      size += CodedOutputStream.computeUInt32Size(1, this.id_);
    }
    for (int i = 0; i < this.mailParams_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(2, this.mailParams_.get(i));
    }

    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }

  /**
   * Hands Java serialization to the superclass's replacement object.
   */
  @Override
  protected final Object writeReplace() throws ObjectStreamException {
    return super.writeReplace();
  }

  public static Talos$Template parseFrom(ByteString data) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data); }

  public static Talos$Template parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry); }

  public static Talos$Template parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data); }

  public static Talos$Template parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry); }

  public static Talos$Template parseFrom(InputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input); }

  public static Talos$Template parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry); }

  /**
   * Reads a varint length first and then exactly that many message bytes.
   */
  public static Talos$Template parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input); }

  public static Talos$Template parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry); }

  public static Talos$Template parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input); }

  public static Talos$Template parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry); }

  public static Talos$Template$Builder newBuilder() {
    return Talos$Template$Builder.create(); } 
  @Override
  public final Talos$Template$Builder newBuilderForType() {
    return newBuilder(); 
  }

  /**
   * Merges prototype into a fresh builder, leaving prototype unchanged.
   */
  public static Talos$Template$Builder newBuilder(Talos$Template prototype) {
    return newBuilder().mergeFrom(prototype); } 
  @Override
  public final Talos$Template$Builder toBuilder() {
    return newBuilder(this);
  }

  /**
   * Creates a builder tied to a parent builder, for editing inside an enclosing message's builder.
   */
  @Override
  protected final Talos$Template$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    Talos$Template$Builder builder = new Talos$Template$Builder(parent);
    return builder;
  }

}
