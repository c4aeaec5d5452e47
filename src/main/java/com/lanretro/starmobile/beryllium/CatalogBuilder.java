/*
 * Accumulates a Catalog's version number and its list of Record entries. mergeCatalog takes values
 * from another Catalog, passed directly or parsed from a stream by mergeFromStream. buildPartial
 * freezes the list and hands it, with the version, to a new Catalog. The list is shared with
 * merged and built messages until an append is needed, and flag 2 decides when a private ArrayList
 * must be made first.
 */
package com.lanretro.starmobile.beryllium;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for Catalog; the flags bits record which fields were set: bit 1 is version, bit 2 means
 * entries is a private mutable copy.
 */
public final class CatalogBuilder extends GeneratedMessageLite.Builder implements CatalogOrBuilder
{
  private int flags = 0;
  private int version;
  /**
   * Holds one of three things: the immutable empty list, a list adopted from another Catalog, or,
   * only while flag 2 is set, a private ArrayList. Only the private ArrayList may be changed in
   * place.
   */
  private List<Record> entries;

  CatalogBuilder() {
    this.entries = Collections.emptyList();
  }

  /**
   * Parses a whole Catalog and merges it. On InvalidProtocolBufferException, any version and
   * entries recovered in the partial message are merged before the exception propagates.
   */
  private CatalogBuilder mergeFromStream( CodedInputStream input, ExtensionRegistryLite registry ) {
    try {
      Catalog unfinished = null;
      Catalog parsed;
      try {
        try {
          if(false) {
            throw (InvalidProtocolBufferException) null;
          }
          parsed = Catalog.PARSER.parsePartialFrom( input, registry );
        } catch ( InvalidProtocolBufferException e ) {
          unfinished = (Catalog) e.getUnfinishedMessage();
          throw e;
        }
      } catch ( Throwable e ) {
        if(unfinished != null) {
          this.mergeCatalog( unfinished );
        }
        throw e;
      }
      if(parsed != null) {
        this.mergeCatalog( parsed );
      }
      return this;
    } catch ( Throwable e ) {
      throw CatalogBuilder.sneakyThrow( e );
    }
  }

  static CatalogBuilder create() {
    return new CatalogBuilder();
  }

  /**
   * Sets version to 0 and entries to the immutable empty list. It clears bits 1 and 2 with masks
   * -2 (~1) and -3 (~2).
   */
  private CatalogBuilder reset() {
    super.clear();
    this.version = 0;
    this.flags &= -2;
    this.entries = Collections.emptyList();
    this.flags &= -3;
    return this;
  }

  /**
   * The call to buildPartial here also freezes this builder's own list and clears flag 2, so the
   * original builder copies its list before its next append.
   */
  private CatalogBuilder copy() {
    return new CatalogBuilder().mergeCatalog( this.buildPartial() );
  }

  public final CatalogBuilder mergeCatalog( Catalog other ) {
    if(other == Catalog.getDefaultInstance()) {
      return this;
    }

    // The version is taken only when other marks it present, so a Catalog without a version never
    // overwrites the one held here.
    if((other.bitField0_ & 1) == 1) {
      this.flags |= 1;
      this.version = other.version;
    }

    // When this list is empty, other's list is adopted as is and flag 2 is cleared so it is never
    // written. Otherwise the list is copied into an ArrayList once, flag 2 is set, and other's
    // entries are appended. Example: merging catalogs of 2 and then 3 entries gives 5 here, and
    // the first catalog still has 2.
    if(!other.entries.isEmpty()) {
      if(this.entries.isEmpty()) {
        this.entries = other.entries;
        this.flags &= -3;
      }
      else {
        if((this.flags & 2) != 2) {
          this.entries = new ArrayList<>( this.entries );
          this.flags |= 2;
        }

        this.entries.addAll( other.entries );
      }
    }

    return this;
  }

  public final Catalog buildPartial() {
    int resultFlags = 0;
    Catalog result = new Catalog( this, ((byte) 0) );
    if((this.flags & 1) == 1) {
      resultFlags = 1;
    }

    result.version = this.version;
    // The list is wrapped unmodifiable and flag 2 is cleared before the result shares it. Any
    // later append by this builder therefore works on a new copy, and the built Catalog's entries
    // never change.
    if((this.flags & 2) == 2) {
      this.entries = Collections.unmodifiableList( this.entries );
      this.flags &= -3;
    }

    result.entries = this.entries;
    result.bitField0_ = resultFlags;
    return result;
  }

  @Override
  public final MessageLite build() {
    Catalog result = this.buildPartial();
    if(result.isInitialized()) {
      return result;
    }

    throw CatalogBuilder.newUninitializedMessageException( result );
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
    return Catalog.getDefaultInstance();
  }

  public final MessageLite getDefaultInstanceForType_2() {
    return Catalog.getDefaultInstance();
  }

  @Override
  public final boolean isInitialized() {
    // There are no required fields at this level: the result is true when every entry is
    // initialized, so an empty list passes.
    for(int i = 0; i < this.entries.size(); ++i) {
      if(!this.entries.get( i ).isInitialized()) {
        return false;
      }
    }

    return true;
  }

  @Override
  public final AbstractMessageLite.Builder mergeFrom( CodedInputStream input, ExtensionRegistryLite registry ) {
    return this.mergeFromStream( input, registry );
  }

  @Override
  public final GeneratedMessageLite.Builder mergeFrom( GeneratedMessageLite message ) {
    return this.mergeCatalog( ((Catalog) message) );
  }

  public final MessageLite.Builder mergeFrom_3( CodedInputStream input, ExtensionRegistryLite registry ) {
    return this.mergeFromStream( input, registry );
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T {
    throw (T) thrown;
  }
}
