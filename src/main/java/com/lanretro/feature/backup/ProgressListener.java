/*
 * Callback through which an operation reports its progress as an int.
 */
package com.lanretro.feature.backup;

interface ProgressListener {
    void onProgress(int progress);
}
