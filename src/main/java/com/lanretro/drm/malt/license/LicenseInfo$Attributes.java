package com.lanretro.drm.malt.license;

/**
 * A LicenseInfo holds a set of these, so several can be present at once.
 */
public enum LicenseInfo$Attributes {
    NOT_ACTIVATED,
    ACTIVE,
    VALIDITY_GRACE,
    VALIDITY_EXPIRED,
    POST_ACTIVATION_GRACE,
    KILLED,
    EXPIRED
}
