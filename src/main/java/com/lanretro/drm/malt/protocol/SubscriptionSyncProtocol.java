/*
 * Builds and sends a subscription-sync request, then takes the remaining days from a verified
 * reply. request nests three checksummed records. The innermost token holds product, locale,
 * version and remaining-days values plus the serial given to the constructor. A version record
 * carries that token, and the outer request record carries the version record, the Android ID hash
 * and the member id. Failed transport codes pass through to execute unchanged. A reply counts only
 * when its status is 0 or 1, its signature verifies and its seed matches the one sent.
 */
package com.lanretro.drm.malt.protocol;

import android.content.Context;
import android.text.TextUtils;

import com.lanretro.drm.t8.Base16;
import com.lanretro.crypto.t8.Base64;
import com.lanretro.crypto.t8.T8;
import com.lanretro.drm.malt.license.LicenseManager;
import com.lanretro.drm.malt.license.LicenseUtil;
import com.lanretro.symlog.SymLogger;

import java.util.Locale;

public final class SubscriptionSyncProtocol extends BaseProtocol {
    /**
     * Outer, middle and inner records; request re-initialises each before filling it, so nothing
     * carries over between servers.
     */
    private final T8 requestData = new T8();
    private final T8 tokenData = new T8();
    private final T8 versionData = new T8();
    /**
     * Serial supplied by the caller, not read from the stored license info; if it is empty,
     * request ends with code 6.
     */
    private final String productSerial;

    public SubscriptionSyncProtocol(Context context, String memberId, String productSerial) {
        super(memberId);
        this.context = context;
        requestData.init();
        tokenData.init();
        versionData.init();
        this.productSerial = productSerial;
    }

    @Override
    protected final void request(String server, Response response) {
        // Random s and r fall in 0 to 0x0FFFFFFE, p is fixed at 1, and z carries the stage from
        // execute.
        requestData.init();
        requestData.setElement(T8.Element.s, random.nextInt(0x0FFFFFFF));
        requestData.setElement(T8.Element.r, random.nextInt(0x0FFFFFFF));
        requestData.setElement(T8.Element.p, 1);
        requestData.setElement(T8.Element.z, stage);

        String sync_2016_100977316 = null;
        if (null == memberId) {
            SymLogger.error("SubscriptionSyncProto", "null mid");
            response.setReturnCode(7);
        } else {
            LicenseUtil.setEndpointId(requestData, memberId);
            String androidIdHash = LicenseUtil.getAndroidIdHash(context);
            if (androidIdHash == null) {
                SymLogger.error("SubscriptionSyncProto", "null android id hash");
                response.setReturnCode(8);
            } else {
                StringBuffer sb = new StringBuffer();

                // Prepare the second level (the one that goes to tail of versionData)
                tokenData.init();
                tokenData.setElement(T8.Element.s, random.nextInt(0x0FFFFFFF));
                tokenData.setElement(T8.Element.pid,
                        Base16.btoi(LicenseManager.getInstance().getLicenseConfig().getProductId()));
                // The two-letter language code is upper-cased, for example "en" becomes "EN",
                // before Base64.btoi turns it into a number.
                tokenData.setElement(T8.Element.e,
                        Base64.btoi(getLocale().getLanguage().toUpperCase(Locale.US)));
                // The numeric prefix and the Base64 suffix are both parsed from the same product
                // version string.
                tokenData.setElement(T8.Element.m,
                        LicenseUtil.parseNumericPrefix(LicenseManager.getInstance().getLicenseConfig().getProductVersion()));
                tokenData.setElement(T8.Element.v,
                        LicenseUtil.parseBase64Suffix(LicenseManager.getInstance().getLicenseConfig().getProductVersion()));
                tokenData.setElement(T8.Element.sid,
                        Base16.btoi(LicenseManager.getInstance().getLicenseConfig().getSkuX()));
                tokenData.setElement(T8.Element.vid,
                        Base16.btoi(LicenseManager.getInstance().getLicenseConfig().getVendorId()));
                // Remaining subscription days are narrowed to int with a cast.
                tokenData.setElement(T8.Element.d,
                        (int) (LicenseManager.getInstance().getLicenseInfo().getSubscriptionRemainingDays()));

                boolean success = true;
                if (TextUtils.isEmpty(productSerial)) {
                    SymLogger.error("SubscriptionSyncProto", "product serial is empty");
                    success = false;
                } else {
                    // prepare token data
                    tokenData.setBytes(T8.Element.tail, productSerial.getBytes(), productSerial.getBytes().length);

                    // the first level (its token goes to the tail of requestData)
                    versionData.init();
                    versionData.setElement(T8.Element.v, 2);
                    // Random value in 0 to 4094, a smaller range than the other random elements.
                    versionData.setElement(T8.Element.r, random.nextInt(0x0FFF));
                    // Encoded only after every tokenData element above is set, because this string
                    // is what versionData carries.
                    String token = tokenData.encode("^6-s~1-e~2-S#3-V%4C~2-P~5-m~1-v^6-d",
                            T8.ChkAlgorithm.CRC32);
                    LicenseUtil.logElements("SYNCABLE_ELEMENT_TEMPLATE_V3", tokenData);

                    versionData.setBytes(T8.Element.tail, token.getBytes(), token.getBytes().length);
                }

                if (!success) {
                    response.setReturnCode(6);
                } else {
                    sb.append(
                            versionData.encode("~1-r~0-v~0C",
                                    T8.ChkAlgorithm.CRC32));

                    LicenseUtil.logElements("VERSION_TEMPLATE", versionData);
                    // The encoded version record, '_' and the Android ID hash together form the
                    // tail of requestData.
                    String token = sb.append("_" + androidIdHash).toString();

                    requestData.setBytes(T8.Element.tail, token.getBytes(),
                            token.getBytes().length);

                    StringBuffer sb1 = new StringBuffer();
                    sb1.append(requestData.encode("/100977316/~5-r^6-s~3C#0-z%1-p~5-g~5-u~5-x~5-y",
                            T8.ChkAlgorithm.CRC32));
                    appendDeviceInfo(sb1);
                    sync_2016_100977316 = sb1.toString();
                    LicenseUtil.logElements("SYNC_2016_100977316_TEMPLATE", requestData);
                }
            }
        }

        if (TextUtils.isEmpty(sync_2016_100977316)) {
            SymLogger.error("SubscriptionSyncProto", "request is empty. this is bad.");
            return;
        }

        // server is used as a bare prefix to the encoded path and device parameters.
        sendHttpRequest(server + sync_2016_100977316, response);

        if (0 != response.getReturnCode()) {
            SymLogger.debug("SubscriptionSyncProto", "returnCode=" + response.getReturnCode());
            // The code from sendHttpRequest is kept, so execute still moves on after code 4 and
            // stops after code 2.
            return;
        }

        int status = (int) response.getValueAsLong("STATUS");
        // Statuses other than 0 and 1 return here, before the signature and seed checks and
        // without days remaining being set.
        if (0 != status && 1 != status) {
            SymLogger.debug("SubscriptionSyncProto", "status=" + status);
            return;
        }

        if (!verifySignature(response)) {
            SymLogger.error("SubscriptionSyncProto", "invalid signed structure");
            response.setReturnCode(5);
            return;
        }

        // parse data
        T8 n2o = response.getN2o();
        if (null == n2o) {
            SymLogger.error("SubscriptionSyncProto", "n2o not avaialble)");
            response.setReturnCode(5);
            return;
        }

        // compare seeds
        if (n2o.getElement(T8.Element.s) != requestData.getElement(
                T8.Element.s)) {
            // The s seed in the reply must equal the one sent in requestData; otherwise the reply
            // is rejected with code 5.
            response.setReturnCode(5);
            return;
        }

        Response.logDetails("sync", n2o);
        // The d element of the verified n2o record gives the remaining days.
        response.setDaysRemaining(n2o.getElement(T8.Element.d));
    }
}
