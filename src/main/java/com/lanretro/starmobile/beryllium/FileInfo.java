package com.lanretro.starmobile.beryllium;

import com.lanretro.starmobile.engine.ObjectStore;
import com.lanretro.starmobile.engine.ScanRecord;

/**
 * Job data used to pass file information from the API to the reputation lookup classifier.
 * Key 105 holds the job ID.
 *
 */
public final class FileInfo extends ObjectStore implements ScanRecord {

    /**
     * Starts true for every new job record.
     */
    public boolean pending = true;

    /**
     * Opened file content, if any.
     */
    public FileContent content = null;
}
