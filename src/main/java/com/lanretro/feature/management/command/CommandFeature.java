package com.lanretro.feature.management.command;

import android.content.Context;
import android.os.Bundle;

import com.lanretro.symlog.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Remote commands' answers (written from its caller): a response goes to the pending command of
 * that action, which answers the action on the bus it came from. Commands come pending from the
 * private bus node's command feature, which is out of the build, so a response finds none.
 */
public final class CommandFeature {
    private static final Map<String, Command> PENDING = new HashMap<String, Command>();

    public static void sendResponse(Context context, String action, Bundle response) {
        Command command;
        synchronized (PENDING) {
            command = PENDING.remove(action);
        }
        if (command == null) {
            Logger.debug("CommandFeature", "no pending command for " + action);
            return;
        }
        command.handleResult(0, response);
    }
}
