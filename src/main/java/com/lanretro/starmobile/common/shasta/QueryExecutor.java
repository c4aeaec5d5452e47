package com.lanretro.starmobile.common.shasta;

import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.shasta.util.QueryConfig;

import java.util.Map;

/**
 * This interface defines the standard methods of a query.
 *
 */
public interface QueryExecutor {

    /**
     * Runs a query.
     *
     * @param queryParams   a map between unique index (will be used in response map) and data of
     *                      query
     * @param trigger       trigger of query
     * @return              a map between unique index and response
     */
    Map<Integer, ResponseInfo> query(Map<Integer, QueryInfo> queryParams, int trigger);

    /**
     * Parses a response.
     *
     * @param ret      the raw response
     * @param indexMap the queries by index
     * @return a map between unique index and response
     * @throws CommonException if the response cannot be parsed
     */
    Map<Integer, ResponseInfo> parse(byte[] ret, Map<Integer, QueryInfo> indexMap) throws CommonException;


    /**
     * Build request data
     *
     * @param queryParams a map between unique index (will be used in response map) and data of query
     * @param trigger trigger of query
     * @return request data
     */
    byte[] buildRequest(Map<Integer, QueryInfo> queryParams, QueryConfig config,
                            String deviceInfo, int trigger, boolean batch);
}
