package com.lanretro.mts;

import java.util.Map;

/**
 * One message of the message service as the store keeps it (written from its callers: MessageStore
 * names each field's column, MtsUtils fills it from the server's JSON).
 */
final class SessionData {
    private String accountGuid;
    private String token;
    private String connectToken;
    private Long bindTime;
    private Long authTime;
    private Long syncTime;
    private String endpoint;
    private Map<String, String> extras;
    private boolean bound;

    String getAccountGuid() {
        return accountGuid;
    }

    void setAccountGuid(String accountGuid) {
        this.accountGuid = accountGuid;
    }

    String getToken() {
        return token;
    }

    void setToken(String token) {
        this.token = token;
    }

    String getConnectToken() {
        return connectToken;
    }

    void setConnectToken(String connectToken) {
        this.connectToken = connectToken;
    }

    Long getBindTime() {
        return bindTime;
    }

    void setBindTime(Long bindTime) {
        this.bindTime = bindTime;
    }

    Long getAuthTime() {
        return authTime;
    }

    void setAuthTime(Long authTime) {
        this.authTime = authTime;
    }

    Long getSyncTime() {
        return syncTime;
    }

    void setSyncTime(Long syncTime) {
        this.syncTime = syncTime;
    }

    String getEndpoint() {
        return endpoint;
    }

    void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    boolean isBound() {
        return bound;
    }

    void setBound(boolean bound) {
        this.bound = bound;
    }
}
