/*
 * Callback that receives a NagClient once one is ready.
 */
package com.lanretro.mynorton.internal.nag;

interface NagClientCallback {
    void onClientReady(NagClient nagClient);
}
