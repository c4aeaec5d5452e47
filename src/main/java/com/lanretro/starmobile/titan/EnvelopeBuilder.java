/*
 * Accumulates a ScanReport from parsed streams or other ScanReport messages and builds it.
 * mergeFromStream parses with ScanReport.parser and passes the result, even a partial one after an
 * error, to mergeEnvelope, which mergeFrom and cloneBuilder also use. bitField holds one presence
 * bit per field, from 0x1 for header to 0x10 for signature, and buildPartialMessage copies those
 * bits unchanged into the message. Message fields already set here are combined with incoming
 * ones, while byte fields are simply replaced.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

/**
 * Builder for ScanReport; header is required and must be initialized, while content and
 * metadata are checked only when set.
 */
public final class EnvelopeBuilder extends GeneratedMessageLite.Builder implements EnvelopeOrBuilder {
  // one bit per field below that has been set
  private int bitField;
  
  private SignatureResponse header = SignatureResponse.getDefaultInstance();
  
  private ManifestList content = ManifestList.getDefaultInstance();
  
  private ScanSettings metadata = ScanSettings.getDefaultInstance();
  
  private ByteString payload = ByteString.EMPTY;
  
  private ByteString signature = ByteString.EMPTY;
  
  static EnvelopeBuilder create() {
    return new EnvelopeBuilder();
  }

  EnvelopeBuilder() {
    
  }
  
  static EnvelopeBuilder access$12000() {
    return new EnvelopeBuilder();
  }
  
  private EnvelopeBuilder mergeFromStream(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) {
    try {
      ScanReport parsedMessage = null;
      try {
        parsedMessage = ScanReport.parser.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // The partial report is merged in the finally block before the exception leaves, so the
        // builder keeps whatever was read before the error.
        parsedMessage = (ScanReport) e.getUnfinishedMessage();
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
    super.clear();
    
    header = SignatureResponse.getDefaultInstance();
    bitField = (bitField & ~0x00000001);
    content = ManifestList.getDefaultInstance();
    bitField = (bitField & ~0x00000002);
    metadata = ScanSettings.getDefaultInstance();
    bitField = (bitField & ~0x00000004);
    payload = ByteString.EMPTY;
    bitField = (bitField & ~0x00000008);
    signature = ByteString.EMPTY;
    bitField = (bitField & ~0x00000010);
    return this;
  }
  
  private EnvelopeBuilder cloneBuilder() {
    // Cloning goes through buildPartialMessage and skips the initialization check, so an
    // incomplete builder can still be cloned.
    return new EnvelopeBuilder().mergeEnvelope(buildPartialMessage());
  }
  
  private ScanReport buildPartialMessage() {
    ScanReport result = new ScanReport(this, (byte) 0);
    // Every value is copied whether set or not, and only the presence bits say which ones are
    // real. For example, with header and signature set, bitField 0x11 gives the report bitField0
    // 0x11 along with default content, config and reportId.
    int from_bitField = bitField;
    int to_bitField = 0;
    if (((from_bitField & 0x00000001) == 0x00000001)) {
      to_bitField |= 0x00000001;
    }
    result.header = header;
    if (((from_bitField & 0x00000002) == 0x00000002)) {
      to_bitField |= 0x00000002;
    }
    result.manifest = content;
    if (((from_bitField & 0x00000004) == 0x00000004)) {
      to_bitField |= 0x00000004;
    }
    result.config = metadata;
    if (((from_bitField & 0x00000008) == 0x00000008)) {
      to_bitField |= 0x00000008;
    }
    result.reportId = payload;
    if (((from_bitField & 0x00000010) == 0x00000010)) {
      to_bitField |= 0x00000010;
    }
    result.signature = signature;
    result.bitField0 = to_bitField;
    return result;
  }
  
  public final EnvelopeBuilder mergeEnvelope(ScanReport other) {
    if (other == ScanReport.getDefaultInstance()) return this;
    if (other.hasHeader()) {
      SignatureResponse altr = other.header;
      // An existing non-default header is combined with the incoming one through a
      // SignatureResponse builder and buildPartial. Otherwise the incoming header is taken as is.
      if (((bitField & 0x00000001) == 0x00000001) &&
          header != SignatureResponse.getDefaultInstance()) {
        header = SignatureResponse.builderFrom(header).mergeFromResponse(altr).buildPartial();
      } else {
        header = altr;
      }
      
      bitField |= 0x00000001;
    }
    if (other.hasManifest()) {
      // content is combined the same way through mergeBatch, which appends the incoming entries
      // and overwrites a set version.
      ManifestList altr = other.manifest;
      if (((bitField & 0x00000002) == 0x00000002) &&
          content != ManifestList.getDefaultInstance()) {
        content = ManifestList.builderFrom(content).mergeBatch(altr).buildPartialMessage();
      } else {
        content = altr;
      }
      
      bitField |= 0x00000002;
    }
    if (other.hasConfig()) {
      ScanSettings altr = other.config;
      // metadata follows the same rule through a ScanSettings builder.
      if (((bitField & 0x00000004) == 0x00000004) &&
          metadata != ScanSettings.getDefaultInstance()) {
        metadata = ScanSettings.builderFrom(metadata).mergeFrom(altr).buildPartial();
      } else {
        metadata = altr;
      }
      
      bitField |= 0x00000004;
    }
    // reportId and signature are read from the other message's bits directly and replace any
    // earlier value; for example, merging reportId B over A leaves B.
    if (((other.bitField0 & 0x00000008) == 0x00000008)) {
      ByteString altr = other.reportId;
      // A null value throws before this field changes, but the fields merged above in this same
      // call stay merged.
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
    // header is the only required field: an unset header fails here, before header.isInitialized
    // is ever reached.
    if (!((bitField & 0x00000001) == 0x00000001)) {
      
      return false;
    }
    if (!header.isInitialized()) {
      
      return false;
    }
    // content and metadata are checked only once they are set, and the byte fields are never
    // checked, so a builder with just an initialized header passes.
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
    return mergeEnvelope((ScanReport) other);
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
    // The check runs on the built report, and building changes no builder state, so a failure
    // leaves the builder as it was.
    ScanReport result = buildPartialMessage();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }
  
  public final MessageLite getDefaultInstanceForType_2() {
    return ScanReport.getDefaultInstance();
  }
  
  
  public final AbstractMessageLite.Builder clone_3() {
    return cloneBuilder();
  }
  
  @Override
  public final GeneratedMessageLite getDefaultInstanceForType() {
    return ScanReport.getDefaultInstance();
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
    // T is erased at run time, so the cast does nothing and the throwable leaves unchanged.
    throw (T) thrown;
  }
}
