/*
 * Uploads the owner's nodes, then passes the result and the owner's uploadTask to scheduleRetry.
 */
package com.lanretro.oxygen;

final class UploadTask implements Runnable {
    final DataStoreWrapper owner;

    UploadTask(DataStoreWrapper owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.scheduleRetry(this.owner.putNodes(), "upload task", this.owner.uploadTask);
    }
}
