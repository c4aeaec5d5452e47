package com.lanretro.spoc;

/**
 * What {@link GCMRegistrar} (the GCM generation of the registration) is told: whether GCM is on,
 * the sender id to register with, the SPOC server's address and the user agent its upload sends.
 */
interface RegistrationConfig {

    boolean isGcmEnabled();

    String getSenderId();

    String getSpocServerUrl();

    String getUserAgent();
}
