/*
 * Loads access point OUI prefixes from a mob config payload into the shared OuiDatabase, then runs
 * the wrapped processor. The config and its extra data are read again on each processRecords call.
 * Entries are trimmed, and null or blank ones are skipped.
 */
package com.lanretro.starmobile.accesspoint;

import android.content.Context;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.mobconfig.MobConfig;
import com.lanretro.starmobile.common.mobconfig.MobConfigProvider;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$Payload;
import com.lanretro.starmobile.stapler.RecordProcessor;
import com.lanretro.starmobile.stapler.Request;
import com.lanretro.starmobile.stapler.ScanAttributes;

import java.util.List;

/**
 * Loads the access point OUI list from the mob config extra data before scanning.
 */
public final class OuiConfigWrapper implements RecordProcessor {
    private Context context;
    private String configKey;
    private RecordProcessor delegate;

    public OuiConfigWrapper(Context context, RecordProcessor delegate, String configKey) {
        this.context = context;
        this.delegate = delegate;
        this.configKey = configKey;
    }

    @Override
    public List<ScanAttributes> processRecords(List<Request> requests) {
        MobConfig config = MobConfigProvider.get(context);
        OuiDatabase ouiDB = OuiDatabase.getInstance();
        try {
            byte[] data = config.getExtraData(configKey);
            if (data != null) {
                MobConfigProtobuf$Payload payload = MobConfigProtobuf$Payload.parseFrom(data);
                // Entries are added without clearing the set first, so values from earlier calls
                // remain on success.
                for (String oui : payload.getApOuiList().getOuisList()) {
                    if (oui != null) {
                        oui = oui.trim();
                        if (!oui.isEmpty()) {
                            ouiDB.ouiSet.add(oui);
                        }
                    }
                }
            }
        } catch (CommonException | InvalidProtocolBufferException e) {
            StarMobileLog.error("Get Ap OUI extra data failed, " + e.getMessage());
            ouiDB.clearOuiSet();
        }
        return delegate.processRecords(requests);
    }

    /**
     * Single-record processing skips the OUI load.
     */
    @Override
    public void processRecord(Request request) {
        delegate.processRecord(request);
    }
}
