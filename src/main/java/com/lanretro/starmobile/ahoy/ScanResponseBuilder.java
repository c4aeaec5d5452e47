/*
 * Accumulates the fields of a ScanResponse protobuf-lite message (a request id, a status, and
 * lists of result items and attachments) and turns them into a message. mergeMessage copies the
 * scalars the source has set and appends its lists, buildPartialMessage hands the current values
 * to a new message, and mergeFromStream parses a stream and merges whatever was read. presenceBits
 * ties these together: its low two bits record which scalars are set, the next two whether each
 * list is a builder-owned copy or one shared with a message.
 */
package com.lanretro.starmobile.ahoy;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;




import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScanResponseBuilder extends GeneratedMessageLite.Builder
  implements ProtoMessageOrBuilder
{
  /**
   * Bit 0x1 marks requestId set, 0x2 marks status set; 0x4 and 0x8 mark results and attachments as
   * builder-owned ArrayLists that may be appended to in place.
   */
  private int presenceBits;
  private StatusCode status = StatusCode.UNKNOWN; 
  private int requestId; 
  private List<ResultItem> results = Collections.emptyList(); 
  private List<Attachment> attachments = Collections.emptyList(); 
  
  ScanResponseBuilder() {
  }
  
  static ScanResponseBuilder create() {
    return new ScanResponseBuilder();
  }
  
  private ScanResponseBuilder mergeFromStream(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException {
    ScanResponse localScanResponse1 = null;
    try {
      ScanResponse localScanResponse2 = (ScanResponse)ScanResponse.parser.parsePartialFrom(paramCodedInputStream, paramExtensionRegistryLite);
      localScanResponse1 = localScanResponse2;
    } catch (InvalidProtocolBufferException localInvalidProtocolBufferException) {
      // On a parse failure the partly read message is taken from the exception, so the finally
      // block still merges the fields read before the error, and then the exception propagates.
      localScanResponse1 = (ScanResponse)localInvalidProtocolBufferException.getUnfinishedMessage();
      throw localInvalidProtocolBufferException;
    } finally {
      if (localScanResponse1 != null)
        mergeMessage(localScanResponse1); 
    }
    
    return this;
  }
  
  private ScanResponseBuilder resetFields() {
    super.clear();
    this.requestId = 0;
    // Each mask clears one bit: -2 clears 0x1, -3 clears 0x2, -5 clears 0x4 and -9 clears 0x8, so
    // the emptied lists count as shared again.
    this.presenceBits &= -2;
    this.status = StatusCode.UNKNOWN;
    this.presenceBits &= -3;
    this.results = Collections.emptyList();
    this.presenceBits &= -5;
    this.attachments = Collections.emptyList();
    this.presenceBits &= -9;
    return this;
  }
  
  private ScanResponseBuilder copyBuilder() {
    return new ScanResponseBuilder().mergeMessage(buildPartialMessage());
  }
  
  private ScanResponse buildPartialMessage() {
    ScanResponse localScanResponse = new ScanResponse(this, (byte) 0);
    int i = this.presenceBits;
    // Only the requestId and status bits reach the message; the list-ownership bits stay with the
    // builder.
    int j = 0;
    if ((i & 0x1) == 1)
      j = 0x0 | 0x1; 
    localScanResponse.requestId_ = this.requestId;
    if ((i & 0x2) == 2)
      j |= 2; 
    localScanResponse.status_ = this.status;
    // The owned list is wrapped read-only and its bit cleared before the message takes it, so a
    // later merge copies into a fresh ArrayList instead of changing the list the built message
    // holds.
    if ((this.presenceBits & 0x4) == 4) {
      this.results = Collections.unmodifiableList(this.results);
      this.presenceBits &= -5;
    } 
    localScanResponse.results_ = this.results;
    if ((this.presenceBits & 0x8) == 8) {
      this.attachments = Collections.unmodifiableList(this.attachments);
      this.presenceBits &= -9;
    } 
    localScanResponse.attachments_ = this.attachments;
    localScanResponse.presenceBits = j;
    return localScanResponse;
  }
  
  public final ScanResponseBuilder mergeMessage(ScanResponse paramScanResponse) {
    // Merging the default instance changes nothing, so it returns at once.
    if (paramScanResponse == ScanResponse.getDefaultInstance())
      return this; 
    if ((paramScanResponse.presenceBits & 0x1) == 1) {
      int i = paramScanResponse.requestId_;
      this.presenceBits |= 1;
      this.requestId = i;
    } 
    if (paramScanResponse.hasStatus()) {
      StatusCode localStatusCode = paramScanResponse.status_;
      if (localStatusCode == null)
        throw new NullPointerException(); 
      this.presenceBits |= 2;
      this.status = localStatusCode;
    } 
    if (!paramScanResponse.results_.isEmpty()) {
      // An empty builder adopts the incoming list without copying and marks it shared; only when
      // both sides have items is a private ArrayList made once and appended to. Merging [a] into
      // empty shares [a]; merging [b] next copies to [a, b].
      if (this.results.isEmpty()) {
        this.results = paramScanResponse.results_;
        this.presenceBits &= -5;
      } else {
        if ((this.presenceBits & 0x4) != 4) {
          this.results = new ArrayList(this.results);
          this.presenceBits |= 4;
        } 
        this.results.addAll(paramScanResponse.results_);
      } 
    }
    if (!paramScanResponse.attachments_.isEmpty()) {
      // Attachments follow the same share-then-copy rule, using bit 0x8.
      if (this.attachments.isEmpty()) {
        this.attachments = paramScanResponse.attachments_;
        this.presenceBits &= -9;
      } else {
        if ((this.presenceBits & 0x8) != 8) {
          this.attachments = new ArrayList(this.attachments);
          this.presenceBits |= 8;
        } 
        this.attachments.addAll(paramScanResponse.attachments_);
      } 
    }
    return this;
  }
  
  public final MessageLite build() {
    ScanResponse localScanResponse = buildPartialMessage();
    // Differs from buildPartial only in throwing when the built message reports itself
    // uninitialized.
    if (localScanResponse.isInitialized())
      return localScanResponse; 
    throw newUninitializedMessageException(localScanResponse);
  }
  
  public final MessageLite buildPartial() {
    return buildPartialMessage();
  }
  
  public final com.google.protobuf.GeneratedMessageLite.Builder clear() {
    return resetFields();
  }
  
  public final com.google.protobuf.GeneratedMessageLite.Builder clone() {
    return copyBuilder();
  }
  
  public final GeneratedMessageLite getDefaultInstanceForType() {
    return ScanResponse.getDefaultInstance();
  }
  
  public final boolean isInitialized() {
    return true;
  }
  
  public final AbstractMessageLite.Builder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException {
    return mergeFromStream(paramCodedInputStream, paramExtensionRegistryLite);
  }
  
  public final com.google.protobuf.GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite paramGeneratedMessageLite) {
    return mergeMessage((ScanResponse)paramGeneratedMessageLite);
  }
}
