package com.drariro.sdk.api;

/**
 * The VPN service environment the SDK talks to, chosen from the properties' vpn.environment.
 */
public enum ApiEnv {
    PRODUCTION,
    STAGING
}
