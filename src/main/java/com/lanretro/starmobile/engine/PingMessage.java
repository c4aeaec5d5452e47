/*
 * Wraps an `AvPingBatch` as the message provider for the SMTF header format. A null batch is
 * replaced by an empty one the first time a provider is requested.
 */
package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.common.protobuf.MessageProvider;
import com.lanretro.starmobile.common.telemetry.SmtfHeaderFormat;

public final class PingMessage extends SmtfHeaderFormat {

    private AvPingBatch ping = null;

    public PingMessage(AvPingBatch ping) {
        this.ping = ping;
    }

    @Override
    public final MessageProvider getProvider() {
        if (ping == null) {
            ping = new AvPingBatch();
        }
        return ping;
    }
}
