/*
 * Carries a list of AV pings that populateBuilder copies into the generated telemetry builder.
 */
package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.common.telemetry.MobilePingDataBuilder;
import com.lanretro.starmobile.common.telemetry.generated.MobilePingDataProtobuf$AvPing;

import java.util.ArrayList;
import java.util.List;

public final class AvPingBatch extends MobilePingDataBuilder {

    final List<MobilePingDataProtobuf$AvPing> pings = new ArrayList<MobilePingDataProtobuf$AvPing>();

    @Override
    public final void populateBuilder(com.lanretro.starmobile.common.telemetry.generated.MobilePingDataBuilder raw) {
        // Every ping added to the list before this call is copied in one step.
        raw.addAllAvPings(pings);
    }
}
