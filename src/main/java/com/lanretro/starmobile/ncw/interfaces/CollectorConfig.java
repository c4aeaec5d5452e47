package com.lanretro.starmobile.ncw.interfaces;

/**
 * This class holds configuration of CollectorFramework.
 * 
 */
public final class CollectorConfig {

    /**
     * The execution duration of collector timer task in minutes. By default, it
     * is 60.
     */
    public int pollIntervalMinutes = 60;

    /**
     * In minutes; 1440 is one day.
     */
    public int fullInventoryIntervalMinutes = 1440;

    /**
     * The execution delay of collector timer task since device starts in
     * minutes. By default, it is 0.
     */
    public int initialDelayMinutes = 0;

    /**
     * If it is the value of true, the verbose log of Collector is printed.
     * Otherwise, no (default). For better performance, please don't set it to
     * |true| in production.
     */
    public boolean verbose = false;

    /**
     * In minutes; 720 is twelve hours.
     */
    public int retryIntervalMinutes = 720;

    /**
     * Server URL. By default, it is "TESTING_URL".
     */
    public String serverUrl = "TESTING_URL";

    /**
     * Whether the test server is used. By default, it is false.
     */
    public boolean useTestServer = false;

}
