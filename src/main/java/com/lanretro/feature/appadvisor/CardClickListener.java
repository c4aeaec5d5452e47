/*
 * Callback fired with the app name and package name of a clicked card.
 */
package com.lanretro.feature.appadvisor;

interface CardClickListener {
    void onCardClick(String appName, String packageName);
}
