package com.lanretro.starmobile.titan;

import com.lanretro.starmobile.result.QueryResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Track the pending query jobs
 */
public final class PendingJobs {

    /**
     * Query Job Counter
     */
    public int jobCounter = 0;

    /**
     * Jobs map
     */
    public final Map<Long, QueryJob> jobs = new HashMap<Long, QueryJob>();
    
    /**
     * Cache query message handler
     */
    public final QueryHandler handler;

    /**
     * Constructor. Takes the cache query handler from the query context.
     *
     * @param context Query context
     */
    public PendingJobs(CacheQueryContext context) {
        handler = context.cacheHandler;
    }

    /**
     * Collect received results
     */
    public final List<QueryResult> collectResults() {
        // Jobs with no result yet are skipped, so the list can be shorter than the job map and is
        // empty when nothing has arrived.
        List<QueryResult> result = new ArrayList<QueryResult>();
        for (QueryJob job : jobs.values()) {
            if (job.result != null) {
                result.add(job.result);
            }
        }
        return result;
    }
}
