/*
 * Accumulates a repeated list of ByteString items for a StringList message. Items arrive by
 * merging StringList instances or by parsing a CodedInputStream through StringList.parser, and
 * buildUnchecked or buildChecked produces the message. Bit 0 of bitField marks items as a private
 * ArrayList owned by this builder. Without that bit the list may be the shared empty list, a list
 * adopted from a merged message, or one already handed to a built message, so ensureItemsIsMutable
 * must precede any in-place change.
 */
package com.lanretro.starmobile.ncw.proto;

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

public final class ByteStringListBuilder extends GeneratedMessageLite.Builder implements ByteStringListOrBuilder {
    private int bitField;
    public List<ByteString> items = Collections.emptyList();

    // On a parse error the partially read message is still merged before the error is rethrown.
    private ByteStringListBuilder parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        StringList stringList = null;
        StringList stringList2;
        try {
            try {
                stringList2 = (StringList) StringList.parser.parsePartialFrom(codedInputStream, extensionRegistryLite);
            } catch (InvalidProtocolBufferException e) {
                stringList = (StringList) e.getUnfinishedMessage();
                throw e;
            }
        } catch (Throwable th) {
            // Only an InvalidProtocolBufferException supplies a partial message to merge; any
            // other failure is rethrown with the builder untouched.
            if (stringList != null) {
                mergeByteStringList(stringList);
            }
            throw th;
        }
        if (stringList2 != null) {
            mergeByteStringList(stringList2);
        }
        return this;
    }

    private ByteStringListBuilder clearFields() {
        super.clear();
        this.items = Collections.emptyList();
        // -2 is the complement of 1, so this clears only the ownership bit.
        this.bitField &= -2;
        return this;
    }

    private ByteStringListBuilder copyBuilder() {
        // The new builder starts from the frozen list without ownership, so an edit in either
        // builder copies the list first.
        return new ByteStringListBuilder().mergeByteStringList(buildUnchecked());
    }

    public final ByteStringListBuilder mergeByteStringList(StringList stringList) {
        if (stringList == StringList.getDefaultInstance()) {
            return this;
        }
        if (!stringList.values.isEmpty()) {
            // An empty builder adopts the source's values list without copying and drops
            // ownership, so a later merge copies it before appending. Otherwise the values are
            // appended, e.g. [x] plus [y] gives [x, y].
            if (this.items.isEmpty()) {
                this.items = stringList.values;
                this.bitField &= -2;
            } else {
                ensureItemsIsMutable();
                this.items.addAll(stringList.values);
            }
        }
        return this;
    }

    public final void ensureItemsIsMutable() {
        if ((this.bitField & 1) != 1) {
            this.items = new ArrayList(this.items);
            this.bitField |= 1;
        }
    }

    public final StringList buildChecked() {
        StringList buildUnchecked = buildUnchecked();
        if (buildUnchecked.isInitialized()) {
            return buildUnchecked;
        }
        throw newUninitializedMessageException(buildUnchecked);
    }

    private StringList buildUnchecked() {
        StringList stringList = new StringList(this, (byte) 0);
        if ((this.bitField & 1) == 1) {
            // Freezing the owned list and clearing bit 0 lets the message share it; the next
            // append here copies it first, so the built StringList does not see later changes.
            this.items = Collections.unmodifiableList(this.items);
            this.bitField &= -2;
        }
        stringList.values = this.items;
        return stringList;
    }

    public final GeneratedMessageLite.Builder clear() {
        return clearFields();
    }

    public final GeneratedMessageLite.Builder clone() {
        return copyBuilder();
    }

    public final StringList build() {
        return buildChecked();
    }

    public final boolean isInitialized() {
        return true;
    }

    ByteStringListBuilder() {
    }

    public final com.google.protobuf.AbstractMessageLite.Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return parseFrom(codedInputStream, extensionRegistryLite);
    }

    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite generatedMessageLite) {
        return mergeByteStringList((StringList) generatedMessageLite);
    }

    public final MessageLite buildPartial() {
        return buildUnchecked();
    }

    public final GeneratedMessageLite getDefaultInstanceForType() {
        return StringList.getDefaultInstance();
    }
}
