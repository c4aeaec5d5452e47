/*
 * Collects the fields of an Attachment message and turns them into Attachment instances. Values
 * come in through the setters, through mergeFromEntry copying from an existing Attachment, or
 * through mergeFrom decoding a stream and merging what was read. All methods share bitField0,
 * which marks the scalar fields that were set and whether each list is a private mutable copy.
 * buildPartialEntry turns those marks into the message's presenceBits and freezes the lists.
 * buildEntry also rejects a result that isInitialized refuses.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EntryBuilder extends GeneratedMessageLite.Builder
    implements EntryOrBuilder {
  EntryBuilder() {
    super();
  }

  static EntryBuilder create() {
    return new EntryBuilder();
  }

  /**
   * Bits 0x1, 0x2, 0x8, 0x10, 0x40, 0x80 and 0x100 mark key, title, version, description, hash,
   * signature and nonce as set. Bits 0x4 and 0x20 mark tags and values as private mutable lists.
   */
  public int bitField0;

  private ByteString key = ByteString.EMPTY;
  public Object title = "";
  private List<ByteString> tags = Collections.emptyList();
  private int version;
  private Object description = "";
  private List<ByteString> values = Collections.emptyList();
  private ByteString hash = ByteString.EMPTY;
  private ByteString signature = ByteString.EMPTY;
  private ByteString nonce = ByteString.EMPTY;

  /**
   * Copies each field the other message marks present and appends its lists. The default-instance
   * test compares by identity, so only that exact object returns early. Fields land in differently
   * named slots: the message's signature, nonce and payload feed hash, signature and nonce.
   */
  public final EntryBuilder mergeFromEntry(Attachment other) {
    if (other == Attachment.getDefaultInstance()) return this;
    if ((other.presenceBits & 0x00000001) == 0x00000001) {
      setKey(other.key);
    }
    if (other.hasValue()) {
      bitField0 |= 0x00000002;
      title = other.value;
    }
    // An empty builder list adopts the other list as is and clears 0x4, with no copy. A private
    // ArrayList is made only when both lists have entries. Example: merging [a,b] into an empty
    // builder adopts that list; merging [c] next copies it, sets 0x4 and gives [a,b,c].
    if (!other.tags.isEmpty()) {
      if (tags.isEmpty()) {
        tags = other.tags;
        bitField0 = (bitField0 & ~0x00000004);
      } else {
        if ((bitField0 & 0x00000004) != 0x00000004) {
          tags = new ArrayList<ByteString>(tags);
          bitField0 |= 0x00000004;
        }
        tags.addAll(other.tags);
      }
    }
    if (other.hasCount()) {
      setVersion(other.count);
    }
    if ((other.presenceBits & 0x00000008) == 0x00000008) {
      bitField0 |= 0x00000010;
      description = other.name;
    }
    // Follows the same adopt-or-copy rule as tags, tracked by bit 0x20.
    if (!other.hashes.isEmpty()) {
      if (values.isEmpty()) {
        values = other.hashes;
        bitField0 = (bitField0 & ~0x00000020);
      } else {
        if ((bitField0 & 0x00000020) != 0x00000020) {
          values = new ArrayList<ByteString>(values);
          bitField0 |= 0x00000020;
        }
        values.addAll(other.hashes);
      }
    }
    if ((other.presenceBits & 0x00000010) == 0x00000010) {
      setHash(other.signature);
    }
    if ((other.presenceBits & 0x00000020) == 0x00000020) {
      setSignature(other.nonce);
    }
    if ((other.presenceBits & 0x00000040) == 0x00000040) {
      setNonce(other.payload);
    }
    return this;
  }

  @Override
  public final boolean isInitialized() {
    // Only title (0x2) and version (0x8) are required.
    if ((bitField0 & 0x00000002) != 0x00000002) {
      
      return false;
    }
    if ((bitField0 & 0x00000008) != 0x00000008) {
      
      return false;
    }
    return true;
  }

  @Override
  public final EntryBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // When the stream is malformed, the finally block still merges the fields decoded before the
    // failure, then the exception propagates. A null unfinished message, or any other IOException,
    // merges nothing.
    Attachment parsedMessage = null;
    try {
      parsedMessage = Attachment.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Attachment) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFromEntry(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Each setter sets its bit, so the field counts as present even when its value is empty. A null
   * is rejected before any state changes.
   */
  public final EntryBuilder setKey(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0 |= 0x00000001;
    key = value;
    
    return this;
  }
  public final EntryBuilder setTitle(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0 |= 0x00000002;
    title = value;
    
    return this;
  }
  public final EntryBuilder setVersion(int value) {
    bitField0 |= 0x00000008;
    version = value;
    
    return this;
  }
  public final EntryBuilder setHash(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0 |= 0x00000040;
    hash = value;
    
    return this;
  }
  public final EntryBuilder setSignature(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0 |= 0x00000080;
    signature = value;
    
    return this;
  }
  public final EntryBuilder setNonce(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0 |= 0x00000100;
    nonce = value;
    
    return this;
  }

  @Override
  public final EntryBuilder clear() {
    super.clear();
    key = ByteString.EMPTY;
    bitField0 = (bitField0 & ~0x00000001);
    title = "";
    bitField0 = (bitField0 & ~0x00000002);
    tags = Collections.emptyList();
    bitField0 = (bitField0 & ~0x00000004);
    version = 0;
    bitField0 = (bitField0 & ~0x00000008);
    description = "";
    bitField0 = (bitField0 & ~0x00000010);
    values = Collections.emptyList();
    bitField0 = (bitField0 & ~0x00000020);
    hash = ByteString.EMPTY;
    bitField0 = (bitField0 & ~0x00000040);
    signature = ByteString.EMPTY;
    bitField0 = (bitField0 & ~0x00000080);
    nonce = ByteString.EMPTY;
    bitField0 = (bitField0 & ~0x00000100);
    return this;
  }

  /**
   * buildPartialEntry freezes this builder's lists, so the clone shares them, and a later merge
   * into either builder copies a list before appending to it.
   */
  @Override
  public final EntryBuilder clone() {
    return new EntryBuilder().mergeFromEntry(buildPartialEntry());
  }

  @Override
  public final Attachment getDefaultInstanceForType() {
    return Attachment.getDefaultInstance();
  }

  public final Attachment buildEntry() {
    Attachment result = buildPartialEntry();
    if (!result.isInitialized()) {
      // Thrown when title or version is missing; buildPartial skips this check.
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public final MessageLite build() {
    return buildEntry();
  }

  @Override
  public final MessageLite buildPartial() {
    return buildPartialEntry();
  }

  private Attachment buildPartialEntry() {
    Attachment result = new Attachment(this, (byte) 0);
    // Builder bits shift down to the message's denser layout. Example: 0x10A (title, version,
    // nonce) becomes presenceBits 0x46.
    int from_bitField0_ = bitField0;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.key = key;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.value = title;
    // Wraps the private copy as unmodifiable and clears 0x4, so the message and the builder share
    // one frozen list that a later merge must copy.
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      tags = Collections.unmodifiableList(tags);
      bitField0 = (bitField0 & ~0x00000004);
    }
    result.tags = tags;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000004;
    }
    result.count = version;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000008;
    }
    result.name = description;
    if (((bitField0 & 0x00000020) == 0x00000020)) {
      values = Collections.unmodifiableList(values);
      bitField0 = (bitField0 & ~0x00000020);
    }
    result.hashes = values;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000010;
    }
    result.signature = hash;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000020;
    }
    result.nonce = signature;
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000040;
    }
    result.payload = nonce;
    result.presenceBits = to_bitField0_;
    return result;
  }

  @Override
  public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
    return mergeFromEntry((Attachment) other);
  }
}
