/*
 * When the VPN check finishes, sets the service's scanFinished flag and then calls finishIfDone;
 * the flag is set first so that call sees it.
 */
package com.lanretro.feature.wifisecurity;

import com.lanretro.symlog.SymLogger;

final class VpnResultHandler
    implements NsvCheckCallback
{
    final WifiScanService service;

    VpnResultHandler(WifiScanService service)
    {
        this.service = service;
    }

    @Override
    public final void onFinished()
    {
        service.scanFinished = true;
        SymLogger.debug("WifiScanService", "Got vpn result");
        service.finishIfDone();
    }
}
