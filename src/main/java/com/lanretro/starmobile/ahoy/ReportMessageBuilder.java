/*
 * Collects the fields of a ScanRecord message: seven single values, each with a presence bit, and
 * a list of AppEntry values. Values come in through the setters, addEntries, mergeReport, or
 * mergeFromStream, which parses a stream and merges the result. buildPartialReport turns this
 * state into a ScanRecord, and buildReport adds an initialization check. The entries list is
 * shared between the builder and built messages until the builder must change it;
 * ensureEntriesMutable makes that copy.
 */
package com.lanretro.starmobile.ahoy;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for ScanRecord. Bits 0x01 to 0x80 mark eight fields, but bit 0x20 does not mean
 * entries is set: it means entries is this builder's own mutable list.
 */
public final class ReportMessageBuilder extends GeneratedMessageLite.Builder
    implements ReportMessageOrBuilder {
  static ReportMessageBuilder create() {
    return new ReportMessageBuilder();
  }

  ReportMessageBuilder() {

  }

  /**
   * Builder bits: 0x01 kind, 0x02 token, 0x04 label, 0x08 count, 0x10 source, 0x40 score and 0x80
   * comment. The message has no list bit, so score and comment sit at message bits 0x20 and 0x40.
   */
  public int presenceBits;
  public java.lang.Object label = "";
  public java.lang.Object source = "";
  /**
   * Collections.emptyList() rejects add with UnsupportedOperationException, so every write goes
   * through ensureEntriesMutable first.
   */
  public List<AppEntry> entries = Collections.emptyList();
  public java.lang.Object comment = "";
  private int count;
  private ByteString token = ByteString.EMPTY;
  private int kind;
  private int score;



  private ReportMessageBuilder mergeFromStream(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) {
    try {
      ScanRecord parsedMessage = null;
      try {
        // keeps the catch below legal when the parser declares no checked exception
        if (false) {
          throw (InvalidProtocolBufferException) null;
        }
        parsedMessage = ScanRecord.parser.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // The partly parsed record is kept so the finally block merges what was read before the
        // exception is rethrown.
        parsedMessage = (ScanRecord) e.getUnfinishedMessage();
        throw e;
      } finally {
        // Runs on success and failure alike; nothing is merged when no record was produced.
        if (parsedMessage != null) {
          mergeReport(parsedMessage);
        }
      }
      return this;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private ReportMessageBuilder reset() {
    super.clear();
    kind = 0;
    presenceBits = (presenceBits & ~0x00000001);
    token = ByteString.EMPTY;
    presenceBits = (presenceBits & ~0x00000002);
    label = "";
    presenceBits = (presenceBits & ~0x00000004);
    count = 0;
    presenceBits = (presenceBits & ~0x00000008);
    source = "";
    presenceBits = (presenceBits & ~0x00000010);
    // Going back to the shared empty list with bit 0x20 clear means the next addEntries allocates
    // a fresh ArrayList instead of writing to a list a built message may hold.
    entries = Collections.emptyList();
    presenceBits = (presenceBits & ~0x00000020);
    score = 0;
    presenceBits = (presenceBits & ~0x00000040);
    comment = "";
    presenceBits = (presenceBits & ~0x00000080);
    return this;
  }

  private ReportMessageBuilder copy() {
    return new ReportMessageBuilder().mergeReport(buildPartialReport());
  }

  private ScanRecord buildPartialReport() {
    ScanRecord result = new ScanRecord(this, (byte) 0);
    int from_bitField0_ = presenceBits;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // Values go to message fields of other names: kind to score_, token to summary_, count to
    // severity_, source to title_, score to count_ and comment to tag_.
    result.score_ = kind;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.summary_ = token;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.label_ = label;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.severity_ = count;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.title_ = source;
    // The builder's own list is handed over as an unmodifiable view, and ownership is given up by
    // clearing bit 0x20. For example, after two addEntries the message gets the two entries; a
    // third addEntries copies those two into a new ArrayList and appends, leaving the message's
    // list at two.
    if (((presenceBits & 0x00000020) == 0x00000020)) {
      entries = Collections.unmodifiableList(entries);
      presenceBits = (presenceBits & ~0x00000020);
    }
    result.items_ = entries;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      // Builder bit 0x40 becomes message bit 0x20, and 0x80 becomes 0x40, because the list bit has
      // no counterpart in the message.
      to_bitField0_ |= 0x00000020;
    }
    result.count_ = score;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000040;
    }
    result.tag_ = comment;
    result.presenceBits = to_bitField0_;
    return result;
  }

  public ScanRecord buildReport() {
    ScanRecord result = buildPartialReport();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }




  public ReportMessageBuilder setKind(int value) {
    presenceBits |= 0x00000001;
    kind = value;

    return this;
  }

  public ReportMessageBuilder setToken(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    presenceBits |= 0x00000002;
    token = value;

    return this;
  }

  public ReportMessageBuilder mergeReport(ScanRecord value) {
    // Identity check against the shared default instance; merging it changes nothing.
    if (value == ScanRecord.getDefaultInstance()) {
      return this;
    }
    // Single fields set in the message overwrite this builder's; kind, token and count go through
    // their setters, so their bits are set exactly as by a direct call.
    if (((value.presenceBits & 0x00000001) == 0x00000001)) {
      setKind(value.score_);
    }
    if (((value.presenceBits & 0x00000002) == 0x00000002)) {
      setToken(value.summary_);
    }
    if (((value.presenceBits & 0x00000004) == 0x00000004)) {
      presenceBits |= 0x00000004;
      label = value.label_;

    }
    if (((value.presenceBits & 0x00000008) == 0x00000008)) {
      setCount(value.severity_);
    }
    if (((value.presenceBits & 0x00000010) == 0x00000010)) {
      presenceBits |= 0x00000010;
      source = value.title_;

    }
    // Lists are concatenated, not replaced. An empty builder list adopts the message's list
    // without copying and clears bit 0x20, so a later write copies it first. Otherwise the builder
    // makes its own list mutable and appends, so [a] merged with [b, c] gives [a, b, c].
    if (!value.items_.isEmpty()) {
      if (entries.isEmpty()) {
        entries = value.items_;
        presenceBits = (presenceBits & ~0x00000020);
      } else {
        ensureEntriesMutable();
        entries.addAll(value.items_);
      }

    }
    // Message bits 0x20 and 0x40 map back to builder bits 0x40 and 0x80.
    if (((value.presenceBits & 0x00000020) == 0x00000020)) {
      presenceBits |= 0x00000040;
      score = value.count_;
    }
    if (((value.presenceBits & 0x00000040) == 0x00000040)) {
      presenceBits |= 0x00000080;
      comment = value.tag_;

    }
    return this;
  }

  @java.lang.Override
  public boolean isInitialized() {
    return true;
  }

  public ReportMessageBuilder setLabel(String value) {
    // Null is rejected before the bit is set, so a failed call leaves the builder unchanged.
    if (value == null) {
      throw new NullPointerException();
    }
    presenceBits |= 0x00000004;
    label = value;

    return this;
  }

  public ReportMessageBuilder setSource(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    presenceBits |= 0x00000010;
    source = value;

    return this;
  }

  public ReportMessageBuilder setComment(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    presenceBits |= 0x00000080;
    comment = value;

    return this;
  }

  public ReportMessageBuilder addEntries(AppEntry value) {
    // Null is rejected before the list is copied or changed.
    if (value == null) {
      throw new NullPointerException();
    }
    ensureEntriesMutable();
    entries.add(value);

    return this;
  }

  public ReportMessageBuilder setCount(int value) {
    presenceBits |= 0x00000008;
    count = value;

    return this;
  }

  public void ensureEntriesMutable() {
    // Copies only while bit 0x20 is clear, so after the first call further adds write straight
    // into the owned ArrayList; the copy keeps the current entries in order.
    if (!((presenceBits & 0x00000020) == 0x00000020)) {
      entries = new ArrayList<AppEntry>(entries);
      presenceBits |= 0x00000020;
    }
  }


  @java.lang.Override
  public MessageLite build() {
    return buildReport();
  }

  @java.lang.Override
  public MessageLite buildPartial() {
    return buildPartialReport();
  }

  @java.lang.Override
  public GeneratedMessageLite.Builder clear() {
    return reset();
  }

  public MessageLite.Builder clear_3() {
    return reset();
  }

  public MessageLite.Builder clone_5() {
    return copy();
  }

  @java.lang.Override
  public GeneratedMessageLite.Builder clone() {
    return copy();
  }

  public AbstractMessageLite.Builder clone_3() {
    return copy();
  }

  public MessageLite.Builder mergeFrom_3(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) {
    return mergeFromStream(input, extensionRegistry);
  }

  @java.lang.Override
  public AbstractMessageLite.Builder mergeFrom(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) {
    return mergeFromStream(input, extensionRegistry);
  }

  @java.lang.Override
  public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
    return mergeReport((ScanRecord) other);
  }

  @java.lang.Override
  public GeneratedMessageLite getDefaultInstanceForType() {
    return ScanRecord.getDefaultInstance();
  }

  public MessageLite getDefaultInstanceForType_2() {
    return ScanRecord.getDefaultInstance();
  }

  /** Rethrows any throwable, checked ones included, without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
