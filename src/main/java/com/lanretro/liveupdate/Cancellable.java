/*
 * Contract for a cancel flag that can be queried and triggered.
 */
package com.lanretro.liveupdate;

interface Cancellable {

    boolean isCancelled();

    void cancel();
}
