/*
 * Receives the finished request spec, possibly after asynchronous country detection.
 */
package com.lanretro.feature.psl;

interface RequestSpecListener {
    void onRequestBuilt(HttpRequestSpec httpRequestSpec);
}
