/*
 * Supplies the four ASCII bytes S, M, T, F from toBytes as the marker for telemetry files written
 * through EncryptedProtoWriter; at class load a static map gets one TelemetryUtils entry under key
 * 2.
 */
package com.lanretro.starmobile.common.telemetry;

import com.lanretro.starmobile.common.protobuf.EncryptedProtoWriter;
import com.lanretro.starmobile.common.telemetry.util.TelemetryUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * An {@link EncryptedProtoWriter} for telemetry files, using the SMTF magic.
 */
public abstract class SmtfHeaderFormat extends EncryptedProtoWriter {
    private static final byte[] magic =
        new byte[] { (byte)'S', (byte)'M', (byte)'T', (byte)'F' };

    private static final Map<Integer, Object> registry = new HashMap<Integer, Object>();

    static {
        registry.put(2, new TelemetryUtils());            
    }

    @Override
    public final byte[] toBytes() {
        return magic;
    }
}
