package com.lanretro.feature.urlreputation;

final class ReputationResult {
    ReputationResult(int status, int reason) {
        this.status = status;
        this.reason = reason;
    }

    /** A flag to indicate the given URL string is unknown (still waiting for rep or error happened). */
    static final int SITE_UNKNOWN = 2;

    int status = SITE_UNKNOWN;
    int reason = REASON_URL_NO_NEED_TO_QUERY;

    static final int SITE_UNSAFE = 1;

    static final int SITE_SAFE = 0;

    /* Url do not need to query; such as about:blank, opera:blank etc. */
    static final int REASON_URL_NO_NEED_TO_QUERY = 1;

    /* Site found in cache */
    static final int REASON_URL_FOUND_IN_LOCAL_CACHE = 2;

    /* Query threshold reached */
    static final int REASON_REACHED_QUERY_THRESHOLD = 4;

    /* Site requested for reputation query */
    static final int REASON_REQUESTED = 8;

    static final int REASON_HTTP_NETWORK_ERROR = 16;

}
