package com.lanretro.feature.urlreputation;

final class LookupResponseListener implements com.lanretro.webreputation.ReputationCallback {
    LookupResponseListener(ReputationLookup lookup, ReputationResult result, ResultListener listener) {
        this.lookup = lookup;
        this.result = result;
        this.listener = listener;
    }

    final ReputationLookup lookup;
    final ReputationResult result;
    final ResultListener listener;

    @Override
    public final void onReputationResult(final com.lanretro.webreputation.WebReputationClient webReputationClient, final String url, final String clientId,
                                         final String xmlResponse) {
        // response will not yet be in the cache, so we can't just check the cache.
        // we have to look for presence of one of the categories for which
        // we would block, in the xml response from the server.
        this.result.status = lookup.cache.containsBlacklistedCategory(xmlResponse)
                ? ReputationResult.SITE_UNSAFE : ReputationResult.SITE_SAFE;

        // Checks for the content and cache the server response (personal or common)
        ReputationCache.parseAndCache(xmlResponse);

        this.lookup.postResult(this.result, this.listener);
    }

    @Override
    public final void onReputationError(final com.lanretro.webreputation.WebReputationClient webReputationClient, final String url, final String clientId,
                                        String error) {
        this.result.status = ReputationResult.SITE_UNKNOWN;
        this.result.reason = ReputationResult.REASON_HTTP_NETWORK_ERROR;
        this.lookup.postResult(this.result, this.listener);
    }
}
