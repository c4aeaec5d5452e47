package com.lanretro.starmobile.common.shasta;

import java.util.Map;

/**
 * Will be called when result returned.
 *
 */
public interface ResultCallback {
    /**
     * Callback to see the result and can update data inside queryParams
     */
    public void onResult(Object sender, Map<Integer, QueryInfo> queryParams,
                         Map<Integer, ResponseInfo> response);
}
