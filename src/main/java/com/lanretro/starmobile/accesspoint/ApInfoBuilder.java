/*
 * Collects the two string fields of a Label protobuf-lite message and tracks which ones have been
 * set in a bit field. Values come in three ways: through the setters, by merging another Label, or
 * by parsing a coded stream into a Label and merging that. buildPartialInfo copies both values and
 * the matching presence bits into a new Label. build and buildPartial delegate to buildInfo and
 * buildPartialInfo, and clear resets both fields to "" and drops their bits.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;

public final class ApInfoBuilder extends GeneratedMessageLite.Builder<Label, com.lanretro.starmobile.accesspoint.ApInfoBuilder>
    implements ApInfoOrBuilder {

    /**
     * Bit 0x1 marks bssid as set and bit 0x2 marks ssid; only set bits reach the built Label's
     * presenceBits.
     */
    private int bitField;
    private Object bssid = "";

    private Object ssid = "";

    ApInfoBuilder() {}

    private ApInfoBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
        // Declared outside the try so the finally block can see it; when parsing fails, the partly
        // read message taken from the exception is still merged before the exception is rethrown.
        Label parsedInfo = null;
        try {
            parsedInfo = (Label) Label.parser.parsePartialFrom(input, extensionRegistry);
            return this;
        } catch (InvalidProtocolBufferException e) {
            parsedInfo = (Label) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (null != parsedInfo) {
                mergeInfo(parsedInfo);
            }
        }
    }

    /**
     * Each field returns to "" and loses its presence bit, so a later build reports neither field
     * as set.
     */
    private com.lanretro.starmobile.accesspoint.ApInfoBuilder reset() {
        super.clear();
        bssid = "";
        bitField = (bitField & ~0x00000001);

        ssid = "";
        bitField = (bitField & ~0x00000002);

        return this;
    }

    /**
     * Copies by building a partial Label and merging it into a fresh builder, so both values and
     * presence bits carry over.
     */
    private com.lanretro.starmobile.accesspoint.ApInfoBuilder cloneBuilder() {
        return new com.lanretro.starmobile.accesspoint.ApInfoBuilder().mergeInfo(buildPartialInfo());
    }

    public final com.lanretro.starmobile.accesspoint.ApInfoBuilder mergeInfo(Label other) {
        // The shared default instance has nothing set, so merging it is skipped by an identity
        // check.
        if (other == Label.getDefaultInstance()) {
            return this;
        }
        // Only fields whose bit is set in other overwrite this builder; for example, presenceBits
        // 0x2 changes ssid and leaves bssid alone.
        if ((other.presenceBits & 0x00000001) == 0x00000001) {
            bitField |= 0x00000001;
            bssid = other.name;
        }
        if ((other.presenceBits & 0x00000002) == 0x00000002) {
            bitField |= 0x00000002;

            ssid = other.description;
        }
        return this;
    }

    @Override
    public final com.lanretro.starmobile.accesspoint.ApInfoBuilder clone() {
        return cloneBuilder();
    }

    public final com.lanretro.starmobile.accesspoint.ApInfoBuilder setBssid(java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000001;
        bssid = value;

        return this;
    }

    public final Label buildInfo() {
        Label result = buildPartialInfo();
        // Throws if the built Label reports itself as not initialized; otherwise behaves like
        // buildPartialInfo.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public final com.lanretro.starmobile.accesspoint.ApInfoBuilder setSsid(java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000002;

        ssid = value;

        return this;
    }

    public final Label buildPartialInfo() {
        Label result = new Label(this, (byte) 0);
        int fromBitField = bitField;
        int toBitField = 0;
        // Values are copied whether or not their bit is set, so an unset field still carries its
        // current value, which is "" after a reset.
        if (((fromBitField & 0x00000001) == 0x00000001)) {
            toBitField |= 0x00000001;
        }
        result.name = bssid;

        if (((fromBitField & 0x00000002) == 0x00000002)) {
            toBitField |= 0x00000002;
        }
        result.description = ssid;

        result.presenceBits = toBitField;
        return result;
    }

    @Override
    public final com.lanretro.starmobile.accesspoint.ApInfoBuilder clear() {
        return reset();
    }

    @Override
    public final Label build() {
        return buildInfo();
    }

    @Override
    public final Label buildPartial() {
        return buildPartialInfo();
    }

    @Override
    public final boolean isInitialized() {
        // Always true: the builder has no required fields to check.
        return true;
    }

    @Override
    public final com.lanretro.starmobile.accesspoint.ApInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final Label getDefaultInstanceForType() {
        return Label.getDefaultInstance();
    }

    @Override
    public final com.lanretro.starmobile.accesspoint.ApInfoBuilder mergeFrom(Label other) {
        return mergeInfo(other);
    }
}
