package com.lanretro.feature.appadvisor;

/**
 * Callbacks for AppCardFragment user actions.
 */
public interface AppCardFragmentListener {

    /**
     * @param label The app name shown on the card.
     * @param packageName The package name of the app card.
     */
    public void onCardActionRequested(AppCardFragment source, String label, String packageName);

    /**
     * @param on True if the card item approves, false when it denies a change.
     */
    public void onCardToggled(AppCardFragment source, boolean on);
}
