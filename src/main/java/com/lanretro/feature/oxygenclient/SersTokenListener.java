/*
 * Callback pair through which SersTokenTask reports a fetched SERS token or its failure.
 */
package com.lanretro.feature.oxygenclient;

public interface SersTokenListener {
    void onTokenReceived(String token);

    void onTokenFailed();
}
