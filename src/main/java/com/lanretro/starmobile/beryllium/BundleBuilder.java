/*
 * Accumulates the fields of a Packet: three nested messages (profile, catalog, policy) and two
 * byte strings (payload, checksum), with one presence bit per field in flags. Values come in
 * through mergeBundle, either passed directly or parsed from a stream by mergeFromStream. They go
 * out through buildPartial, which hands each field and its bit to a new Packet. build adds the
 * required-field test on top of buildPartial, and every clear and clone variant routes to reset or
 * copy.
 */
package com.lanretro.starmobile.beryllium;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class BundleBuilder extends GeneratedMessageLite.Builder implements BundleOrBuilder
{
  /**
   * Presence bits: 1 profile, 2 catalog, 4 policy, 8 payload, 16 checksum. A bit is set whenever a
   * field is merged from a message that has it, even if the value equals the default.
   */
  private int flags;
  private Profile profile;
  private Catalog catalog;
  private Policy policy;
  private ByteString payload;
  private ByteString checksum;

  /**
   * Every field starts at its default instance or empty bytes and flags starts at zero, so nothing
   * counts as set and isInitialized stays false until a profile is merged.
   */
  BundleBuilder() {
    super();
    this.profile = Profile.getDefaultInstance();
    this.catalog = Catalog.getDefaultInstance();
    this.policy = Policy.getDefaultInstance();
    this.payload = ByteString.EMPTY;
    this.checksum = ByteString.EMPTY;
  }

  static BundleBuilder create() {
    return new BundleBuilder();
  }

  /**
   * Parses a whole Packet from the stream and merges it in. If parsing fails with
   * InvalidProtocolBufferException, the partial message carried by the exception is merged before
   * the exception is rethrown, so fields read before the error remain in this builder.
   */
  private BundleBuilder mergeFromStream( CodedInputStream input, ExtensionRegistryLite registry ) {
    try {
      Packet unfinished = null;
      Packet parsed;
      try {
        try {
          if(false) {
            throw (InvalidProtocolBufferException) null;
          }
          parsed = Packet.PARSER.parsePartialFrom( input, registry );
        } catch ( InvalidProtocolBufferException e ) {
          unfinished = (Packet) e.getUnfinishedMessage();
          throw e;
        }
      } catch ( Throwable e ) {
        if(unfinished != null) {
          this.mergeBundle( unfinished );
        }
        throw e;
      }
      if(parsed != null) {
        this.mergeBundle( parsed );
      }
      return this;
    } catch ( Throwable e ) {
      // sneakyThrow lets the original exception leave this method unwrapped, even a checked one,
      // although the method declares no throws clause.
      throw BundleBuilder.sneakyThrow( e );
    }
  }

  /**
   * Returns each field to its default and clears only its own bit. Each negative mask is the
   * complement of one bit (-2 is ~1, -17 is ~16), so no other bit is touched.
   */
  private BundleBuilder reset() {
    super.clear();
    this.profile = Profile.getDefaultInstance();
    this.flags &= -2;
    this.catalog = Catalog.getDefaultInstance();
    this.flags &= -3;
    this.policy = Policy.getDefaultInstance();
    this.flags &= -5;
    this.payload = ByteString.EMPTY;
    this.flags &= -9;
    this.checksum = ByteString.EMPTY;
    this.flags &= -17;
    return this;
  }

  /**
   * Builds a partial Packet from the current state and merges it into a fresh builder. Because
   * that builder starts with flags 0, each nested message present in the result is taken over by
   * reference rather than rebuilt.
   */
  private BundleBuilder copy() {
    return new BundleBuilder().mergeBundle( this.buildPartial() );
  }

  /**
   * Does no required-field check; build does. Each presence bit passes unchanged into bitField0_:
   * for example, flags 0b00101 (profile and policy set) gives bitField0_ 5. The result holds the
   * same field objects as this builder.
   */
  public final Packet buildPartial() {
    int resultFlags = 0;
    Packet result = new Packet( this, ((byte) 0) );
    int currentFlags = this.flags;
    if((currentFlags & 1) == 1) {
      resultFlags = 1;
    }

    result.meta = this.profile;
    if((currentFlags & 2) == 2) {
      resultFlags |= 2;
    }

    result.batch = this.catalog;
    if((currentFlags & 4) == 4) {
      resultFlags |= 4;
    }

    result.config = this.policy;
    if((currentFlags & 8) == 8) {
      resultFlags |= 8;
    }

    result.token = this.payload;
    if((currentFlags & 16) == 16) {
      resultFlags |= 16;
    }

    result.signature = this.checksum;
    result.bitField0_ = resultFlags;
    return result;
  }

  /**
   * The shared default instance is skipped outright. For each nested message present in other, a
   * value already set here and not the default is merged field by field through that type's
   * builder; otherwise other's value replaces it.
   */
  public final BundleBuilder mergeBundle( Packet other ) {
    if(other == Packet.getDefaultInstance()) {
      return this;
    }

    if(other.hasMeta()) {
      Profile otherProfile = other.meta;
      this.profile = (this.flags & 1) == 1 && this.profile != Profile.getDefaultInstance()
          ? Profile.builderFrom( this.profile ).mergeFrom( otherProfile ).buildPartial()
          : otherProfile;
      this.flags |= 1;
    }

    if(other.hasBatch()) {
      Catalog otherCatalog = other.batch;
      this.catalog = (this.flags & 2) == 2 && this.catalog != Catalog.getDefaultInstance()
          ? Catalog.builderFrom( this.catalog ).mergeCatalog( otherCatalog ).buildPartial()
          : otherCatalog;
      this.flags |= 2;
    }

    if(other.hasConfig()) {
      Policy otherPolicy = other.config;
      this.policy = (this.flags & 4) == 4 && this.policy != Policy.getDefaultInstance()
          ? Policy.builderFrom( this.policy ).mergeFrom( otherPolicy ).buildPartial()
          : otherPolicy;
      this.flags |= 4;
    }

    // Payload and checksum are tested on other's raw bits 8 and 16 and then overwrite the current
    // value. A null value with its bit set throws NullPointerException before that field or its
    // bit changes.
    if((other.bitField0_ & 8) == 8) {
      ByteString otherPayload = other.token;
      if(otherPayload == null) {
        throw new NullPointerException();
      }
      this.flags |= 8;
      this.payload = otherPayload;
    }

    if((other.bitField0_ & 16) == 16) {
      ByteString otherChecksum = other.signature;
      if(otherChecksum == null) {
        throw new NullPointerException();
      }
      this.flags |= 16;
      this.checksum = otherChecksum;
    }

    return this;
  }

  @Override
  public final MessageLite build() {
    // When the built Packet reports missing required data, newUninitializedMessageException
    // supplies the UninitializedMessageException that is thrown instead of returning it.
    Packet result = this.buildPartial();
    if(result.isInitialized()) {
      return result;
    }

    throw BundleBuilder.newUninitializedMessageException( result );
  }

  @Override
  public final GeneratedMessageLite.Builder clear() {
    return this.reset();
  }

  public final MessageLite.Builder clear_3() {
    return this.reset();
  }

  public final AbstractMessageLite.Builder clone_3() {
    return this.copy();
  }

  @Override
  public final GeneratedMessageLite.Builder clone() {
    return this.copy();
  }

  public final MessageLite.Builder clone_5() {
    return this.copy();
  }


  @Override
  public final GeneratedMessageLite getDefaultInstanceForType() {
    return Packet.getDefaultInstance();
  }

  public final MessageLite getDefaultInstanceForType_2() {
    return Packet.getDefaultInstance();
  }

  /**
   * Profile is required: without bit 1, or with an incomplete profile, the result is false.
   * Catalog and policy are checked only when their bits are set, and payload and checksum never
   * matter. For example, flags 2 with a complete catalog still returns false.
   */
  @Override
  public final boolean isInitialized() {
    if((this.flags & 1) != 1) {
      return false;
    }

    if(!this.profile.isInitialized()) {
      return false;
    }

    if((this.flags & 2) == 2 && !this.catalog.isInitialized()) {
      return false;
    }

    return (this.flags & 4) != 4 || this.policy.isInitialized();
  }

  @Override
  public final AbstractMessageLite.Builder mergeFrom( CodedInputStream input, ExtensionRegistryLite registry ) {
    // Both stream entry points, this one and mergeFrom_3, share mergeFromStream and its
    // partial-merge behavior on errors.
    return this.mergeFromStream( input, registry );
  }

  @Override
  public final GeneratedMessageLite.Builder mergeFrom( GeneratedMessageLite message ) {
    return this.mergeBundle( ((Packet) message) );
  }

  public final MessageLite.Builder mergeFrom_3( CodedInputStream input, ExtensionRegistryLite registry ) {
    return this.mergeFromStream( input, registry );
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T {
    // The cast to T is erased at run time and performs no check, so the original Throwable
    // propagates as is. The declared RuntimeException is never returned; it only lets callers
    // write throw before the call.
    throw (T) thrown;
  }
}
