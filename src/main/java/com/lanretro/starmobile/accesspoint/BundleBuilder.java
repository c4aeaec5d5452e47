/*
 * Collects the fields of a Group message and builds immutable Group instances from them. Data
 * comes in through mergeBundle, the stream merge (which parses a Group and merges it) and
 * addAllAttachments. It leaves through buildPartialBundle, which buildChecked, build, buildPartial
 * and copy all use. bitField0_ is state shared by all of these: its two low bits become the
 * message's presenceBits, and its list bits record which lists this builder owns, so a list handed
 * to a built Group is never changed afterwards.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.AbstractMessageLite;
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

/**
 * Builder for Group. Bits 0x1 and 0x2 of bitField0_ mark whether title and summary are set.
 * Bits 0x4 to 0x20 instead mean that blobs, attachments, segments or labels is a private ArrayList
 * this builder may change.
 */
public final class BundleBuilder extends GeneratedMessageLite.Builder implements BundleOrBuilder {
  // presence bits of the fields set on this builder
  public int bitField0_;
  /**
   * Both text fields always hold a value, starting as empty strings, and only the presence bits
   * tell whether that value counts as set.
   */
  public Object title;
  public Object summary;
  private List<ByteString> blobs;
  private List<Details> attachments;
  private List<Blob> segments;
  private List<Pair2> labels;

  BundleBuilder() {
    this.title = "";
    this.summary = "";
    // Each list starts as the shared empty list with its ownership bit clear, so the first add
    // copies it into a fresh ArrayList.
    this.blobs = Collections.emptyList();
    this.attachments = Collections.emptyList();
    this.segments = Collections.emptyList();
    this.labels = Collections.emptyList();
  }

  /**
   * Parses one Group from the stream and merges it into this builder. A failed call can therefore
   * still leave this builder changed before the exception reaches the caller.
   */
  private BundleBuilder mergeFromStream(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
    Group instance = null;
    try {
      instance = (Group)Group.parser.parsePartialFrom(codedInputStream, extensionRegistryLite);
    } catch (InvalidProtocolBufferException left) {
      // whatever was read before the failure is still merged
      instance = (Group) left.getUnfinishedMessage();
      throw left;
    } finally {
      if (instance != null) {
        this.mergeBundle(instance);
      }
    }
    return this;
  }

  /**
   * Returns the builder to its constructed state, with each mask clearing one bit; for example,
   * 0xFFFFFFDF keeps every bit except 0x20. Clearing the list bits matters because the empty lists
   * are shared and must be copied before anything is added.
   */
  private BundleBuilder reset() {
    super.clear();
    this.title = "";
    this.bitField0_ &= 0xFFFFFFFE;
    this.summary = "";
    this.bitField0_ &= 0xFFFFFFFD;
    this.blobs = Collections.emptyList();
    this.bitField0_ &= 0xFFFFFFFB;
    this.attachments = Collections.emptyList();
    this.bitField0_ &= 0xFFFFFFF7;
    this.segments = Collections.emptyList();
    this.bitField0_ &= 0xFFFFFFEF;
    this.labels = Collections.emptyList();
    this.bitField0_ &= 0xFFFFFFDF;
    return this;
  }

  /**
   * Building freezes this builder's lists first, so both builders start out sharing the same
   * unmodifiable lists, and each copies a list before its next add.
   */
  private BundleBuilder copy() {
    return new BundleBuilder().mergeBundle(this.buildPartialBundle());
  }

  /**
   * Every field is copied, but only bits 0x1 and 0x2 become presenceBits: bitField0_ 0xD (0x1,
   * 0x4, 0x8) gives presence 0x1. Owned lists are wrapped as unmodifiable and their bits cleared,
   * so a later add here works on a new copy.
   */
  private Group buildPartialBundle() {
    int presence = 0;
    final Group build = new Group(this, (byte)0);
    final int bits = this.bitField0_;
    if ((bits & 0x1) == 0x1) {
      presence = 1;
    }
    build.name = this.title;
    if ((bits & 0x2) == 0x2) {
      presence |= 0x2;
    }
    build.displayName = this.summary;
    if ((this.bitField0_ & 0x4) == 0x4) {
      this.blobs = Collections.unmodifiableList(this.blobs);
      this.bitField0_ &= 0xFFFFFFFB;
    }
    build.rawValues = this.blobs;
    if ((this.bitField0_ & 0x8) == 0x8) {
      this.attachments = Collections.unmodifiableList(this.attachments);
      this.bitField0_ &= 0xFFFFFFF7;
    }
    build.details = this.attachments;
    if ((this.bitField0_ & 0x10) == 0x10) {
      this.segments = Collections.unmodifiableList(this.segments);
      this.bitField0_ &= 0xFFFFFFEF;
    }
    build.blobs = this.segments;
    if ((this.bitField0_ & 0x20) == 0x20) {
      this.labels = Collections.unmodifiableList(this.labels);
      this.bitField0_ &= 0xFFFFFFDF;
    }
    build.pairs = this.labels;
    build.presenceBits = presence;
    return build;
  }

  /**
   * The list is made owned before adding, so a list shared with a built or merged Group is left
   * unchanged.
   */
  public final BundleBuilder addAllAttachments(final Iterable<? extends Details> iterable) {
    this.ensureAttachmentsMutable();
    GeneratedMessageLite.Builder.addAll(iterable, this.attachments);
    return this;
  }

  /**
   * Merging the default instance is a no-op, and a set text field in the incoming Group overwrites
   * this builder's value.
   */
  public final BundleBuilder mergeBundle(final Group statement) {
    if (statement == Group.getDefaultInstance()) {
      return this;
    }
    if ((statement.presenceBits & 0x1) == 0x1) {
      this.bitField0_ |= 0x1;
      this.title = statement.name;
    }
    if ((statement.presenceBits & 0x2) == 0x2) {
      this.bitField0_ |= 0x2;
      this.summary = statement.displayName;
    }
    // Each list follows the same rule. An empty target adopts the incoming list by reference and
    // clears its ownership bit; otherwise the target is copied if it is not owned, then extended.
    // Example: 2 unowned blobs plus 3 incoming give a new owned list of 5.
    if (!statement.rawValues.isEmpty()) {
      if (this.blobs.isEmpty()) {
        this.blobs = statement.rawValues;
        this.bitField0_ &= 0xFFFFFFFB;
      }
      else {
        if ((this.bitField0_ & 0x4) != 0x4) {
          this.blobs = new ArrayList<ByteString>(this.blobs);
          this.bitField0_ |= 0x4;
        }
        this.blobs.addAll(statement.rawValues);
      }
    }
    if (!statement.details.isEmpty()) {
      if (this.attachments.isEmpty()) {
        this.attachments = statement.details;
        this.bitField0_ &= 0xFFFFFFF7;
      }
      else {
        this.ensureAttachmentsMutable();
        this.attachments.addAll(statement.details);
      }
    }
    if (!statement.blobs.isEmpty()) {
      if (this.segments.isEmpty()) {
        this.segments = statement.blobs;
        this.bitField0_ &= 0xFFFFFFEF;
      }
      else {
        if ((this.bitField0_ & 0x10) != 0x10) {
          this.segments = new ArrayList<Blob>(this.segments);
          this.bitField0_ |= 0x10;
        }
        this.segments.addAll(statement.blobs);
      }
    }
    if (!statement.pairs.isEmpty()) {
      if (this.labels.isEmpty()) {
        this.labels = statement.pairs;
        this.bitField0_ &= 0xFFFFFFDF;
      }
      else {
        if ((this.bitField0_ & 0x20) != 0x20) {
          this.labels = new ArrayList<Pair2>(this.labels);
          this.bitField0_ |= 0x20;
        }
        this.labels.addAll(statement.pairs);
      }
    }
    return this;
  }

  /**
   * Throws the library's uninitialized-message exception when the built Group reports that it is
   * not initialized.
   */
  public final Group buildChecked() {
    final Group bundle = this.buildPartialBundle();
    if (!bundle.isInitialized()) {
      throw newUninitializedMessageException(bundle);
    }
    return bundle;
  }

  @Override
  public final MessageLite build() {
    return this.buildChecked();
  }

  @Override
  public final MessageLite buildPartial() {
    return this.buildPartialBundle();
  }

  @Override
  public final GeneratedMessageLite.Builder clear() {
    return this.reset();
  }

  @Override
  public final GeneratedMessageLite.Builder clone() {
    return this.copy();
  }

  @Override
  public final GeneratedMessageLite getDefaultInstanceForType() {
    return Group.getDefaultInstance();
  }

  @Override
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public final AbstractMessageLite.Builder mergeFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
    return this.mergeFromStream(codedInputStream, extensionRegistryLite);
  }

  @Override
  public final GeneratedMessageLite.Builder mergeFrom(final GeneratedMessageLite generatedMessageLite) {
    return this.mergeBundle((Group)generatedMessageLite);
  }

  /**
   * Copies attachments into a new ArrayList only the first time this builder must change it, and
   * sets bit 0x8 to record ownership.
   */
  private void ensureAttachmentsMutable() {
    if ((this.bitField0_ & 0x8) != 0x8) {
      this.attachments = new ArrayList<Details>(this.attachments);
      this.bitField0_ |= 0x8;
    }
  }

}
