/*
 * Checked update failure exception, built from a cause or a message.
 */
package com.lanretro.liveupdate;

class DownloadException extends Exception{

    public DownloadException(Throwable cause) {
        super(cause);
    }

    public DownloadException(String message) {
        super(message);
    }

}
