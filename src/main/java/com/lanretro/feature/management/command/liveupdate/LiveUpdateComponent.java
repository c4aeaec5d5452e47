package com.lanretro.feature.management.command.liveupdate;

import com.google.gson.annotations.SerializedName;
import com.lanretro.symlog.Logger;

import java.io.Serializable;

/**
 * Liveupdate Component Item
 * A LiveUpdateComponent item contains the following info:
 * - product
 * - status (status values)
 * - new component version
 * - language
 * - sequence
 *
 * Status values:
 * 0 - lu.observer.status.liveupdate_complete: LiveUpdate download and installation completed.
 * 1 - lu.observer.status.component_already_latest: The component is already up to current latest version.
 * 2 - lu.observer.status.error_connect_server_fail: The component failed to download from the server.
 * 3 - lu.observer.status.error_download_exception: An exception occurred while the component was downloading.
 * 100 - lu.observer.status.error_component_while_update: Unable to update current version.
 */
public class LiveUpdateComponent implements Serializable {
    /**
     * The LiveUpdate status codes go with this class in serialized form, so field changes need
     * this id kept in step.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Component liveupdate status code.
     *
     * MEANING                      VALUE
     * liveupdate complete          0
     * already latest component     1
     * connect host failed          2
     * downloading exception        3
     * components update failed     100
     * N/A                          -1
     */
    public static final int STATUS_APPLY_SUCCESS = 0;
    public static final int STATUS_ALREADY_LATEST = 1;
    public static final int STATUS_CONNECT_SERVER_FAILED = 2;
    public static final int STATUS_DOWNLOAD_EXCEPTION = 3;
    public static final int STATUS_UNKNOWN_UPDATE_ERROR = 100;
    public static final int STATUS_NA = -1;

    @SerializedName("product")
    public String product;

    @SerializedName("status")
    public int status;

    @SerializedName("version")
    public String version;

    @SerializedName("language")
    public String language;

    /**
     * Holds a long so that a large counter value is not truncated.
     */
    @SerializedName("sequence")
    public long sequence;

    public LiveUpdateComponent(String product, int status, String version,
                               String language, long sequence) {
        this.product = product;
        this.status = status;
        this.version = version;
        this.language = language;
        this.sequence = sequence;
    }

    /**
     * Get the internal status code from liveupdate status string
     * @param input Original observer status string
     * @return Internal defined status code
     */
    public static int getStatus(String input) {
        // The switch uses the string's hashCode, so a null input throws NullPointerException here
        // instead of falling through to STATUS_NA.
        switch (input) {
            case "lu.observer.status.liveupdate_complete":
                return STATUS_APPLY_SUCCESS;
            case "lu.observer.status.component_already_latest":
                return STATUS_ALREADY_LATEST;
            case "lu.observer.status.error_connect_server_fail":
                return STATUS_CONNECT_SERVER_FAILED;
            case "lu.observer.status.error_download_exception":
                return STATUS_DOWNLOAD_EXCEPTION;
            case "lu.observer.status.error_component_while_update":
                return STATUS_UNKNOWN_UPDATE_ERROR;

            // Unhandled status codes are ignored.
            default:
                Logger.info("RemoteCommand.LiveUpdate", "Un-handled liveupdate status code: " + input + ", ignore");
                // Every unknown string collapses to -1, so it cannot be told apart from a
                // deliberate N/A value later on.
                return STATUS_NA;
        }
    }

}
