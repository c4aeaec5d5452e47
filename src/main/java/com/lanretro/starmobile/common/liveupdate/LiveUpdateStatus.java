/*
 * Lists the outcomes of a live update: download and install success, missing, unzip, trust and
 * parse failures, unusable target paths, and rejected component, version, language or sequence.
 */
package com.lanretro.starmobile.common.liveupdate;

public enum LiveUpdateStatus {
    UPDATE_DOWNLOAD_SUCCESS,
    NO_UPDATE_AVAILABLE,
    TRI_FILE_NOT_FOUND,
    TRI_FILE_UNZIP_ERROR,
    TRI_FILE_UNTRUSTED,
    TRI_FILE_PARSE_ERROR,
    UPDATE_FILE_NOT_FOUND,
    UPDATE_DOWNLOAD_ERROR,
    UPDATE_UNZIP_ERROR,
    UPDATE_UNTRUSTED,
    UPDATE_PATH_NOT_EXISTS,
    UPDATE_PATH_NOT_DIRECTORY,
    UPDATE_PATH_NOT_EMPTY,
    UPDATE_INSTALL_SUCCESS,
    UPDATE_INSTALL_FAILED,
    ILLEGAL_FOLDER,
    UNRECOGNIZED_COMPONENT,
    WRONG_VERSION,
    WRONG_LANGUAGE,
    OLDER_SEQUENCE,
}
