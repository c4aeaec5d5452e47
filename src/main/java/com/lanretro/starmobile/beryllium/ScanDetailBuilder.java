/*
 * Builds a ScanEntry from nine fields: ByteStrings, two values that are either a String or a
 * ByteString, an int and two ByteString lists. Values come from setters or from mergeFrom, given
 * either another ScanEntry or a stream read by ScanEntry.parser. buildPartial then passes them to
 * the ScanEntry constructor. The builder's bits use nine positions, 0x1 through 0x100, but the
 * ScanEntry's bitField0 leaves out the two lists, so buildPartial and mergeFrom translate between
 * the two layouts. A list bit means the builder owns a writable ArrayList; buildPartial freezes
 * those lists, so later merges copy before appending.
 */
package com.lanretro.starmobile.beryllium;

import com.google.protobuf.GeneratedMessageLite;

public final class ScanDetailBuilder extends
        GeneratedMessageLite.Builder<ScanEntry, ScanDetailBuilder>
        implements ScanDetailOrBuilder {
    ScanDetailBuilder() {}

    // presence bits of the builder's fields, one per field in declaration order
    public int bitField;

    private com.google.protobuf.ByteString path = com.google.protobuf.ByteString.EMPTY;

    /**
     * Rejects null with NullPointerException before any state changes; mergeFrom also routes the
     * message's path through here.
     */
    public ScanDetailBuilder setPath(com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000001;
        path = value;

        return this;
    }

    // holds either a String or a ByteString
    public java.lang.Object hash = "";

    /**
     * Bit 0x4 means tags is an ArrayList owned by this builder; while it is clear, the list may be
     * shared with a merged or built ScanEntry, so any write must copy it first.
     */
    java.util.List<com.google.protobuf.ByteString> tags = java.util.Collections.emptyList();

    /**
     * Copies tags into a fresh ArrayList the first time it must be written, as aliases are.
     */
    void ensureTagsIsMutable() {
        if ((bitField & 0x00000004) != 0x00000004) {
            tags = new java.util.ArrayList<com.google.protobuf.ByteString>(tags);
            bitField |= 0x00000004;
        }
    }

    private int count ;

    /**
     * Any int, including 0 or a negative, counts as set once bit 0x8 is raised, and count is one
     * of the two fields isInitialized requires.
     */
    public ScanDetailBuilder setCount(int value) {
        bitField |= 0x00000008;
        count = value;

        return this;
    }

    // holds either a String or a ByteString
    public java.lang.Object label = "";

    /**
     * Follows the same ownership rule as tags, under bit 0x20.
     */
    public java.util.List<com.google.protobuf.ByteString> aliases = java.util.Collections.emptyList();

    /**
     * Copies only while bit 0x20 is clear, so repeated calls before a build cost one copy; after
     * buildPartial clears the bit, the next call copies again.
     */
    public void ensureAliasesIsMutable() {
        if ((bitField & 0x00000020) != 0x00000020) {
            aliases = new java.util.ArrayList<com.google.protobuf.ByteString>(aliases);
            bitField |= 0x00000020;
        }
    }

    private com.google.protobuf.ByteString data = com.google.protobuf.ByteString.EMPTY;

    private com.google.protobuf.ByteString signature = com.google.protobuf.ByteString.EMPTY;

    private com.google.protobuf.ByteString extra = com.google.protobuf.ByteString.EMPTY;

    static ScanDetailBuilder create() {
        return new ScanDetailBuilder();
    }

    /**
     * Resets this builder to the default state.
     */
    public ScanDetailBuilder clear() {
        super.clear();
        path = com.google.protobuf.ByteString.EMPTY;
        bitField = (bitField & ~0x00000001);
        hash = "";
        bitField = (bitField & ~0x00000002);
        tags = java.util.Collections.emptyList();
        bitField = (bitField & ~0x00000004);
        count = 0;
        bitField = (bitField & ~0x00000008);
        label = "";
        bitField = (bitField & ~0x00000010);
        aliases = java.util.Collections.emptyList();
        bitField = (bitField & ~0x00000020);
        data = com.google.protobuf.ByteString.EMPTY;
        bitField = (bitField & ~0x00000040);
        signature = com.google.protobuf.ByteString.EMPTY;
        bitField = (bitField & ~0x00000080);
        extra = com.google.protobuf.ByteString.EMPTY;
        bitField = (bitField & ~0x00000100);
        return this;
    }

    /**
     * Clones this builder.
     * @see java.lang.Object#clone()
     */
    public ScanDetailBuilder clone() {
        // buildPartial freezes owned lists, so afterwards this builder and the clone share the
        // same unmodifiable tags and aliases.
        return create().mergeFrom(buildPartial());
    }

    public ScanEntry getDefaultInstanceForType() {
        return ScanEntry.getDefaultInstance();
    }

    /**
     * Builds the instance.
     *
     * @throws UninitializedMessageException if {@code isInitialized()} is false
     */
    public ScanEntry build() {
        ScanEntry result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Builds the instance without checking to see whether the instance is initialized.
     * @see #build
     */
    public ScanEntry buildPartial() {
        ScanEntry result = new ScanEntry(this, (byte) 0);
        int from_bitField = bitField;
        // the message's presence bits skip the list fields
        int to_bitField = 0;
        if (((from_bitField & 0x00000001) == 0x00000001)) {
            to_bitField |= 0x00000001;
        }
        result.path = path;
        if (((from_bitField & 0x00000002) == 0x00000002)) {
            to_bitField |= 0x00000002;
        }
        result.hash = hash;
        // Freezing an owned list and clearing its bit hands it to the ScanEntry; a later merge
        // that appends copies it first, so the built entry's list never changes.
        if (((bitField & 0x00000004) == 0x00000004)) {
            tags = java.util.Collections.unmodifiableList(tags);
            bitField = (bitField & ~0x00000004);
        }
        result.tags = tags;
        // Bits after the first list shift down one place, and bits after the second list shift
        // down two. Example: count's builder bit 0x8 becomes message bit 0x4, and extra's 0x100
        // becomes 0x40.
        if (((from_bitField & 0x00000008) == 0x00000008)) {
            to_bitField |= 0x00000004;
        }
        result.count = count;
        if (((from_bitField & 0x00000010) == 0x00000010)) {
            to_bitField |= 0x00000008;
        }
        result.label = label;
        if (((bitField & 0x00000020) == 0x00000020)) {
            aliases = java.util.Collections.unmodifiableList(aliases);
            bitField = (bitField & ~0x00000020);
        }
        result.aliases = aliases;
        if (((from_bitField & 0x00000040) == 0x00000040)) {
            to_bitField |= 0x00000010;
        }
        result.data = data;
        if (((from_bitField & 0x00000080) == 0x00000080)) {
            to_bitField |= 0x00000020;
        }
        result.signature = signature;
        if (((from_bitField & 0x00000100) == 0x00000100)) {
            to_bitField |= 0x00000040;
        }
        result.extra = extra;
        result.bitField0 = to_bitField;
        return result;
    }

    public ScanDetailBuilder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        ScanEntry parsedDetail = null;
        // A failed parse still merges the unfinished ScanEntry in the finally block, then
        // rethrows.
        try {
            parsedDetail = ScanEntry.parser.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            parsedDetail = (ScanEntry) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedDetail != null) {
                mergeFrom(parsedDetail);
            }
        }
        return this;
    }

    public ScanDetailBuilder mergeFrom(ScanEntry other) {
        if (other == ScanEntry.getDefaultInstance()) return this;
        // The message's layout is read directly here (0x1 path, 0x8 label, 0x10 data, 0x20
        // signature, 0x40 extra) and each is raised to its builder bit, such as label's 0x8 to
        // 0x10; hash and label are taken by reference, String or ByteString alike.
        if ((other.bitField0 & 0x00000001) == 0x00000001) {
            setPath(other.path);
        }
        if (other.hasHash()) {
            bitField |= 0x00000002;
            hash = other.hash;

        }
        // An empty builder list adopts the other's list without copying and marks it unowned;
        // otherwise the list is copied once if unowned, then appended to. Example: tags [a]
        // unowned plus incoming [b, c] becomes a new ArrayList [a, b, c] with bit 0x4 set.
        if (!other.tags.isEmpty()) {
            if (tags.isEmpty()) {
                tags = other.tags;
                bitField = (bitField & ~0x00000004);
            } else {
                if ((bitField & 0x00000004) != 0x00000004) {
                    tags = new java.util.ArrayList<com.google.protobuf.ByteString>(tags);
                    bitField |= 0x00000004;
                }
                tags.addAll(other.tags);
            }

        }
        if (other.hasCount()) {
            setCount(other.count);
        }
        if ((other.bitField0 & 0x00000008) == 0x00000008) {
            bitField |= 0x00000010;
            label = other.label;

        }
        if (!other.aliases.isEmpty()) {
            if (aliases.isEmpty()) {
                aliases = other.aliases;
                bitField = (bitField & ~0x00000020);
            } else {
                ensureAliasesIsMutable();
                aliases.addAll(other.aliases);
            }

        }
        // A present but null data, signature or extra throws NullPointerException and leaves that
        // field and its bit unchanged; fields merged earlier in the same call stay applied.
        if ((other.bitField0 & 0x00000010) == 0x00000010) {
            com.google.protobuf.ByteString value = other.data;
            if (value == null) {
                throw new NullPointerException();
            }
            bitField |= 0x00000040;
            data = value;
        }
        if ((other.bitField0 & 0x00000020) == 0x00000020) {
            com.google.protobuf.ByteString value = other.signature;
            if (value == null) {
                throw new NullPointerException();
            }
            bitField |= 0x00000080;
            signature = value;
        }
        if ((other.bitField0 & 0x00000040) == 0x00000040) {
            com.google.protobuf.ByteString value = other.extra;
            if (value == null) {
                throw new NullPointerException();
            }
            bitField |= 0x00000100;
            extra = value;
        }
        return this;
    }

    public final boolean isInitialized() {
        // Only hash (0x2) and count (0x8) are required; path, label, the lists and the byte fields
        // may stay unset.
        if ((bitField & 0x00000002) != 0x00000002) {

            return false;
        }
        return (bitField & 0x00000008) == 0x00000008;
    }


}
