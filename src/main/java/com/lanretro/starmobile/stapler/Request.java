package com.lanretro.starmobile.stapler;

import java.util.List;

/**
 * An interface for a scan Request.
 */
public interface Request {

    /**
     * Returns the id of the Request.
     */
    long getId();

    /**
     * Adds Attributes matching the record.
     *
     * @param attributes the Attributes that matched
     */
    void addMatches(List<ScanAttributes> attributes);

    /**
     * Removes the given matched Attributes.
     *
     * @param attributes Attributes to remove
     */
    void removeMatches(List<ScanAttributes> attributes);

    /**
     * Returns the data of a Request
     */
    Object getData();

    /**
     * Returns the Encoder of the Request
     */
    Encoder getEncoder();
}
