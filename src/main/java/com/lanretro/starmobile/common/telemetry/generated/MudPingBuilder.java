/*
 * Collects the fields of a ping record into an immutable message: two byte strings, a package
 * name, an install type, two sequence numbers, a score, a leaf id and a list of decision property
 * messages. Presence bits 0x1 through 0x80 track the eight scalar fields in declaration order and
 * are copied into the message's bitField0. Bit 0x100 instead records that the decision property
 * list is a private ArrayList the builder may modify. Input arrives through mergePing or through
 * parseFromStream, which parses and then merges. build requires both sequences, the score, the
 * leaf id and a complete form of every listed decision property.
 */
package com.lanretro.starmobile.common.telemetry.generated;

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

// Builder for MobilePingDataProtobuf$MudPing
public final class MudPingBuilder extends GeneratedMessageLite.Builder<MobilePingDataProtobuf$MudPing, MudPingBuilder> implements MudPingOrBuilder {
    /**
     * These defaults match clear: empty byte strings and name, the USER install type, and the
     * shared empty list. Because bit 0x100 is off, that list is not treated as the builder's own
     * to modify.
     */
    MudPingBuilder() {
        this.fullFileSha2 = ByteString.EMPTY;
        this.sfSha2 = ByteString.EMPTY;
        this.packageName = "";
        this.installType = MobilePingDataProtobuf$InstallType.USER;
        this.decisionProperties = Collections.emptyList();
    }

    static MudPingBuilder create() {
        return new MudPingBuilder();
    }

    /**
     * Bits 0x1 to 0x80 mark present scalar fields. Bit 0x100 marks list ownership rather than
     * presence and is never copied into the message.
     */
    private int presenceBits;
    private ByteString fullFileSha2;
    private ByteString sfSha2;
    private Object packageName;
    private MobilePingDataProtobuf$InstallType installType;
    private long engineSequence;
    private long treeDataSequence;
    private int score;
    private int leafId;
    private List<MobilePingDataProtobuf$MudPing$DecisionProperty> decisionProperties;

    /**
     * Marks the score present with bit 0x40, one of the four bits that isInitialized requires.
     */
    private MudPingBuilder setScore(final int score) {
        this.presenceBits |= 0x40;
        this.score = score;
        return this;
    }

    private MudPingBuilder setEngineSequence(final long engineSequence) {
        this.presenceBits |= 0x10;
        this.engineSequence = engineSequence;
        return this;
    }

    /**
     * Rejects null explicitly, because an absent byte string is represented by a cleared bit and
     * ByteString.EMPTY.
     */
    private MudPingBuilder setFullFileSha2(final ByteString fullFileSha2) {
        if (fullFileSha2 == null) throw new NullPointerException();
        this.presenceBits |= 1;
        this.fullFileSha2 = fullFileSha2;
        return this;
    }

    /**
     * Parses a full message and merges it, so decoded decision properties are appended after those
     * already held rather than replacing them. On a parse error, the partly decoded message is
     * still merged before the exception is rethrown unchecked.
     */
    private MudPingBuilder parseFromStream(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) {
        try {
            MobilePingDataProtobuf$MudPing parsePartialFrom = null;
            try {
                parsePartialFrom = MobilePingDataProtobuf$MudPing.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
            }
            catch (InvalidProtocolBufferException e) {
                parsePartialFrom = (MobilePingDataProtobuf$MudPing) e.getUnfinishedMessage();
                throw e;
            }
            finally {
                if (parsePartialFrom != null) {
                    this.mergePing(parsePartialFrom);
                }
            }
            return this;
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private MudPingBuilder setInstallType(final MobilePingDataProtobuf$InstallType installType) {
        if (installType == null) throw new NullPointerException();
        this.presenceBits |= 8;
        this.installType = installType;
        return this;
    }

    /**
     * Besides resetting values and presence bits, this points the list back at the shared empty
     * list and drops 0x100 (mask 0xFFFFFEFF). The next addition therefore allocates a fresh
     * ArrayList instead of touching a list that an earlier built message may hold.
     */
    public final MudPingBuilder clear() {
        super.clear();
        this.fullFileSha2 = ByteString.EMPTY;
        this.presenceBits &= 0xFFFFFFFE;
        this.sfSha2 = ByteString.EMPTY;
        this.presenceBits &= 0xFFFFFFFD;
        this.packageName = "";
        this.presenceBits &= 0xFFFFFFFB;
        this.installType = MobilePingDataProtobuf$InstallType.USER;
        this.presenceBits &= 0xFFFFFFF7;
        this.engineSequence = 0L;
        this.presenceBits &= 0xFFFFFFEF;
        this.treeDataSequence = 0L;
        this.presenceBits &= 0xFFFFFFDF;
        this.score = 0;
        this.presenceBits &= 0xFFFFFFBF;
        this.leafId = 0;
        this.presenceBits &= 0xFFFFFF7F;
        this.decisionProperties = Collections.emptyList();
        this.presenceBits &= 0xFFFFFEFF;
        return this;
    }

    private MudPingBuilder setLeafId(final int leafId) {
        this.presenceBits |= 0x80;
        this.leafId = leafId;
        return this;
    }

    private MudPingBuilder setTreeDataSequence(final long treeDataSequence) {
        this.presenceBits |= 0x20;
        this.treeDataSequence = treeDataSequence;
        return this;
    }

    private MudPingBuilder setSfSha2(final ByteString sfSha2) {
        if (sfSha2 == null) throw new NullPointerException();
        this.presenceBits |= 2;
        this.sfSha2 = sfSha2;
        return this;
    }

    /**
     * The copy goes through buildMessage, which freezes this builder's list. The new builder then
     * adopts that same unmodifiable list, so both sides copy before adding.
     */
    private MudPingBuilder copyBuilder() {
        return new MudPingBuilder().mergePing(this.buildMessage());
    }

    /**
     * Scalars are copied straight across with their bits translated. For example, presenceBits
     * 0x1F0 yields bitField0 0xF0, because the 0x100 ownership bit is excluded.
     */
    private MobilePingDataProtobuf$MudPing buildMessage() {
        final MobilePingDataProtobuf$MudPing mobilePingDataProtobuf$MudPing = new MobilePingDataProtobuf$MudPing(this, (byte)0);
        final int presenceBits = this.presenceBits;
        int n = 0;
        if ((presenceBits & 0x1) == 0x1) {
            n = 1;
        }
        mobilePingDataProtobuf$MudPing.fullFileSha2 = this.fullFileSha2;
        if ((presenceBits & 0x2) == 0x2) {
            n |= 0x2;
        }
        mobilePingDataProtobuf$MudPing.sfSha2 = this.sfSha2;
        if ((presenceBits & 0x4) == 0x4) {
            n |= 0x4;
        }
        mobilePingDataProtobuf$MudPing.packageName = this.packageName;
        if ((presenceBits & 0x8) == 0x8) {
            n |= 0x8;
        }
        mobilePingDataProtobuf$MudPing.installType = this.installType;
        if ((presenceBits & 0x10) == 0x10) {
            n |= 0x10;
        }
        mobilePingDataProtobuf$MudPing.engineSequence = this.engineSequence;
        if ((presenceBits & 0x20) == 0x20) {
            n |= 0x20;
        }
        mobilePingDataProtobuf$MudPing.treeDataSequence = this.treeDataSequence;
        if ((presenceBits & 0x40) == 0x40) {
            n |= 0x40;
        }
        mobilePingDataProtobuf$MudPing.score = this.score;
        if ((presenceBits & 0x80) == 0x80) {
            n |= 0x80;
        }
        mobilePingDataProtobuf$MudPing.leafId = this.leafId;
        // When the builder owns its list, the list is wrapped as unmodifiable and ownership is
        // given up before handing it to the message. Later builder edits then copy first and
        // cannot change the built message's list.
        if ((this.presenceBits & 0x100) == 0x100) {
            this.decisionProperties = Collections.unmodifiableList(this.decisionProperties);
            this.presenceBits &= 0xFFFFFEFF;
        }
        mobilePingDataProtobuf$MudPing.decisionProperty = this.decisionProperties;
        mobilePingDataProtobuf$MudPing.bitField0 = n;
        return mobilePingDataProtobuf$MudPing;
    }

    /**
     * Takes a private ArrayList copy of the current list once, whether that list is the shared
     * empty one, an adopted one or a frozen one. It then sets 0x100, so further calls do nothing.
     */
    private void ensureDecisionPropertiesMutable() {
        if ((this.presenceBits & 0x100) != 0x100) {
            this.decisionProperties = new ArrayList<MobilePingDataProtobuf$MudPing$DecisionProperty>(this.decisionProperties);
            this.presenceBits |= 0x100;
        }
    }

    /**
     * Returns at once for the default instance. Otherwise each scalar that the source marks
     * present overwrites ours, and absent ones are left alone.
     */
    public MudPingBuilder mergePing(final MobilePingDataProtobuf$MudPing mobilePingDataProtobuf$MudPing) {
        if (mobilePingDataProtobuf$MudPing == MobilePingDataProtobuf$MudPing.getDefaultInstance()) {
            return this;
        }
        if (mobilePingDataProtobuf$MudPing.hasFullFileSha2()) {
            this.setFullFileSha2(mobilePingDataProtobuf$MudPing.getFullFileSha2());
        }
        if (mobilePingDataProtobuf$MudPing.hasSfSha2()) {
            this.setSfSha2(mobilePingDataProtobuf$MudPing.getSfSha2());
        }
        // The name is taken from the source's stored object directly, without a setter or null
        // check.
        if (mobilePingDataProtobuf$MudPing.hasPackageName()) {
            this.presenceBits |= 0x4;
            this.packageName = mobilePingDataProtobuf$MudPing.packageName;
        }
        if (mobilePingDataProtobuf$MudPing.hasInstallType()) {
            this.setInstallType(mobilePingDataProtobuf$MudPing.getInstallType());
        }
        if (mobilePingDataProtobuf$MudPing.hasEngineSequence()) {
            this.setEngineSequence(mobilePingDataProtobuf$MudPing.getEngineSequence());
        }
        if (mobilePingDataProtobuf$MudPing.hasTreeDataSequence()) {
            this.setTreeDataSequence(mobilePingDataProtobuf$MudPing.getTreeDataSequence());
        }
        if (mobilePingDataProtobuf$MudPing.hasScore()) {
            this.setScore(mobilePingDataProtobuf$MudPing.getScore());
        }
        if (mobilePingDataProtobuf$MudPing.hasLeafId()) {
            this.setLeafId(mobilePingDataProtobuf$MudPing.getLeafId());
        }
        // An empty builder list adopts the source's list itself with ownership cleared, which
        // avoids a copy. A non-empty list is made private and extended: merging 3 properties into
        // a builder holding 2 yields a 5-element ArrayList, with the source's elements after the
        // existing ones.
        if (!mobilePingDataProtobuf$MudPing.decisionProperty.isEmpty()) {
            if (this.decisionProperties.isEmpty()) {
                this.decisionProperties = mobilePingDataProtobuf$MudPing.decisionProperty;
                this.presenceBits &= 0xFFFFFEFF;
            }
            else {
                this.ensureDecisionPropertiesMutable();
                this.decisionProperties.addAll(mobilePingDataProtobuf$MudPing.decisionProperty);
            }
        }
        return this;
    }

    /**
     * When required fields are missing, this throws the exception produced by the base builder
     * instead of returning the message.
     */
    @Override
    public final MobilePingDataProtobuf$MudPing build() {
        final MobilePingDataProtobuf$MudPing message = this.buildMessage();
        if (message.isInitialized()) {
            return message;
        }
        throw newUninitializedMessageException(message);
    }

        public final GeneratedMessageLite.Builder clear_2() {
        return this.clear();
    }

        public final GeneratedMessageLite.Builder clone_4() {
        return this.copyBuilder();
    }

    @Override
    public final MudPingBuilder clone() {
        return this.copyBuilder();
    }

        public final MessageLite.Builder clear_3() {
        return this.clear();
    }

        public final MessageLite.Builder clone_5() {
        return this.copyBuilder();
    }

    /**
     * Stream merges append to the decision property list, as parseFromStream does.
     */
    @Override
    public final MudPingBuilder mergeFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) {
        return this.parseFromStream(codedInputStream, extensionRegistryLite);
    }

        public final MessageLite.Builder mergeFrom_3(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) {
        return this.parseFromStream(codedInputStream, extensionRegistryLite);
    }

        public final AbstractMessageLite.Builder clone_3() {
        return this.copyBuilder();
    }

    @Override
    public final MudPingBuilder mergeFrom(final MobilePingDataProtobuf$MudPing generatedMessageLite) {
        return this.mergePing((MobilePingDataProtobuf$MudPing)generatedMessageLite);
    }

    /**
     * Returns the message even when required fields are missing. Like build, it freezes the
     * builder's list through buildMessage.
     */
    @Override
    public final MobilePingDataProtobuf$MudPing buildPartial() {
        return this.buildMessage();
    }

    /**
     * Checks the four required scalar bits first, then each decision property's own isInitialized.
     * One property lacking its property field therefore makes the whole ping incomplete, while an
     * empty list passes.
     */
    @Override
    public final boolean isInitialized() {
        if ((this.presenceBits & 0x10) != 0x10) {
            return false;
        }
        if ((this.presenceBits & 0x20) != 0x20) {
            return false;
        }
        if ((this.presenceBits & 0x40) != 0x40) {
            return false;
        }
        if ((this.presenceBits & 0x80) != 0x80) {
            return false;
        }
        for (int i = 0; i < this.decisionProperties.size(); ++i) {
            if (!this.decisionProperties.get(i).isInitialized()) {
                return false;
            }
        }
        return true;
    }

        public final GeneratedMessageLite getDefaultInstanceForType_3() {
        return MobilePingDataProtobuf$MudPing.getDefaultInstance();
    }

    @Override
    public final MobilePingDataProtobuf$MudPing getDefaultInstanceForType() {
        return MobilePingDataProtobuf$MudPing.getDefaultInstance();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The erased cast lets a checked exception escape without being declared; callers write
        // throw only to satisfy the compiler.
        throw (T) thrown;
    }
}
