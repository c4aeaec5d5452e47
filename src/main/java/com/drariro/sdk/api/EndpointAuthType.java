package com.drariro.sdk.api;

public enum EndpointAuthType {

    /**
     * Authentication disabled
     */
    NONE,

    /**
     * Authenticate with JWT (JSON web token)
     */
    JWT,

    /**
     * Authenticate with an UDID header value
     */
    UDID,

}
