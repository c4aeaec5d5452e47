package com.lanretro.feature.management.beachhead;

/**
 * The endpoint's tag listener (the files name it SignInClickListener): a changed tag setting is
 * mirrored onto the request queue.
 */
final class SignInClickListener implements BHTagManager.Listener {
    private final BHEndPointLogic logic;

    SignInClickListener(BHEndPointLogic logic) {
        this.logic = logic;
    }

    @Override
    public void onTagsChanged() {
        logic.sendTagEvent();
        logic.sendTagState();
    }
}
