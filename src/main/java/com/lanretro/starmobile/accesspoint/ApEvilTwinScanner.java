/*
 * Looks for suspected evil twin access points among query responses whose rating is unknown. After
 * AbstractApScan's gating, doScan2 takes the ApReputationBatch request and its WifiSnapshot and
 * builds an EvilTwinChecker with the server threshold if one was set. It skips everything unless
 * enough scan results are visible. Each response with status 0 and rating 0 must then pass a chain
 * of checks: non-empty SSID, BSSID and capabilities, a security-type code of -5, a partition of
 * the scan results, twin and AP-group validity, and a differing MAC prefix. Only then is a threat
 * name added. Telemetry logging runs for every entry independently of that chain.
 */
package com.lanretro.starmobile.accesspoint;

import android.content.Context;
import android.net.wifi.ScanResult;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.mobconfig.MobConfig;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$EvilTwin;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$Payload;
import com.lanretro.starmobile.common.shasta.QueryInfo;
import com.lanretro.starmobile.common.shasta.ResponseInfo;
import com.lanretro.starmobile.stapler.StaplerException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ApEvilTwinScanner extends AbstractApScan {

    private int threshold = -1; // -1 means not configured by the server
    private EvilTwinChecker verifier;
    private WifiSnapshot wifiInfo;
    /**
     * Holds the request of the latest doScan2 call, so state is shared across calls on one
     * instance.
     */
    private ApReputationBatch scanRequest = null;

    public ApEvilTwinScanner(Context context, MobConfig mobconfig) {
        super(context, mobconfig);
    }

    @Override
    public String getName() {
        return "ApEvilTwin";
    }

    @Override
    public void updateExtraData(byte[] bytes) throws StaplerException {
        // A null payload leaves any earlier threshold in place.
        if (bytes == null) {
            return;
        }
        try {
            MobConfigProtobuf$EvilTwin evilTwin = MobConfigProtobuf$Payload.parseFrom(bytes).getEvilTwin();
            if (evilTwin != null) {
                // Only a present, positive threshold replaces the current value; zero or negative
                // values are ignored.
                if (evilTwin.hasEvilTwinThreshold() && evilTwin.getEvilTwinThreshold() > 0) {
                    threshold = evilTwin.getEvilTwinThreshold();
                    StarMobileLog.info("Evil Twin Legit ap count updated as %d", threshold);
                }
            }
        } catch (Throwable e) {
            StarMobileLog.info("EvilTwin update extra data failed: %s", e.getMessage());
            // Any parse failure becomes a StaplerException, which onResult logs, and the scan is
            // skipped.
            throw new StaplerException(e, 12);
        }
    }

    @Override
    public void doScan2(Object request, Map<Integer, QueryInfo> queryInfos, Map<Integer, ResponseInfo> responses) {
        StarMobileLog.debug("ApEvilTwin doScan()");

        // The request must be an ApReputationBatch; any other type fails with a ClassCastException
        // here.
        this.scanRequest = (ApReputationBatch) request;
        this.wifiInfo = scanRequest.wifiHelper;

        if (!wifiInfo.wifiEnabled) {
            StarMobileLog.info("Wifi is not enabled, skip evil twin scan");
            return;
        }

        verifier = new EvilTwinChecker(wifiInfo);
        // When the server never sent a threshold, the checker keeps its own default.
        if (threshold != -1) {
            verifier.threshold = threshold;
        }

        // the ap under query plus at least threshold others must be visible
        boolean shouldScan;
        if (verifier.scanResults == null) {
            StarMobileLog.info("scan results is empty list, does not need to check for evil twin attack");
            shouldScan = false;
        } else if (verifier.scanResults.size() >= verifier.threshold + 1) {
            shouldScan = true;
        } else {
            StarMobileLog.info("scan results size is smaller than scan threshold, %d", verifier.scanResults.size());
            shouldScan = false;
        }

        if (!shouldScan) {
            StarMobileLog.info("Evil twin need to scan: false, skip evil twin scan");
            return;
        }

        for (Map.Entry<Integer, ResponseInfo> entry : responses.entrySet()) {
            ApQueryResult result = (ApQueryResult) entry.getValue();

            // Status field 21 equal to 0 marks a completed lookup, matching the status-0
            // placeholders built by ConfigGatedScanWrapper.
            boolean processed = (int) result.get(21) == 0;
            if (processed) {
                int cat = (int) result.get(22);
                if (cat != 0) {  // 0 means the rating is unknown
                    StarMobileLog.debug("%s rating is not unknown! %s", getName(), cat);
                } else {

                // The query shares the response's map key; field 2 holds the BSSID and field 1 the
                // encoded SSID.
                QueryInfo query = queryInfos.get(entry.getKey());
                String bssidHashResult = (String) query.get(2);
                String encodedSsid = (String) query.get(1);
                // Capabilities are looked up in the current scan results by SSID and BSSID, so an
                // AP no longer visible yields null and is skipped below.
                String capabilities = AccessPointUtils.getCapabilities(encodedSsid,
                        bssidHashResult, wifiInfo.getScanResults());

                if (bssidHashResult != null && !bssidHashResult.isEmpty()
                        && encodedSsid != null && !encodedSsid.isEmpty()
                        && capabilities != null && !capabilities.isEmpty()) {
                    StarMobileLog.info("start to process %s, %s, %s for evil twin detection",
                            encodedSsid, bssidHashResult, capabilities);

                    // verify against AP configuration
                    boolean shouldProcessEvilTwin = false;
                    // Only capability strings that validateSecurityTypes maps to -5 go on to
                    // partitioning; any other code leaves shouldProcessEvilTwin false.
                    if (ApSecurityUtil.validateSecurityTypes(capabilities) == -5) {
                        List<ScanResult> evilTwin = new ArrayList<>();
                        List<ScanResult> apGroup = new ArrayList<>();
                        // Fills evilTwin and apGroup from the checker's scan results for this
                        // SSID; a false return ends the check silently.
                        if (verifier.partitionResults(encodedSsid, evilTwin, apGroup)) {
                            if (EvilTwinChecker.isValidEvilTwin(bssidHashResult, evilTwin)) {
                                if (verifier.isValidApGroup(apGroup)) {
                                    // the evil twin must come from another vendor than the ap group
                                    boolean verified = false;
                                    // An empty AP group leaves verified false, so the twin is not
                                    // reported.
                                    if (apGroup.size() > 0) {
                                        ScanResult ap = apGroup.get(0);
                                        String bssidPrefix = AccessPointUtils.toMacPrefix(bssidHashResult);
                                        String apPrefix = AccessPointUtils.toMacPrefix(ap.BSSID);
                                        if (bssidPrefix != null && !bssidPrefix.isEmpty()) {
                                            if (apPrefix != null && !apPrefix.isEmpty()) {
                                                // The twin is confirmed only when both MAC prefixes
                                                // are non-empty and differ; equal prefixes point to
                                                // the same vendor as the group.
                                                if (!bssidPrefix.equals(apPrefix)) {
                                                    verified = true;
                                                } else {
                                                    StarMobileLog.info("verifyOUI evil twin and ap group OUI same: %s, %s",
                                                            bssidHashResult, ap.BSSID);
                                                }
                                            } else {
                                                StarMobileLog.info("verifyOUI ap group OUI failed: %s",
                                                        ap.BSSID);
                                            }
                                        } else {
                                            StarMobileLog.info("verifyOUI evil twin OUI failed: %s",
                                                    bssidHashResult);
                                        }
                                    }
                                    shouldProcessEvilTwin = verified;
                                    if (!shouldProcessEvilTwin) {
                                        StarMobileLog.info("Evil twin cannot pass OUI verification");
                                    }
                                } else {
                                    StarMobileLog.info("Evil twin, ap group cannot pass verification");
                                }
                            } else {
                                StarMobileLog.info("%s is not valid evil twin", bssidHashResult);
                            }
                        }
                    }

                    // evil twin check
                    if (shouldProcessEvilTwin) {
                        // Detection still runs when results are hidden; the persistent flag only
                        // controls whether the threat name is attached.
                        if (shouldShowResults()) {
                            StarMobileLog.info("Evil Twin suspicious detected for: %s, %s, %s",
                                    encodedSsid, bssidHashResult, capabilities);
                            // Writes this scan's name into the response, which marks the threat in
                            // the returned result.
                            ProtocolCodec.addThreatName(result, getName());
                        } else {
                            StarMobileLog.info("%s shouldShowResults is false, revoke by server configuration", getName());
                        }
                    }
                } else {
                    StarMobileLog.info("ssid, bssid or capabilities is null or empty SSID(%s) BSSID(%s) capabiities(%s)",
                            encodedSsid, bssidHashResult, capabilities);
                }
                }
            }

            // This runs for every response entry, whatever its status, rating or evil-twin
            // outcome.
            if (shouldCollectTelemetry()) {
                String bssidHashResult = (String) queryInfos.get(entry.getKey()).get(2);
                StarMobileLog.debug("should collect telemetry for %s SSID(%s) BSSID(%s)",
                        getName(), (String) queryInfos.get(entry.getKey()).get(1), bssidHashResult);
                // Records this scan's name in the shared batch's log.
                scanRequest.addLog(getName());
            }
        }
    }

}
