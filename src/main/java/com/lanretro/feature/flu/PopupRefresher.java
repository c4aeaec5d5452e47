/*
 * Runnable that rechecks whether the given popup's forced update is still required, on whatever
 * thread runs it.
 */
package com.lanretro.feature.flu;

final class PopupRefresher implements Runnable
{
    final FluPopupFragment popupFragment;

    PopupRefresher(FluPopupFragment popupFragment)
    {
        this.popupFragment = popupFragment;
    }

    @Override
    public final void run()
    {
        popupFragment.checkForcedUpdate();
    }
}
