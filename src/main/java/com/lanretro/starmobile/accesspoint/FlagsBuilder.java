/*
 * Collects a Flags message: a list of ByteString tags and two booleans. Values enter through
 * mergeMessage, directly or from a CodedInputStream via mergeFromStream, and buildMessage copies
 * them into a new Flags. The builder's enabled field is written to the message's visible field and
 * read back from it, and visible maps to enabled the same way, so a build followed by a merge
 * restores each value. The tag list is shared until an append forces a private copy, which
 * buildMessage then freezes.
 */
package com.lanretro.starmobile.accesspoint;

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

public final class FlagsBuilder extends GeneratedMessageLite.Builder implements FlagsOrBuilder {
    // Bit 1 marks tags as a mutable copy owned by this builder; bits 2 and 4 mark enabled and visible as set.
    private int presentBits;
    private boolean enabled;
    /**
     * While bit 1 is clear this may be the very list held by a merged or built Flags, so it must
     * never be changed in place.
     */
    private List<ByteString> tags;
    private boolean visible;

    FlagsBuilder() {
        this.tags = Collections.emptyList();
    }

    /**
     * A failed parse still merges the partly read message in the finally block before the
     * exception is rethrown.
     */
    private FlagsBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        try {
            Flags mergeMsg = null;
            try {
                mergeMsg = Flags.parser.parsePartialFrom(input, extensionRegistry);
            }
            catch (InvalidProtocolBufferException e) {
                mergeMsg = (Flags)e.getUnfinishedMessage();
                throw e;
            }
            finally {
                if (mergeMsg != null) {
                    this.mergeMessage(mergeMsg);
                }
            }
            return this;
        }
        catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private FlagsBuilder clearFields() {
        super.clear();
        this.tags = Collections.emptyList();
        // Clearing the ownership bit along with resetting to the empty list makes the next merge
        // adopt the incoming list rather than append to an immutable one.
        this.presentBits &= 0xFFFFFFFE;
        this.enabled = false;
        this.presentBits &= 0xFFFFFFFD;
        this.visible = false;
        this.presentBits &= 0xFFFFFFFB;
        return this;
    }

    private FlagsBuilder copy() {
        return new FlagsBuilder().mergeMessage(this.buildMessage());
    }

    private Flags buildMessage() {
        final Flags flags = new Flags(this, (byte) 0);
        // The snapshot is taken before the tag step below clears bit 1; only bits 2 and 4 are read
        // from it, so the timing does not change the result.
        final int presentBits = this.presentBits;
        int bits = 0;
        // Freezing the owned list and clearing bit 1 leaves the message and builder sharing an
        // unmodifiable list, so a later merge copies again instead of altering the message.
        if ((this.presentBits & 0x1) == 0x1) {
            this.tags = Collections.unmodifiableList(this.tags);
            this.presentBits &= 0xFFFFFFFE;
        }
        flags.tags = this.tags;
        // Builder bit 2 becomes message bit 1 and builder bit 4 becomes message bit 2. Example:
        // builder bits 6 with tags not owned give message bits 3.
        if ((presentBits & 0x2) == 0x2) {
            bits = 1;
        }
        flags.visible = this.enabled;
        if ((presentBits & 0x4) == 0x4) {
            bits |= 2;
        }
        flags.enabled = this.visible;
        flags.presenceBits = bits;
        return flags;
    }

    public final FlagsBuilder mergeMessage(Flags flags) {
        // Merging the default instance would change nothing, so it returns at once.
        if (flags == Flags.getDefaultInstance()) {
            return this;
        }
        if (!flags.tags.isEmpty()) {
            // An empty builder list adopts the message's list without copying. Otherwise the first
            // append copies it into an ArrayList and sets bit 1. Example: 1 shared tag, then a
            // merge with 2 gives an owned list of 3.
            if (this.tags.isEmpty()) {
                this.tags = flags.tags;
                this.presentBits &= 0xFFFFFFFE;
            }
            else {
                if ((this.presentBits & 0x1) != 0x1) {
                    this.tags = new ArrayList<>(this.tags);
                    this.presentBits |= 0x1;
                }
                this.tags.addAll(flags.tags);
            }
        }
        // Message bit 1 marks visible as set and is stored into the builder's enabled field under
        // builder bit 2, mirroring buildMessage.
        if ((flags.presenceBits & 0x1) == 0x1) {
            final boolean visible = flags.visible;
            this.presentBits |= 2;
            this.enabled = visible;
        }
        // Message bit 2 marks enabled as set and is stored into the builder's visible field under
        // builder bit 4.
        if ((flags.presenceBits & 0x2) == 0x2) {
            final boolean enabled = flags.enabled;
            this.presentBits |= 4;
            this.visible = enabled;
        }
        return this;
    }

    @Override
    public final MessageLite build() {
        final Flags message = this.buildMessage();
        // The check asks the built Flags, not this builder, whose isInitialized always returns
        // true.
        if (!message.isInitialized()) {
            throw newUninitializedMessageException(message);
        }
        return message;
    }

    @Override
    public final MessageLite buildPartial() {
        return this.buildMessage();
    }

    @Override
    public final GeneratedMessageLite.Builder clear() {
        return this.clearFields();
    }

    public final MessageLite.Builder clear_3() {
        return this.clearFields();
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
        return Flags.getDefaultInstance();
    }

    public final MessageLite getDefaultInstanceForType_2() {
        return Flags.getDefaultInstance();
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return this.mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        return this.mergeMessage((Flags)message);
    }

    public final MessageLite.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return this.mergeFromStream(input, extensionRegistry);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
