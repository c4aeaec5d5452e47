/*
 * Collects the fields of a FileReport message and builds immutable FileReport instances from them.
 * String, integer and pair fields each carry a presence bit in bitField0_. The tags and modules
 * lists instead use bits 0x200 and 0x2000 to mark that the builder holds its own mutable copy.
 * buildPartial hands both lists to the message read-only and packs the remaining bits into the
 * message's layout, which has no list bits. Every merge path, stream parsing included, ends in
 * mergeFrom(FileReport), which overwrites present values, merges nested pairs and appends list
 * contents.
 */
package com.lanretro.starmobile.dendrite;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;

public final class FileReportBuilder extends GeneratedMessageLite.Builder
    implements FileReportOrBuilder {
  /**
   * Strings start empty and the lists start as shared empty constants, so no field is null and the
   * first write to either list forces a copy.
   */
  FileReportBuilder() {
    filePath_ = "";
    name_ = "";
    sha256_ = "";
    label_ = "";
    owner_ = "";
    signer_ = "";
    packageName_ = "";
    tags_ = LazyStringArrayList.EMPTY;
    digest_ = "";
    header_ = com.lanretro.starmobile.dendrite.StringPair.getDefaultInstance();
    footer_ = com.lanretro.starmobile.dendrite.StringPair.getDefaultInstance();
    modules_ = java.util.Collections.emptyList();
  }

  static FileReportBuilder create() {
    return new FileReportBuilder();
  }

  @Override
  public FileReportBuilder clear() {
    // Puts each field back to its constructor value and clears all fourteen bits from 0x1 through
    // 0x2000; level and count return to 0.
    super.clear();
    filePath_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    name_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    sha256_ = "";
    bitField0_ = (bitField0_ & ~0x00000004);
    level_ = 0;
    bitField0_ = (bitField0_ & ~0x00000008);
    count_ = 0;
    bitField0_ = (bitField0_ & ~0x00000010);
    label_ = "";
    bitField0_ = (bitField0_ & ~0x00000020);
    owner_ = "";
    bitField0_ = (bitField0_ & ~0x00000040);
    signer_ = "";
    bitField0_ = (bitField0_ & ~0x00000080);
    packageName_ = "";
    bitField0_ = (bitField0_ & ~0x00000100);
    tags_ = LazyStringArrayList.EMPTY;
    bitField0_ = (bitField0_ & ~0x00000200);
    digest_ = "";
    bitField0_ = (bitField0_ & ~0x00000400);
    header_ = com.lanretro.starmobile.dendrite.StringPair.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000800);
    footer_ = com.lanretro.starmobile.dendrite.StringPair.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00001000);
    modules_ = java.util.Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00002000);
    return this;
  }

  @Override
  public FileReportBuilder clone() {
    // The clone adopts the read-only lists that buildPartial just shared, and this builder loses
    // ownership of them, so both copy before writing.
    return create().mergeFrom(buildPartial());
  }

  @Override
  public FileReport getDefaultInstanceForType() {
    return FileReport.getDefaultInstance();
  }

  public FileReport build() {
    final FileReport result = buildPartial();
    // The builder's isInitialized always returns true, so this throws only if
    // FileReport.isInitialized rejects the result.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public FileReport buildPartial() {
    final FileReport result = new FileReport(this, (byte) 0);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.filePath = filePath_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.name = name_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.sha256 = sha256_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.level = level_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.count = count_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.label = label_;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.owner = owner_;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000080;
    }
    result.signer = signer_;
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000100;
    }
    result.packageName = packageName_;
    // Tests the live bitField0_ because it clears the tags ownership bit after wrapping the list
    // read-only; the builder must copy tags again before its next add.
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      tags_ = new UnmodifiableLazyStringList(
          tags_);
      bitField0_ = (bitField0_ & ~0x00000200);
    }
    result.tags = tags_;
    // From here message bits sit one position lower than builder bits: digest 0x400 becomes 0x200,
    // header 0x800 becomes 0x400 and footer 0x1000 becomes 0x800. Builder bits 0x1401 yield
    // message bits 0xA01.
    if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
      to_bitField0_ |= 0x00000200;
    }
    result.digest = digest_;
    if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
      to_bitField0_ |= 0x00000400;
    }
    result.header = header_;
    if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
      to_bitField0_ |= 0x00000800;
    }
    result.footer = footer_;
    // Modules get the same hand-over as tags: wrapped unmodifiable, ownership dropped, list shared
    // with the message.
    if (((bitField0_ & 0x00002000) == 0x00002000)) {
      modules_ = java.util.Collections.unmodifiableList(modules_);
      bitField0_ = (bitField0_ & ~0x00002000);
    }
    result.modules = modules_;
    result.bitField0 = to_bitField0_;
    return result;
  }

  /**
   * Replaces a shared or empty tags list with a new LazyStringArrayList holding the same strings
   * and marks the builder as its owner; does nothing once bit 0x200 is set.
   */
  private void ensureTagsIsMutable() {
    if (!((bitField0_ & 0x00000200) == 0x00000200)) {
      tags_ = new LazyStringArrayList(tags_);
      bitField0_ |= 0x00000200;
    }
  }

  public FileReportBuilder mergeFrom(final FileReport other) {
    // Identity check: merging the shared default instance changes nothing.
    if (other == FileReport.getDefaultInstance()) {
      return this;
    }
    if ((other.bitField0 & 0x00000001) == 0x00000001) {
      bitField0_ |= 0x00000001;
      filePath_ = other.filePath;
    }
    if ((other.bitField0 & 0x00000002) == 0x00000002) {
      bitField0_ |= 0x00000002;
      name_ = other.name;
    }
    if ((other.bitField0 & 0x00000004) == 0x00000004) {
      bitField0_ |= 0x00000004;
      sha256_ = other.sha256;
    }
    if ((other.bitField0 & 0x00000008) == 0x00000008) {
      setLevel(other.level);
    }
    if ((other.bitField0 & 0x00000010) == 0x00000010) {
      setCount(other.count);
    }
    if ((other.bitField0 & 0x00000020) == 0x00000020) {
      bitField0_ |= 0x00000020;
      label_ = other.label;
    }
    if ((other.bitField0 & 0x00000040) == 0x00000040) {
      bitField0_ |= 0x00000040;
      owner_ = other.owner;
    }
    if ((other.bitField0 & 0x00000080) == 0x00000080) {
      bitField0_ |= 0x00000080;
      signer_ = other.signer;
    }
    if ((other.bitField0 & 0x00000100) == 0x00000100) {
      bitField0_ |= 0x00000100;
      packageName_ = other.packageName;
    }
    // Tags are appended, not replaced. Adopting other.tags directly when the local list is empty
    // avoids a copy, and clearing bit 0x200 makes the next write copy first.
    if (!other.tags.isEmpty()) {
      if (tags_.isEmpty()) {
        tags_ = other.tags;
        bitField0_ = (bitField0_ & ~0x00000200);
      } else {
        ensureTagsIsMutable();
        tags_.addAll(other.tags);
      }
    }
    // Message bit 0x200 is digest, stored under builder bit 0x400, the reverse of the shift in
    // buildPartial.
    if ((other.bitField0 & 0x00000200) == 0x00000200) {
      bitField0_ |= 0x00000400;
      digest_ = other.digest;
    }
    if ((other.bitField0 & 0x00000400) == 0x00000400) {
      final com.lanretro.starmobile.dendrite.StringPair other_header = other.header;
      // An existing non-default header is merged with the incoming one; a default or unset one is
      // replaced outright. Footer follows the same rule with message bit 0x800 and builder bit
      // 0x1000.
      if (((bitField0_ & 0x00000800) == 0x00000800) &&
          header_ != com.lanretro.starmobile.dendrite.StringPair.getDefaultInstance()) {
        header_ =
          com.lanretro.starmobile.dendrite.StringPair.toBuilder(header_).mergeFrom(other_header).buildMessage();
      } else {
        header_ = other_header;
      }
      bitField0_ |= 0x00000800;
    }
    if ((other.bitField0 & 0x00000800) == 0x00000800) {
      final com.lanretro.starmobile.dendrite.StringPair other_footer = other.footer;
      if (((bitField0_ & 0x00001000) == 0x00001000) &&
          footer_ != com.lanretro.starmobile.dendrite.StringPair.getDefaultInstance()) {
        footer_ =
          com.lanretro.starmobile.dendrite.StringPair.toBuilder(footer_).mergeFrom(other_footer).buildMessage();
      } else {
        footer_ = other_footer;
      }
      bitField0_ |= 0x00001000;
    }
    if (!other.modules.isEmpty()) {
      if (modules_.isEmpty()) {
        modules_ = other.modules;
        bitField0_ = (bitField0_ & ~0x00002000);
      } else {
        // Same copy-before-write step as ensureTagsIsMutable: modules are copied once into an
        // ArrayList, and bit 0x2000 marks them owned before the append.
        if (!((bitField0_ & 0x00002000) == 0x00002000)) {
          modules_ = new java.util.ArrayList<SampleRecord>(modules_);
          bitField0_ |= 0x00002000;
        }
        modules_.addAll(other.modules);
      }
    }
    return this;
  }

  @Override
  public FileReportBuilder mergeFrom(final GeneratedMessageLite message) {
    // Throws ClassCastException if message is not a FileReport.
    return mergeFrom((FileReport) message);
  }

  @Override
  public boolean isInitialized() {
    return true;
  }

  @Override
  public FileReportBuilder mergeFrom(
      final CodedInputStream input,
      final ExtensionRegistryLite extensionRegistry)
      throws IOException {
    FileReport parsedMessage = null;
    // If parsing fails partway, the fields read before the error are merged in the finally block
    // and the exception is then rethrown, so the builder can keep partial data.
    try {
      parsedMessage = FileReport.parser.parsePartialFrom(input, extensionRegistry);
    } catch (final InvalidProtocolBufferException e) {
      parsedMessage = (FileReport) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  /**
   * Null is rejected before any state changes, so a failed call leaves the bit unset; an empty
   * string is accepted and marked present. The other string setters follow the same rule.
   */
  public FileReportBuilder setFilePath(final String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    filePath_ = value;

    return this;
  }

  public FileReportBuilder setName(final String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    name_ = value;

    return this;
  }

  public FileReportBuilder setSha256(final String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    sha256_ = value;

    return this;
  }

  /**
   * Zero is a valid value and still sets the presence bit, as in setCount.
   */
  public FileReportBuilder setLevel(final int value) {
    bitField0_ |= 0x00000008;
    level_ = value;

    return this;
  }

  public FileReportBuilder setCount(final int value) {
    bitField0_ |= 0x00000010;
    count_ = value;

    return this;
  }

  public FileReportBuilder addAllTags(
      final Iterable<String> values) {
    // Copying first keeps the add from writing into a list shared with a built message.
    ensureTagsIsMutable();
    GeneratedMessageLite.Builder.addAll(
        values, tags_);

    return this;
  }

  /**
   * Presence bits for the scalar, string and pair fields; 0x200 and 0x2000 instead mark ownership
   * of tags_ and modules_.
   */
  public int bitField0_;
  private Object filePath_;
  private Object name_;
  private Object sha256_;
  private int level_;
  private int count_;
  public Object label_;
  public Object owner_;
  public Object signer_;
  public Object packageName_;
  private LazyStringList tags_;
  public Object digest_;
  private com.lanretro.starmobile.dendrite.StringPair header_;
  private com.lanretro.starmobile.dendrite.StringPair footer_;
  private java.util.List<com.lanretro.starmobile.dendrite.SampleRecord> modules_;
}
