/*
 * Builds LocationInfo protobuf lite messages that hold a BSSID and an SSID string, and tracks
 * which of the two has been set in a bit mask. Setters and mergeInfo set a bit and store the
 * value. buildPartialInfo copies both values into a new LocationInfo but carries over only the set
 * bits. Stream merges parse a whole LocationInfo first and then fold it in through mergeInfo, even
 * when parsing fails part way. Most overridden Builder methods simply delegate to these helpers.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;

public final class ApInfoBuilder extends GeneratedMessageLite.Builder<ApLocationProto.LocationInfo, com.lanretro.starmobile.accesspoint.ApInfoBuilder>
    implements ApInfoOrBuilder {

    /**
     * Bit 0x1 marks bssid as set and bit 0x2 marks ssid as set; only these bits reach the built
     * message's bitField0_.
     */
    private int bitField;
    /**
     * Held as Object: the setters store a String, while mergeInfo stores whatever the message's
     * bssid_ field holds.
     */
    private Object bssid = "";

    private Object ssid = "";

    ApInfoBuilder() {}

    /**
     * Parses a complete LocationInfo and merges it in. On InvalidProtocolBufferException the
     * partly parsed message is still merged in the finally block before the exception propagates,
     * so fields read before the error are kept.
     */
    private ApInfoBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
        ApLocationProto.LocationInfo parsedInfo = null;
        try {
            parsedInfo = (ApLocationProto.LocationInfo) ApLocationProto.LocationInfo.PARSER.parsePartialFrom(input, extensionRegistry);
            return this;
        } catch (InvalidProtocolBufferException e) {
            parsedInfo = (ApLocationProto.LocationInfo) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (null != parsedInfo) {
                mergeInfo(parsedInfo);
            }
        }
    }

    /**
     * Puts both fields back to empty strings and drops their set bits, leaving any other bits of
     * bitField untouched.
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
     * Copies by building a partial message and merging it into a fresh builder, so only fields
     * whose bits are set carry over.
     */
    private com.lanretro.starmobile.accesspoint.ApInfoBuilder cloneBuilder() {
        return new com.lanretro.starmobile.accesspoint.ApInfoBuilder().mergeInfo(buildPartialInfo());
    }

    /**
     * Returns at once for the shared default instance, compared by identity. Otherwise each field
     * whose bit is set in other overwrites this builder's value and sets the same bit, while
     * fields unset in other are left alone. Example: if other has only 0x2 set, ssid changes and
     * the current bssid stays.
     */
    public final com.lanretro.starmobile.accesspoint.ApInfoBuilder mergeInfo(ApLocationProto.LocationInfo other) {
        if (other == ApLocationProto.LocationInfo.getDefaultInstance()) {
            return this;
        }
        if ((other.bitField0_ & 0x00000001) == 0x00000001) {
            bitField |= 0x00000001;
            bssid = other.bssid_;
        }
        if ((other.bitField0_ & 0x00000002) == 0x00000002) {
            bitField |= 0x00000002;

            ssid = other.ssid_;
        }
        return this;
    }

    @Override
    public final com.lanretro.starmobile.accesspoint.ApInfoBuilder clone() {
        return cloneBuilder();
    }

    /**
     * Rejects null before touching any state, so a failed call leaves the builder unchanged.
     */
    public final com.lanretro.starmobile.accesspoint.ApInfoBuilder setBssid(java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000001;
        bssid = value;

        return this;
    }

    /**
     * Builds partially, then throws the library's uninitialized-message exception if the result
     * reports itself uninitialized.
     */
    public final ApLocationProto.LocationInfo buildInfo() {
        ApLocationProto.LocationInfo result = buildPartialInfo();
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

    /**
     * Both values are copied whether set or not, but only the set bits are copied. Example: with
     * bitField 0x2, the result has bitField0_ 0x2, this builder's ssid, and bssid_ equal to the
     * current bssid field.
     */
    public final ApLocationProto.LocationInfo buildPartialInfo() {
        ApLocationProto.LocationInfo result = new ApLocationProto.LocationInfo(this);
        int fromBitField = bitField;
        int toBitField = 0;
        if (((fromBitField & 0x00000001) == 0x00000001)) {
            toBitField |= 0x00000001;
        }
        result.bssid_ = bssid;

        if (((fromBitField & 0x00000002) == 0x00000002)) {
            toBitField |= 0x00000002;
        }
        result.ssid_ = ssid;

        result.bitField0_ = toBitField;
        return result;
    }

    @Override
    public final com.lanretro.starmobile.accesspoint.ApInfoBuilder clear() {
        return reset();
    }

    @Override
    public final ApLocationProto.LocationInfo build() {
        return buildInfo();
    }

    @Override
    public final ApLocationProto.LocationInfo buildPartial() {
        return buildPartialInfo();
    }

    /**
     * Always true, so this builder's own state never blocks a build.
     */
    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final com.lanretro.starmobile.accesspoint.ApInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final ApLocationProto.LocationInfo getDefaultInstanceForType() {
        return ApLocationProto.LocationInfo.getDefaultInstance();
    }

    @Override
    public final com.lanretro.starmobile.accesspoint.ApInfoBuilder mergeFrom(ApLocationProto.LocationInfo other) {
        return mergeInfo(other);
    }
}
