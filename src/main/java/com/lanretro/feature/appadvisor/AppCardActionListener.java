package com.lanretro.feature.appadvisor;

/**
 * Callbacks for AppCard user actions. Used by {@link AppCardViewHolder}.
 */
public interface AppCardActionListener {
    /**
     * @param label The app name shown on the card.
     * @param packageName The package name of the app card.
     */
    public void onCardSelected(String label, String packageName);
}
