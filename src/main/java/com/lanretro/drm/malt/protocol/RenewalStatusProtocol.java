/*
 * Builds and sends a renewal-status request, then takes the remaining days from a verified reply.
 * request nests a checksummed token, made of product ids and the stored serial and seat key,
 * inside a second checksummed record that also carries the member id and random values. It then
 * appends device info and hands the URL to sendHttpRequest. The reply is accepted only when its
 * status is allowed, its signature verifies and its seed matches the one sent.
 */
package com.lanretro.drm.malt.protocol;

import android.content.Context;
import android.text.TextUtils;

import com.lanretro.drm.t8.Base16;
import com.lanretro.crypto.t8.T8;
import com.lanretro.drm.malt.license.LicenseInfo;
import com.lanretro.drm.malt.license.LicenseManager;
import com.lanretro.drm.malt.license.LicenseUtil;
import com.lanretro.symlog.SymLogger;

public final class RenewalStatusProtocol extends BaseProtocol {
    /**
     * Outer record whose encoded form becomes the URL path; its s element is kept to compare with
     * the reply.
     */
    private final T8 requestData = new T8();
    /**
     * Inner token record, encoded into the tail of requestData.
     */
    private final T8 tokenData = new T8();

    public RenewalStatusProtocol(Context context, String memberId) {
        super(memberId);
        this.context = context;
        requestData.init();
        tokenData.init();
    }

    @Override
    protected final void request(String server, Response response) {
        // Re-initialised for each server so no value from an earlier attempt is reused. s and r
        // are random in 0 to 0x0FFFFFFE, and z carries the stage from execute.
        requestData.init();
        requestData.setElement(T8.Element.s, random.nextInt(0x0FFFFFFF));
        requestData.setElement(T8.Element.r, random.nextInt(0x0FFFFFFF));
        requestData.setElement(T8.Element.a, 1);
        requestData.setElement(T8.Element.h, 0);
        requestData.setElement(T8.Element.z, stage);

        // Stays null when a check below fails, which ends the request after code 7, 8 or 6 is set.
        String renewal_status_2012_100972122 = null;
        if (null == memberId) {
            SymLogger.error("RenewalStatusProtocol", "null mid");
            response.setReturnCode(7);
        } else {
            LicenseUtil.setEndpointId(requestData, memberId);
            String androidIdHash = LicenseUtil.getAndroidIdHash(context);
            if (androidIdHash == null) {
                SymLogger.error("RenewalStatusProtocol", "null android id hash");
                response.setReturnCode(8);
            } else {
                StringBuffer sb = new StringBuffer();

                // first build second level data
                boolean success = true;
                tokenData.init();
                tokenData.setElement(T8.Element.r, random.nextInt(0x0FFFFFFF));
                tokenData.setElement(T8.Element.pid,
                        Base16.btoi(LicenseManager.getInstance().getLicenseConfig().getProductId()));
                tokenData.setElement(T8.Element.sid,
                        Base16.btoi(LicenseManager.getInstance().getLicenseConfig().getSkuX()));
                tokenData.setElement(T8.Element.vid,
                        Base16.btoi(LicenseManager.getInstance().getLicenseConfig().getVendorId()));

                LicenseInfo licenseInfo = LicenseManager.getInstance().getLicenseInfo();
                // The tail is the serial and seat key joined by ':', so serial "S1" and seat key
                // "K2" give "S1:K2".
                if (TextUtils.isEmpty(licenseInfo.getProductSerial())) {
                    SymLogger.error("RenewalStatusProtocol", "product serial is empty");
                    success = false;
                } else {
                    // prepare token data
                    StringBuffer tailBuffer = new StringBuffer().append(
                            licenseInfo.getProductSerial()).append(":")
                            .append(licenseInfo.getSeatKey());
                    tokenData.setBytes(T8.Element.tail, tailBuffer.toString().getBytes(),
                            tailBuffer.toString().getBytes().length);
                }

                if (!success) {
                    response.setReturnCode(6);
                } else {
                    sb.append(
                            tokenData.encode(
                                    "^6-r^3-V~3-S@3C^3-P",
                                    T8.ChkAlgorithm.CRC32));

                    LicenseUtil.logElements(
                            "RENEWAL_STATUS_ELEMENT_TEMPLATE_V2", tokenData);
                    // The encoded token is followed by '_' and the Android ID hash before it goes
                    // into the tail of requestData.
                    String token = sb.append("_" + androidIdHash).toString();

                    requestData.setBytes(T8.Element.tail, token.getBytes(),
                            token.getBytes().length);

                    StringBuffer sb1 = new StringBuffer();
                    sb1.append(requestData.encode("/100972122/~5-r^6-s^3C#0-z@1-a/@0h~5-g~5-u~5-x~5-y/",
                            T8.ChkAlgorithm.CRC32));
                    // Device parameters follow the encoded path and start with '?'.
                    appendDeviceInfo(sb1);
                    renewal_status_2012_100972122 = sb1.toString();
                    LicenseUtil.logElements(
                            "RENEWAL_STATUS_2012_100972122_TEMPLATE", requestData);
                }
            }
        }

        if (TextUtils.isEmpty(renewal_status_2012_100972122)) {
            SymLogger.error("RenewalStatusProtocol",
                    "renewal status request is empty. this is bad.");
            return;
        }

        // server is used as a bare prefix to the encoded path and device parameters.
        sendHttpRequest(server + renewal_status_2012_100972122, response);

        if (0 != response.getReturnCode()) {
            SymLogger.debug("RenewalStatusProtocol", "returnCode=" + response.getReturnCode());
            // Every failure, including 2 and 4, is reported as 5, so execute returns this Response
            // at once instead of moving to another server or stopping as for an abort.
            response.setReturnCode(5);
            return;
        }

        // only statuses 0 and 768 are accepted
        int status = (int) response.getValueAsLong("STATUS");
        // Any other status returns here, before the signature and seed checks and without days
        // remaining being set.
        if (0 != status && 768 != status) {
            SymLogger.debug("RenewalStatusProtocol", "invalid status=" + status);
            return;
        }

        if (!verifySignature(response)) {
            SymLogger.error("RenewalStatusProtocol", "invalid signed structure");
            response.setReturnCode(5);
            return;
        }

        // parse data
        T8 n2o = response.getN2o();
        if (null == n2o) {
            SymLogger.error("RenewalStatusProtocol", "n2o not avaialble)");
            response.setReturnCode(5);
            return;
        }

        // compare seeds
        if (n2o.getElement(T8.Element.s) != requestData.getElement(
                T8.Element.s)) {
            // The reply must echo the s seed sent in requestData, so a reply to a different
            // request is rejected with code 5.
            SymLogger.error("RenewalStatusProtocol", "seeds dont match "
                    + n2o.getElement(T8.Element.s) + " "
                    + requestData.getElement(T8.Element.s));
            response.setReturnCode(5);
            return;
        }

        Response.logDetails("renew", n2o);
        // Days remaining come from the d element of the verified n2o record.
        response.setDaysRemaining(n2o.getElement(T8.Element.d));
    }
}
