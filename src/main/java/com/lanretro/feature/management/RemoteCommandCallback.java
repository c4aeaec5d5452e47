package com.lanretro.feature.management;

import android.content.Context;

import com.lanretro.spoc.BumpListener;
import com.lanretro.symlog.Logger;

/**
 * The remote command channel's SPOC listener (written from its caller): a bump from the command
 * server asks the management service to load the command URL with the auth token that the
 * management node's ServerInfo gave.
 */
final class RemoteCommandCallback implements BumpListener {
    private final ManagementFeature feature;

    RemoteCommandCallback(ManagementFeature feature) {
        this.feature = feature;
    }

    @Override
    public void onBump(String entityId, int channel, byte[] payload) {
        Context context = feature.mContext;
        Logger.info("RemoteCommandCallback", "remote command bump on channel " + channel);
        context.startService(AlarmHelper.serviceIntent(context, "management.intent.action.LOAD_COMMAND_URL")
                .putExtra("management.intent.extra.COMMAND_URL", CommandServerStore.getCommandUrl(context))
                .putExtra("management.intent.extra.AUTH_TOKEN", CommandServerStore.getAuthToken(context)));
    }
}
