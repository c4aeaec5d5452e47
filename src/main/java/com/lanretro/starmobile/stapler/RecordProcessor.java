package com.lanretro.starmobile.stapler;

import java.util.List;

/**
 * Processes scan requests, either one at a time or as a batch.
 */
public interface RecordProcessor {

    /**
     * Process a scan Request.
     *
     * @param request The request to process
     */
    void processRecord(Request request);


    /**
     * Process a list of Requests.
     *
     * @param records the list of scan record
     * @return the resulting attributes
     */
    List<ScanAttributes> processRecords(List<Request> records);
}
