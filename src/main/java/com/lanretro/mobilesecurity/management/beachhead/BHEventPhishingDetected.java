package com.lanretro.mobilesecurity.management.beachhead;

import com.google.gson.annotations.SerializedName;

/**
 * A blocked malicious website, reported to the management server (written from its caller,
 * remote management's endpoint manager, in the form of {@link BHEventAppUpgraded}; its ids are
 * inferred: the next type and message ids after the upgrade event's).
 */
public final class BHEventPhishingDetected extends BHEventBase {
    private static final long serialVersionUID = 1L;
    public static final int EVENT_TYPE_PHISHING = 4;
    public static final int PHISHING_EVENT_MSG_ID = 100003;
    @SerializedName("browser")
    String mBrowser;
    @SerializedName("url")
    String mUrl;

    public BHEventPhishingDetected(String browser, String url, long detectedTime) {
        mBrowser = browser;
        mUrl = url;
        setTypeId(EVENT_TYPE_PHISHING);
        setMessageId(PHISHING_EVENT_MSG_ID);
        setSeverityId(LEVEL_MAJOR);
        setMessage("Malicious website blocked");
        if (detectedTime > 0) {
            setDeviceTime(getTimeInDateFormat(detectedTime));
        }
    }
}
