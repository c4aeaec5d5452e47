package com.lanretro.starmobile.common.shasta;

import java.util.Map;

/**
 * A executable query step.
 *
 */
public interface QueryStep {
    /**
     * @param queryParams Map of indexed query info
     * @return Map of indexed query response
     */
    public Map<Integer, ResponseInfo> runStep(Map<Integer, QueryInfo> queryParams);

    /**
     * Register callback
     */
    public void addCallback(ResultCallback callback);
}
