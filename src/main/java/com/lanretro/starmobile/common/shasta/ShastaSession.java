package com.lanretro.starmobile.common.shasta;

import java.util.List;

/**
 * Session that executes queries through a series of steps.
 *
 */
public interface ShastaSession {
    /**
     * Execute query list and retrieve results.
     *
     * @param queries a list of QueryInfo objects
     * @return  list of ResponseInfo objects
     */
    List<ResponseInfo> execute(List<QueryInfo> queries);

    /**
     * Add result callback which will be called when result returned.
     */
    void addCallback(ResultCallback callback);

    /**
     * Add new query step
     */
    void addStep(QueryStep step);
}
