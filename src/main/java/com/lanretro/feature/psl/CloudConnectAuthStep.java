/*
 * Handles two stages with one object: as the TokenCallback it gets the token lookup result, and on
 * success it passes itself to flow.start as the SilentFlowListener, so the flow's outcome comes
 * back here. The bundle is the only state it writes; every outcome except a delivered token and
 * onNextAction ends in one onUpgradeResult call.
 */
package com.lanretro.feature.psl;

import android.content.Context;
import android.os.Bundle;

import com.lanretro.oidc.TokenCallback;
import com.lanretro.symlog.SymLogger;

/**
 * Runs the silent upgrade flow once an access token is available and reports its outcome to the
 * upgrade callback.
 */
final class CloudConnectAuthStep implements TokenCallback, SilentFlowListener {
    final CloudConnectClient client;
    final Bundle bundle;
    final CloudConnectSilentFlow flow;
    final Context context;
    final UpgradeCallback callback;

    CloudConnectAuthStep(CloudConnectClient client, Bundle bundle, CloudConnectSilentFlow flow,
            Context context, UpgradeCallback callback) {
        this.client = client;
        this.bundle = bundle;
        this.flow = flow;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String accessToken) {
        // The token is stored in the bundle given at construction before the flow starts.
        bundle.putString("cc.access.token", accessToken);
        flow.start(this);
    }

    @Override
    public final void onExpired() {
        SymLogger.info("CloudConnectClient", "Upgrade not run, login expired.");
        // An expired login reports false, while a missing token below reports true; onFailure
        // fills the same flag from canRetry.
        callback.onUpgradeResult(false);
    }

    @Override
    public final void onError() {
        SymLogger.info("CloudConnectClient", "Upgrade not run, no access token.");
        callback.onUpgradeResult(true);
    }

    @Override
    public final void onSuccess() {
        // Success reaches the client as an UPGRADE result with code 0 and an empty detail string,
        // then reports false.
        client.notifyFlowFinished(context,
                new CloudConnectClient.CCActionResult(CloudConnectClient.CCAction.UPGRADE, 0, ""));
        callback.onUpgradeResult(false);
    }

    @Override
    public final void onFailure(int errorCode, boolean canRetry) {
        client.notifyFlowFinished(context,
                new CloudConnectClient.CCActionResult(CloudConnectClient.CCAction.UPGRADE, errorCode, ""));
        callback.onUpgradeResult(canRetry);
    }

    @Override
    public final void onNextAction(String action) {
        callback.runUpgrade();
    }
}
