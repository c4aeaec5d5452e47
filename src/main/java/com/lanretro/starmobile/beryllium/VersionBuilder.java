/*
 * Accumulates a Threshold's single int value, held here as revision, with bit 1 of flags recording
 * whether it was set. mergeVersion and mergeFromStream bring a value in. buildPartial hands
 * revision and the bit to a new Threshold, and build rejects any result whose value is missing.
 */
package com.lanretro.starmobile.beryllium;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class VersionBuilder extends GeneratedMessageLite.Builder implements VersionOrBuilder
{
  /**
   * Only bit 1 is used. It is what tells an explicitly merged 0 apart from a value that was never
   * set.
   */
  private int flags;
  private int revision;

  /**
   * Starts with revision 0 and flags 0, so isInitialized is false until some value is merged.
   */
  VersionBuilder() {
    super();
  }

  static VersionBuilder create() {
    return new VersionBuilder();
  }

  /**
   * Parses a whole Threshold and merges it. On InvalidProtocolBufferException, a value recovered
   * in the partial message is merged before the exception propagates.
   */
  private VersionBuilder mergeFromStream( CodedInputStream input, ExtensionRegistryLite registry ) {
    try {
      Threshold unfinished = null;
      Threshold parsed;
      try {
        try {
          if(false) {
            throw (InvalidProtocolBufferException) null;
          }
          parsed = Threshold.PARSER.parsePartialFrom( input, registry );
        } catch ( InvalidProtocolBufferException e ) {
          unfinished = (Threshold) e.getUnfinishedMessage();
          throw e;
        }
      } catch ( Throwable e ) {
        if(unfinished != null) {
          this.mergeVersion( unfinished );
        }
        throw e;
      }
      if(parsed != null) {
        this.mergeVersion( parsed );
      }
      return this;
    } catch ( Throwable e ) {
      throw VersionBuilder.sneakyThrow( e );
    }
  }

  /**
   * Sets revision to 0 and clears bit 1 with mask -2 (~1).
   */
  private VersionBuilder reset() {
    super.clear();
    this.revision = 0;
    this.flags &= -2;
    return this;
  }

  private VersionBuilder copy() {
    return new VersionBuilder().mergeVersion( this.buildPartial() );
  }

  /**
   * revision is written even when bit 1 is clear, so an unset builder yields value 0 with
   * bitField0_ 0, and build then rejects it.
   */
  public final Threshold buildPartial() {
    Threshold result = new Threshold( this, ((byte) 0) );
    int resultFlags = (this.flags & 1) == 1 ? 1 : 0;
    result.value = this.revision;
    result.bitField0_ = resultFlags;
    return result;
  }

  /**
   * Example: merging a Threshold with value 0 present sets bit 1, so a later build succeeds.
   * Merging one without the value changes nothing.
   */
  public final VersionBuilder mergeVersion( Threshold other ) {
    if(other == Threshold.getDefaultInstance()) {
      return this;
    }

    if(other.hasValue()) {
      this.flags |= 1;
      this.revision = other.value;
    }

    return this;
  }

  @Override
  public final MessageLite build() {
    Threshold result = this.buildPartial();
    if(result.isInitialized()) {
      return result;
    }

    throw VersionBuilder.newUninitializedMessageException( result );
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
    return Threshold.getDefaultInstance();
  }

  public final MessageLite getDefaultInstanceForType_2() {
    return Threshold.getDefaultInstance();
  }

  @Override
  public final boolean isInitialized() {
    // Only presence matters, not the number, so any revision, 0 included, counts once bit 1 is
    // set.
    return (this.flags & 1) == 1;
  }

  @Override
  public final AbstractMessageLite.Builder mergeFrom( CodedInputStream input, ExtensionRegistryLite registry ) {
    return this.mergeFromStream( input, registry );
  }

  @Override
  public final GeneratedMessageLite.Builder mergeFrom( GeneratedMessageLite message ) {
    return this.mergeVersion( ((Threshold) message) );
  }

  public final MessageLite.Builder mergeFrom_3( CodedInputStream input, ExtensionRegistryLite registry ) {
    return this.mergeFromStream( input, registry );
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T {
    throw (T) thrown;
  }
}
