package com.lanretro.feature.management.beachhead;

import com.lanretro.symlog.Logger;

import java.util.HashMap;

/**
 * Ends a state command of the beachhead endpoint once its state was sent or failed (written from
 * the endpoint).
 */
final class MessageHandler implements BHStateUpdater.Callback {
    private final BHEndPointLogic logic;
    private final int startId;
    private final HashMap<String, String> state;

    MessageHandler(BHEndPointLogic logic, int startId, HashMap<String, String> state) {
        this.logic = logic;
        this.startId = startId;
        this.state = state;
    }

    @Override
    public void onStateSent(boolean success) {
        Logger.debug("BHEndPointLogic", "opstate of " + state.size() + " entries sent: " + success);
        logic.onCommandStopped(startId);
    }
}
