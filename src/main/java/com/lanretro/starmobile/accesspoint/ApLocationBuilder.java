/*
 * Builds ApLocation protobuf lite messages from four fields (an int count, a float, a nested
 * LocationInfo and a boolean), with one bit each in bitField recording which have been set.
 * Setters and mergeLocation set bits and values. buildPartialLocation copies all four values into
 * the message fields count_, value_, label_ and active_, but copies only the set bits into
 * bitField0_. When both sides already hold a LocationInfo, the nested message is merged field by
 * field instead of replaced. Stream merges parse a whole ApLocation and fold it in through
 * mergeLocation, keeping partly parsed data on failure.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;

public final class ApLocationBuilder extends GeneratedMessageLite.Builder<ApLocationProto.ApLocation, com.lanretro.starmobile.accesspoint.ApLocationBuilder>
    implements ApLocationOrBuilder {

    /**
     * Bits: 0x1 count, 0x2 latitude, 0x4 info, 0x8 flagged. mergeLocation reads bit 0x4 to choose
     * between merging and replacing info.
     */
    public int bitField;
    private int count;
    /**
     * Written to the message's value_ field.
     */
    private float latitude;
    /**
     * Starts as, and is reset to, the shared default instance; mergeLocation tests against that
     * instance by identity.
     */
    public ApLocationProto.LocationInfo info = ApLocationProto.LocationInfo.getDefaultInstance();
    /**
     * Written to the message's active_ field.
     */
    private boolean flagged;

    ApLocationBuilder() {}

    /**
     * Whatever parsed before an InvalidProtocolBufferException is merged in the finally block, and
     * then the exception is rethrown.
     */
    private ApLocationBuilder mergeFromStream(CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws IOException {
        ApLocationProto.ApLocation parsedLocation = null;
        try {
            parsedLocation = (ApLocationProto.ApLocation) ApLocationProto.ApLocation.PARSER.parsePartialFrom(input, extensionRegistry);
            return this;
        } catch (InvalidProtocolBufferException e) {
            parsedLocation = (ApLocationProto.ApLocation) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (null != parsedLocation) {
                mergeLocation(parsedLocation);
            }
        }
    }

    /**
     * Returns each field to its zero or default value and clears bits 0x1 through 0x8 one at a
     * time; bits above these survive.
     */
    private com.lanretro.starmobile.accesspoint.ApLocationBuilder reset() {
        super.clear();
        count = 0;
        bitField = (bitField & ~0x00000001);

        latitude = 0.0F;
        bitField = (bitField & ~0x00000002);

        info = ApLocationProto.LocationInfo.getDefaultInstance();
        bitField = (bitField & ~0x00000004);

        flagged = false;
        bitField = (bitField & ~0x00000008);

        return this;
    }

    /**
     * Copies through a partial build and a merge, so the copy gets only the set fields. A set info
     * lands in the fresh builder's else branch and is shared by reference, not rebuilt.
     */
    private com.lanretro.starmobile.accesspoint.ApLocationBuilder cloneBuilder() {
        return new com.lanretro.starmobile.accesspoint.ApLocationBuilder().mergeLocation(
            buildPartialLocation());
    }

    /**
     * Every value is copied whatever its bit, but only set bits go into bitField0_. Example: on a
     * fresh builder, setCount(3) alone gives count_ 3, value_ 0.0, the default label_, active_
     * false and bitField0_ 0x1.
     */
    private ApLocationProto.ApLocation buildPartialLocation() {
        ApLocationProto.ApLocation result = new ApLocationProto.ApLocation(this);
        int fromBitField = bitField;
        int toBitField = 0;
        if (((fromBitField & 0x00000001) == 0x00000001)) {
            toBitField |= 0x00000001;
        }
        result.count_ = count;

        if (((fromBitField & 0x00000002) == 0x00000002)) {
            toBitField |= 0x00000002;
        }
        result.value_ = latitude;

        if (((fromBitField & 0x00000004) == 0x00000004)) {
            toBitField |= 0x00000004;
        }
        result.label_ = info;

        if (((fromBitField & 0x00000008) == 0x00000008)) {
            toBitField |= 0x00000008;
        }
        result.active_ = flagged;

        result.bitField0_ = toBitField;
        return result;
    }

    public final com.lanretro.starmobile.accesspoint.ApLocationBuilder setLatitude(float value) {
        bitField |= 0x00000002;
        latitude = value;

        return this;
    }

    public final com.lanretro.starmobile.accesspoint.ApLocationBuilder setCount(int value) {
        bitField |= 0x00000001;
        count = value;

        return this;
    }

    /**
     * Returns at once for the default instance. Scalars set in other overwrite through the
     * setters. For info, if bit 0x4 is already set here and info is not the default, the two
     * LocationInfos are merged, and fields set in other win. Example: a bssid here combined with
     * an incoming ssid-only label keeps both. Otherwise other's label_ replaces info outright, and
     * either path leaves bit 0x4 set.
     */
    public final com.lanretro.starmobile.accesspoint.ApLocationBuilder mergeLocation(ApLocationProto.ApLocation other) {
        if (other == ApLocationProto.ApLocation.getDefaultInstance()) {
            return this;
        }
        if ((other.bitField0_ & 0x00000001) == 0x00000001) {
            setCount(other.count_);
        }
        if ((other.bitField0_ & 0x00000002) == 0x00000002) {
            setLatitude(other.value_);
        }
        if ((other.bitField0_ & 0x00000004) == 0x00000004) {
            ApLocationProto.LocationInfo locationInfo = other.label_;
            if (((bitField & 0x00000004) == 0x00000004)
                && (info != ApLocationProto.LocationInfo.getDefaultInstance())) {
                info =
                    ApLocationProto.LocationInfo.newBuilder(info).mergeInfo(locationInfo)
                        .buildPartialInfo();
            } else {
                info = locationInfo;
            }

            bitField |= 0x00000004;
        }
        if ((other.bitField0_ & 0x00000008) == 0x00000008) {
            setFlagged(other.active_);
        }
        return this;
    }

    public final com.lanretro.starmobile.accesspoint.ApLocationBuilder setFlagged(boolean value) {
        bitField |= 0x00000008;
        flagged = value;

        return this;
    }

    /**
     * Throws the library's uninitialized-message exception when the partial result reports itself
     * uninitialized.
     */
    public final ApLocationProto.ApLocation buildLocation() {
        ApLocationProto.ApLocation result = buildPartialLocation();

        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final com.lanretro.starmobile.accesspoint.ApLocationBuilder clone() {
        return cloneBuilder();
    }

    @Override
    public final com.lanretro.starmobile.accesspoint.ApLocationBuilder clear() {
        return reset();
    }

    @Override
    public final ApLocationProto.ApLocation build() {
        return (ApLocationProto.ApLocation) buildLocation();
    }

    @Override
    public final ApLocationProto.ApLocation buildPartial() {
        return (ApLocationProto.ApLocation) buildPartialLocation();
    }

    /**
     * Always true, so this builder's own state never blocks a build.
     */
    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final com.lanretro.starmobile.accesspoint.ApLocationBuilder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final ApLocationProto.ApLocation getDefaultInstanceForType() {
        return ApLocationProto.ApLocation.getDefaultInstance();
    }

    @Override
    public final com.lanretro.starmobile.accesspoint.ApLocationBuilder mergeFrom(ApLocationProto.ApLocation other) {
        return mergeLocation(other);
    }
}
