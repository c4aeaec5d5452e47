/*
 * Receives a silent flow's success, failure with retry flag, or next action.
 */
package com.lanretro.feature.psl;

interface SilentFlowListener {
    void onFailure(int errorCode, boolean canRetry);

    void onNextAction(String action);

    void onSuccess();
}
