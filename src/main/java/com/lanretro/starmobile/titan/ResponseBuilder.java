/*
 * Collects a Response's version, status kind and two message lists, and builds Response instances
 * from them. Data comes in through mergeFromResponse or through mergeFrom, which decodes a stream
 * and merges the result. buildPartialResponse copies the set marks into presenceBits and freezes
 * any private list copies. build adds the isInitialized check.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for Response; bits 0x1 and 0x2 mark version and status as set, and 0x4 and 0x8 mark
 * entries and rules as private mutable copies.
 */
public final class ResponseBuilder extends GeneratedMessageLite.Builder
    implements ResultOrBuilder {
  ResponseBuilder() {
    super();
  }

  static ResponseBuilder create() {
    return new ResponseBuilder();
  }

  private int bitField0;

  private int status;
  private Status kind = Status.UNKNOWN;
  private List<Result2> entries = Collections.emptyList();
  private List<Envelope> rules = Collections.emptyList();

  /**
   * Copies version and status when the message marks them present and appends both lists. Only the
   * exact default instance is skipped early.
   */
  public final ResponseBuilder mergeFromResponse(Response other) {
    if (other == Response.getDefaultInstance()) return this;
    if (other.hasVersion()) {
      bitField0 |= 0x00000001;
      status = other.version;
    }
    if ((other.presenceBits & 0x00000002) == 0x00000002) {
      Status value = other.status;
      // Rejects a present but null status before any state changes.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0 |= 0x00000002;
      kind = value;
    }
    // An empty builder list adopts the message's list as is; otherwise it is copied once and then
    // appended to. Example: adopting [r1] and then merging [r2] gives a private [r1,r2].
    if (!other.results.isEmpty()) {
      if (entries.isEmpty()) {
        entries = other.results;
        bitField0 = (bitField0 & ~0x00000004);
      } else {
        if ((bitField0 & 0x00000004) != 0x00000004) {
          entries = new ArrayList<Result2>(entries);
          bitField0 |= 0x00000004;
        }
        entries.addAll(other.results);
      }
    }
    if (!other.items.isEmpty()) {
      if (rules.isEmpty()) {
        rules = other.items;
        bitField0 = (bitField0 & ~0x00000008);
      } else {
        if ((bitField0 & 0x00000008) != 0x00000008) {
          rules = new ArrayList<Envelope>(rules);
          bitField0 |= 0x00000008;
        }
        rules.addAll(other.items);
      }
    }
    return this;
  }

  @Override
  public final boolean isInitialized() {
    // Only version is required. Every entry and every rule must also be initialized.
    if ((bitField0 & 0x00000001) != 0x00000001) {
      
      return false;
    }
    for (int i = 0; i < entries.size(); i++) {
      if (!entries.get(i).isInitialized()) {
        
        return false;
      }
    }
    for (int i = 0; i < rules.size(); i++) {
      if (!rules.get(i).isInitialized()) {
        
        return false;
      }
    }
    return true;
  }

  @Override
  public final ResponseBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // Fields decoded before a parse failure are merged before the exception propagates; if no
    // unfinished message is available, nothing is merged.
    Response parsedMessage = null;
    try {
      parsedMessage = Response.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Response) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFromResponse(parsedMessage);
      }
    }
    return this;
  }

  /**
   * Resets each field and clears every bit, including the two list-copy flags.
   */
  private ResponseBuilder clearResponse() {
    super.clear();
    status = 0;
    bitField0 = (bitField0 & ~0x00000001);
    kind = Status.UNKNOWN;
    bitField0 = (bitField0 & ~0x00000002);
    entries = Collections.emptyList();
    bitField0 = (bitField0 & ~0x00000004);
    rules = Collections.emptyList();
    bitField0 = (bitField0 & ~0x00000008);
    return this;
  }

  @Override
  public final GeneratedMessageLite.Builder clear() {
    return clearResponse();
  }

  @Override
  public final ResponseBuilder clone() {
    // The clone shares the frozen lists until a merge into either builder copies them.
    return new ResponseBuilder().mergeFromResponse(buildPartialResponse());
  }

  @Override
  public final Response getDefaultInstanceForType() {
    return Response.getDefaultInstance();
  }

  @Override
  public final MessageLite build() {
    Response result = buildPartialResponse();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public final MessageLite buildPartial() {
    return buildPartialResponse();
  }

  /**
   * Only bits 0x1 and 0x2 are carried over; each list is frozen if it was private.
   */
  private Response buildPartialResponse() {
    Response result = new Response(this, (byte) 0);
    int from_bitField0_ = bitField0;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.version = status;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.status = kind;
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      entries = Collections.unmodifiableList(entries);
      bitField0 = (bitField0 & ~0x00000004);
    }
    result.results = entries;
    if (((bitField0 & 0x00000008) == 0x00000008)) {
      rules = Collections.unmodifiableList(rules);
      bitField0 = (bitField0 & ~0x00000008);
    }
    result.items = rules;
    result.presenceBits = to_bitField0_;
    return result;
  }

  @Override
  public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
    return mergeFromResponse((Response) other);
  }
}
