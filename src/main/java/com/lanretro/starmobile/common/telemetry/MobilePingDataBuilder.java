package com.lanretro.starmobile.common.telemetry;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.lanretro.starmobile.common.protobuf.MessageProvider;
import com.lanretro.starmobile.common.telemetry.generated.MobilePingDataProtobuf$MobilePingData;

/**
 * A {@link com.lanretro.starmobile.common.protobuf.MessageProvider}
 * for {@code MobilePingData} messages.
 */
public abstract class MobilePingDataBuilder implements MessageProvider {
    private byte[] payload = null;
    private String identifier = null;
    private String tag = null;

    /**
     * Builds a {@code MobilePingData} message.
     * @return a message packs the payload
     */
    @Override
    public final MessageLite getMessage() {
        // Fields left null are not set, so they stay unset in the built message.
        final com.lanretro.starmobile.common.telemetry.generated.MobilePingDataBuilder b = MobilePingDataProtobuf$MobilePingData.newBuilder();

        if (payload != null) {
            // Copies the array, so changing it after this call does not alter the built message.
            b.setDeviceId(ByteString.copyFrom(payload));
        }
        if (identifier != null) {
            b.setHostPackageName(identifier);
        }
        if (tag != null) {
            b.setHostVersionName(tag);
        }

        // Runs after the common fields, so a subclass can overwrite device id, package name or
        // version name.
        this.populateBuilder(b);

        return b.build();
    }

    /**
     * Override {@link #populateBuilder} to provide payload data.
     * @param builder the builder to be populated
     */
    public abstract void populateBuilder(com.lanretro.starmobile.common.telemetry.generated.MobilePingDataBuilder builder);

    /**
     * Null clears the value so the message omits the field.
     */
    public final void setIdentifier(final String identifier) {
        this.identifier = identifier;
    }

    public final void setPayload(final byte[] payload) {
        this.payload = payload;
    }

    public final void setTag(final String tag) {
        this.tag = tag;
    }
}
