/*
 * Receives the ICCID that a SimIccidReader found, or null when none was read.
 */
package com.lanretro.feature.antitheft;

interface IccidCallback {
    void onIccid(String iccid);
}
