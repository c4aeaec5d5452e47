package com.lanretro.oxygen.logging;

import android.os.Handler;
import android.os.Message;

/**
 * Callback that gets invoked when handler receives message from the message queue
 */
final class UploadLooperCallback implements Handler.Callback {
    private final O2EventUploader owner;

    UploadLooperCallback(O2EventUploader uploader) {
        owner = uploader;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // This locks the uploader, which postEvent also locks, so the two exclude each other.
        synchronized (owner) {
            if (owner.handler == null) {
                return true;
            }

            // A later post queued another what=1 message, so the thread stays alive for it.
            if (owner.handler.hasMessages(1)) {
                return true;
            }

            // no callback messages pending: stop the background thread
            owner.handler.getLooper().quit();
            // Clearing the field makes the next postEvent start a fresh thread.
            owner.handler = null;
        }
        return true;
    }
}
