package com.lanretro.feature.management.beachhead;

/**
 * Ends an event command of the beachhead endpoint once the event sender is done with it (the
 * files name it PartnerCodeClickListener).
 */
final class PartnerCodeClickListener implements BHEventSender.Listener {
    private final BHEndPointLogic logic;

    PartnerCodeClickListener(BHEndPointLogic logic) {
        this.logic = logic;
    }

    @Override
    public void onDone(int startId) {
        logic.onCommandStopped(startId);
    }
}
