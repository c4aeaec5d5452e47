package com.lanretro.starmobile.common.utils;

import com.lanretro.starmobile.common.CommonException;

/**
 * A static object to hold a partner key.
 */
public final class PartnerKeyHolder {
    private static String partnerKey = null;

    public static String getPartnerKey() {
        return partnerKey;
    }

    /**
     * Sets partner key.
     *
     * @param partnerKey
     *            Partner key to set.
     *
     * @throws CommonException When partnerKey is null or empty.
     */
    public static void setPartnerKey(String partnerKey) throws CommonException {
        if (partnerKey == null || partnerKey.isEmpty()) {
            throw new CommonException("Partner key cannot be empty", 707);
        }
        PartnerKeyHolder.partnerKey = partnerKey;
    }
}
