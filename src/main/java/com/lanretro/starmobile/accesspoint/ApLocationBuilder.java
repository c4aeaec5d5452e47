/*
 * Collects the four fields of a Metric protobuf-lite message: an int count, a float, a nested
 * Label and a boolean. Their presence bits are 0x1, 0x2, 0x4 and 0x8, in that order. Setters and
 * mergeLocation set values and bits, and parsing a stream merges the parsed Metric the same way.
 * buildPartialLocation copies the values into Metric.count, value, label and active, along with
 * the set bits. Unlike scalars, an incoming nested Label is combined field by field with the one
 * already held, when that one is set and non-default.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;

public final class ApLocationBuilder extends GeneratedMessageLite.Builder<Metric, com.lanretro.starmobile.accesspoint.ApLocationBuilder>
    implements ApLocationOrBuilder {

    /**
     * Bit 0x1 is count, 0x2 latitude, 0x4 info and 0x8 flagged; only set bits are copied into the
     * built Metric's presenceBits.
     */
    public int bitField;
    private int count;
    private float latitude;
    /**
     * Starts as the shared default Label, which mergeLocation treats as empty and simply replaces.
     */
    public Label info = Label.getDefaultInstance();
    private boolean flagged;

    ApLocationBuilder() {}

    private ApLocationBuilder mergeFromStream(CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws IOException {
        // Kept outside the try so that a partly parsed Metric, recovered from the exception, is
        // still merged before the error is rethrown.
        Metric parsedLocation = null;
        try {
            parsedLocation = (Metric) Metric.parser.parsePartialFrom(input, extensionRegistry);
            return this;
        } catch (InvalidProtocolBufferException e) {
            parsedLocation = (Metric) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (null != parsedLocation) {
                mergeLocation(parsedLocation);
            }
        }
    }

    /**
     * Each field returns to its zero value or the default Label, and its bit is cleared, so a
     * later build marks nothing as present.
     */
    private com.lanretro.starmobile.accesspoint.ApLocationBuilder reset() {
        super.clear();
        count = 0;
        bitField = (bitField & ~0x00000001);

        latitude = 0.0F;
        bitField = (bitField & ~0x00000002);

        info = Label.getDefaultInstance();
        bitField = (bitField & ~0x00000004);

        flagged = false;
        bitField = (bitField & ~0x00000008);

        return this;
    }

    private com.lanretro.starmobile.accesspoint.ApLocationBuilder cloneBuilder() {
        return new com.lanretro.starmobile.accesspoint.ApLocationBuilder().mergeLocation(
            buildPartialLocation());
    }

    private Metric buildPartialLocation() {
        Metric result = new Metric(this, (byte) 0);
        int fromBitField = bitField;
        int toBitField = 0;
        // Values are copied whether or not their bit is set; the bit alone tells readers whether a
        // field was set.
        if (((fromBitField & 0x00000001) == 0x00000001)) {
            toBitField |= 0x00000001;
        }
        result.count = count;

        if (((fromBitField & 0x00000002) == 0x00000002)) {
            toBitField |= 0x00000002;
        }
        // The builder's latitude field becomes the Metric's value field.
        result.value = latitude;

        if (((fromBitField & 0x00000004) == 0x00000004)) {
            toBitField |= 0x00000004;
        }
        result.label = info;

        if (((fromBitField & 0x00000008) == 0x00000008)) {
            toBitField |= 0x00000008;
        }
        result.active = flagged;

        result.presenceBits = toBitField;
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

    public final com.lanretro.starmobile.accesspoint.ApLocationBuilder mergeLocation(Metric other) {
        if (other == Metric.getDefaultInstance()) {
            return this;
        }
        if ((other.presenceBits & 0x00000001) == 0x00000001) {
            // Scalars go through the setters, so their presence bits are set as the values are
            // taken.
            setCount(other.count);
        }
        if ((other.presenceBits & 0x00000002) == 0x00000002) {
            setLatitude(other.value);
        }
        if ((other.presenceBits & 0x00000004) == 0x00000004) {
            Label locationInfo = other.label;
            // When this builder already holds a set, non-default Label, the two are merged through
            // a Label builder seeded with the current one, so fields set only on the existing
            // Label survive. For example, a current Label with only bssid "a" merged with an
            // incoming one with only ssid "b" ends up with both. Otherwise the incoming reference
            // replaces info outright.
            if (((bitField & 0x00000004) == 0x00000004)
                && (info != Label.getDefaultInstance())) {
                info =
                    Label.newBuilder(info).mergeInfo(locationInfo)
                        .buildPartialInfo();
            } else {
                info = locationInfo;
            }

            // Set after either branch, so info counts as present even if the incoming Label was
            // the default instance.
            bitField |= 0x00000004;
        }
        if ((other.presenceBits & 0x00000008) == 0x00000008) {
            setFlagged(other.active);
        }
        return this;
    }

    public final com.lanretro.starmobile.accesspoint.ApLocationBuilder setFlagged(boolean value) {
        bitField |= 0x00000008;
        flagged = value;

        return this;
    }

    public final Metric buildLocation() {
        Metric result = buildPartialLocation();

        // Throws if the built Metric reports itself as not initialized; otherwise returns the same
        // result as buildPartialLocation.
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
    public final Metric build() {
        return (Metric) buildLocation();
    }

    @Override
    public final Metric buildPartial() {
        return (Metric) buildPartialLocation();
    }

    @Override
    public final boolean isInitialized() {
        // Always true: this builder checks no required fields.
        return true;
    }

    @Override
    public final com.lanretro.starmobile.accesspoint.ApLocationBuilder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final Metric getDefaultInstanceForType() {
        return Metric.getDefaultInstance();
    }

    @Override
    public final com.lanretro.starmobile.accesspoint.ApLocationBuilder mergeFrom(Metric other) {
        return mergeLocation(other);
    }
}
