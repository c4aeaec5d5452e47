package com.lanretro.starmobile.titan;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

/**
 * Builder for TitanProto.Envelope; header is required and must be initialized, while content and
 * metadata are checked only when set.
 */
public final class EnvelopeBuilder extends GeneratedMessageLite.Builder implements EnvelopeOrBuilder {
  // one bit per field below that has been set
  private int bitField;
  
  private TitanProto.File header = TitanProto.File.getDefaultInstance();
  
  private TitanProto.Batch content = TitanProto.Batch.getDefaultInstance();
  
  private TitanProto.Metadata metadata = TitanProto.Metadata.getDefaultInstance();
  
  private ByteString payload = ByteString.EMPTY;
  
  private ByteString signature = ByteString.EMPTY;
  
  EnvelopeBuilder() {
    
  }
  
  static EnvelopeBuilder access$12000() {
    return new EnvelopeBuilder();
  }
  
  private EnvelopeBuilder mergeFromStream(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) {
    try {
      TitanProto.Envelope parsedMessage = null;
      try {
        // Fields read before a parse error are kept: the partial message is merged in finally,
        // then the error goes on.
        parsedMessage = TitanProto.Envelope.parser.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (TitanProto.Envelope) e.getUnfinishedMessage();
        throw e;
      } finally {
        if (parsedMessage != null) {
          mergeEnvelope(parsedMessage);
        }
      }
      return this;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }
  
  private EnvelopeBuilder clearFields() {
    // All three messages go back to their default instances and both byte strings to
    // ByteString.EMPTY, with every bit cleared.
    super.clear();
    
    header = TitanProto.File.getDefaultInstance();
    bitField = (bitField & ~0x00000001);
    content = TitanProto.Batch.getDefaultInstance();
    bitField = (bitField & ~0x00000002);
    metadata = TitanProto.Metadata.getDefaultInstance();
    bitField = (bitField & ~0x00000004);
    payload = ByteString.EMPTY;
    bitField = (bitField & ~0x00000008);
    signature = ByteString.EMPTY;
    bitField = (bitField & ~0x00000010);
    return this;
  }
  
  private EnvelopeBuilder cloneBuilder() {
    return new EnvelopeBuilder().mergeEnvelope(buildPartialMessage());
  }
  
  private TitanProto.Envelope buildPartialMessage() {
    // Messages and byte strings are put in the result by reference, with only the set bits carried
    // across.
    TitanProto.Envelope result = new TitanProto.Envelope(this, (byte) 0);
    int from_bitField = bitField;
    int to_bitField = 0;
    if (((from_bitField & 0x00000001) == 0x00000001)) {
      to_bitField |= 0x00000001;
    }
    result.header = header;
    if (((from_bitField & 0x00000002) == 0x00000002)) {
      to_bitField |= 0x00000002;
    }
    result.content = content;
    if (((from_bitField & 0x00000004) == 0x00000004)) {
      to_bitField |= 0x00000004;
    }
    result.metadata = metadata;
    if (((from_bitField & 0x00000008) == 0x00000008)) {
      to_bitField |= 0x00000008;
    }
    result.payload = payload;
    if (((from_bitField & 0x00000010) == 0x00000010)) {
      to_bitField |= 0x00000010;
    }
    result.signature = signature;
    result.bitField0 = to_bitField;
    return result;
  }
  
  public final EnvelopeBuilder mergeEnvelope(TitanProto.Envelope other) {
    if (other == TitanProto.Envelope.getDefaultInstance()) return this;
    // Each of the three messages is merged field by field into a set, non-default value; otherwise
    // the incoming one replaces it.
    if (other.hasHeader()) {
      TitanProto.File altr = other.header;
      if (((bitField & 0x00000001) == 0x00000001) &&
          header != TitanProto.File.getDefaultInstance()) {
        header = TitanProto.File.builderFrom(header).mergeFile(altr).buildPartialMessage();
      } else {
        header = altr;
      }
      
      bitField |= 0x00000001;
    }
    if (other.hasContent()) {
      TitanProto.Batch altr = other.content;
      if (((bitField & 0x00000002) == 0x00000002) &&
          content != TitanProto.Batch.getDefaultInstance()) {
        content = TitanProto.Batch.builderFrom(content).mergeBatch(altr).buildPartialMessage();
      } else {
        content = altr;
      }
      
      bitField |= 0x00000002;
    }
    if (other.hasMetadata()) {
      TitanProto.Metadata altr = other.metadata;
      if (((bitField & 0x00000004) == 0x00000004) &&
          metadata != TitanProto.Metadata.getDefaultInstance()) {
        metadata = TitanProto.Metadata.builderFrom(metadata).mergeMetadata(altr).buildPartialMessage();
      } else {
        metadata = altr;
      }
      
      bitField |= 0x00000004;
    }
    // Byte strings are replaced outright, not merged; a null value with its bit set throws
    // NullPointerException before this builder changes it.
    if (((other.bitField0 & 0x00000008) == 0x00000008)) {
      ByteString altr = other.payload;
      if (altr == null) {
        throw new NullPointerException();
      }
      bitField |= 0x00000008;
      payload = altr;
      
    }
    if (((other.bitField0 & 0x00000010) == 0x00000010)) {
      ByteString altr = other.signature;
      if (altr == null) {
        throw new NullPointerException();
      }
      bitField |= 0x00000010;
      signature = altr;
      
    }
    return this;
  }
  
  @Override
  public final boolean isInitialized() {
    // A missing header fails at once; a set header must also be initialized.
    if (!((bitField & 0x00000001) == 0x00000001)) {
      
      return false;
    }
    if (!header.isInitialized()) {
      
      return false;
    }
    // Content and metadata count only when their bits are set; unset ones are ignored.
    if (((bitField & 0x00000002) == 0x00000002)) {
      if (!content.isInitialized()) {
        
        return false;
      }
    }
    if (((bitField & 0x00000004) == 0x00000004)) {
      if (!metadata.isInitialized()) {
        
        return false;
      }
    }
    return true;
  }
  
  @Override
  public final AbstractMessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
    return mergeFromStream(input, extensionRegistry);
  }
  
  @Override
  public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
    return mergeEnvelope((TitanProto.Envelope) other);
  }
  
  public final MessageLite.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
    return mergeFromStream(input, extensionRegistry);
  }
  
  @Override
  public final GeneratedMessageLite.Builder clear() {
    return clearFields();
  }
  
  @Override
  public final MessageLite build() {
    TitanProto.Envelope result = buildPartialMessage();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }
  
  public final MessageLite getDefaultInstanceForType_2() {
    return TitanProto.Envelope.getDefaultInstance();
  }
  
  
  public final AbstractMessageLite.Builder clone_3() {
    return cloneBuilder();
  }
  
  @Override
  public final GeneratedMessageLite getDefaultInstanceForType() {
    return TitanProto.Envelope.getDefaultInstance();
  }
  
  public final MessageLite.Builder clear_3() {
    return clearFields();
  }
  
  @Override
  public final GeneratedMessageLite.Builder clone() {
    return cloneBuilder();
  }
  
  public final MessageLite.Builder clone_5() {
    return cloneBuilder();
  }
  
  @Override
  public final MessageLite buildPartial() {
    return buildPartialMessage();
  }
  
  // Throws any exception on without it being declared.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Lets a checked exception leave undeclared; callers write "throw rethrow(t)".
    throw (T) thrown;
  }
}
