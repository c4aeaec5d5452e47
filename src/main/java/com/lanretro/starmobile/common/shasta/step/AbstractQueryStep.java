package com.lanretro.starmobile.common.shasta.step;

import com.lanretro.starmobile.common.shasta.QueryInfo;
import com.lanretro.starmobile.common.shasta.ResultCallback;
import com.lanretro.starmobile.common.shasta.QueryStep;
import com.lanretro.starmobile.common.shasta.ResponseInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Abstract class for query step
 *
 */
public abstract class AbstractQueryStep implements QueryStep {
    /**
     * Callbacks run in the order they were added; the list is not synchronized.
     */
    List<ResultCallback> callbacks = new ArrayList<ResultCallback>();

    @Override
    public final void addCallback(ResultCallback callback) {
        callbacks.add(callback);
    }

    protected final void notifyCallbacks(Map<Integer, QueryInfo> queryParams,
                                         Map<Integer, ResponseInfo> response) {
        for (ResultCallback callback : callbacks) {
            // The step itself is passed as the sender.
            callback.onResult(this, queryParams, response);
        }
    }
}
