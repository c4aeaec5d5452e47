/*
 * Accumulates the fields of a Record: two text values held as Object, two ints and a list of Item
 * details, each with a flag bit. mergeEntry and mergeFromStream bring values in. buildPartial
 * writes them to a new Record under other field names: name to label, weight to priority, offset
 * to flags, label to description, details to items. mergeEntry reads them back through the reverse
 * mapping. The details list is shared until an append needs a private copy, which bit 16 tracks.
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

public final class EntryBuilder2 extends GeneratedMessageLite.Builder implements EntryOrBuilder2
{
  /**
   * Starts as the empty string and takes whatever the merged Record's label field holds;
   * buildPartial writes it back to that label field.
   */
  private Object name;
  /**
   * Ends up in the Record's description field, not its label.
   */
  private Object label;
  /**
   * Presence bits: 1 name, 2 weight, 4 offset, 8 label. Bit 16 instead marks details as a private
   * mutable copy and never reaches the built Record.
   */
  private int flags;
  private int weight;
  private int offset;
  private List<Item> details;

  EntryBuilder2() {
    super();
    this.name = "";
    this.flags = 0;
    this.weight = 0;
    this.offset = 0;
    this.label = "";
    this.details = Collections.emptyList();
  }

  static EntryBuilder2 create() {
    return new EntryBuilder2();
  }

  /**
   * Parses a whole Record and merges it. On InvalidProtocolBufferException, fields recovered in
   * the partial message are merged before the exception propagates.
   */
  private EntryBuilder2 mergeFromStream( CodedInputStream input, ExtensionRegistryLite registry ) {
    try {
      Record unfinished = null;
      Record parsed;
      try {
        try {
          if(false) {
            throw (InvalidProtocolBufferException) null;
          }
          parsed = Record.PARSER.parsePartialFrom( input, registry );
        } catch ( InvalidProtocolBufferException e ) {
          unfinished = (Record) e.getUnfinishedMessage();
          throw e;
        }
      } catch ( Throwable e ) {
        if(unfinished != null) {
          this.mergeEntry( unfinished );
        }
        throw e;
      }
      if(parsed != null) {
        this.mergeEntry( parsed );
      }
      return this;
    } catch ( Throwable e ) {
      throw EntryBuilder2.sneakyThrow( e );
    }
  }

  /**
   * Restores each field's default and clears its bit with the complement masks -2, -3, -5, -9 and
   * -17 (~1 through ~16).
   */
  private EntryBuilder2 reset() {
    super.clear();
    this.name = "";
    this.flags &= -2;
    this.weight = 0;
    this.flags &= -3;
    this.offset = 0;
    this.flags &= -5;
    this.label = "";
    this.flags &= -9;
    this.details = Collections.emptyList();
    this.flags &= -17;
    return this;
  }

  /**
   * buildPartial freezes this builder's details and clears bit 16, so both this builder and the
   * clone copy the list before appending to it.
   */
  private EntryBuilder2 copy() {
    return new EntryBuilder2().mergeEntry( this.buildPartial() );
  }

  /**
   * Does no required-field check. Example: with only offset 7 and label set, the result has flags
   * 7 and bitField0_ 12 (bits 4 and 8).
   */
  public final Record buildPartial() {
    int resultFlags = 0;
    Record result = new Record( this, ((byte) 0) );
    int currentFlags = this.flags;
    if((currentFlags & 1) == 1) {
      resultFlags = 1;
    }

    result.label = this.name;
    if((currentFlags & 2) == 2) {
      resultFlags |= 2;
    }

    result.priority = this.weight;
    if((currentFlags & 4) == 4) {
      resultFlags |= 4;
    }

    result.flags = this.offset;
    if((currentFlags & 8) == 8) {
      resultFlags |= 8;
    }

    result.description = this.label;
    // The details list is made unmodifiable and bit 16 is cleared before the Record shares it, so
    // any later append here works on a new copy.
    if((this.flags & 16) == 16) {
      this.details = Collections.unmodifiableList( this.details );
      this.flags &= -17;
    }

    result.items = this.details;
    result.bitField0_ = resultFlags;
    return result;
  }

  public final EntryBuilder2 mergeEntry( Record other ) {
    if(other == Record.getDefaultInstance()) {
      return this;
    }

    // Each scalar is copied only when other reports it present, so a field other lacks leaves this
    // builder's value and bit alone.
    if(other.hasLabel()) {
      this.flags |= 1;
      this.name = other.label;
    }

    if(other.hasPriority()) {
      this.flags |= 2;
      this.weight = other.priority;
    }

    if(other.hasFlags()) {
      this.flags |= 4;
      this.offset = other.flags;
    }

    if(other.hasDescription()) {
      this.flags |= 8;
      this.label = other.description;
    }

    // When details is empty, other's list is adopted unchanged. Otherwise the list is copied once
    // into an ArrayList, bit 16 is set, and other's items are appended, so other's list is never
    // modified.
    if(!other.items.isEmpty()) {
      if(this.details.isEmpty()) {
        this.details = other.items;
        this.flags &= -17;
      }
      else {
        if((this.flags & 16) != 16) {
          this.details = new ArrayList<>( this.details );
          this.flags |= 16;
        }

        this.details.addAll( other.items );
      }
    }

    return this;
  }

  @Override
  public final MessageLite build() {
    Record result = this.buildPartial();
    if(result.isInitialized()) {
      return result;
    }

    throw EntryBuilder2.newUninitializedMessageException( result );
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
    return Record.getDefaultInstance();
  }

  public final MessageLite getDefaultInstanceForType_2() {
    return Record.getDefaultInstance();
  }

  @Override
  public final boolean isInitialized() {
    // Bits 4 and 8 are required (offset and label, the Record's flags and description), and every
    // detail must be initialized; name and weight are optional. Example: flags 12 with no details
    // is true, and flags 4 alone is false.
    if((this.flags & 4) != 4) {
      return false;
    }

    if((this.flags & 8) != 8) {
      return false;
    }

    for(int i = 0; i < this.details.size(); ++i) {
      if(!this.details.get( i ).isInitialized()) {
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
    return this.mergeEntry( ((Record) message) );
  }

  public final MessageLite.Builder mergeFrom_3( CodedInputStream input, ExtensionRegistryLite registry ) {
    return this.mergeFromStream( input, registry );
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T {
    throw (T) thrown;
  }
}
