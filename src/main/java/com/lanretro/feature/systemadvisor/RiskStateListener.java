package com.lanretro.feature.systemadvisor;

/**
 * Receives the feature's licence state (0 usable, 1 disabled, 2 hidden).
 */
interface RiskStateListener {
    void onStateChanged(int state);
}
