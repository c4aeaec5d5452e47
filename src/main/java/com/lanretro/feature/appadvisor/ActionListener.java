/*
 * Callback for an action on one app, given its package name and app name.
 */
package com.lanretro.feature.appadvisor;

interface ActionListener {
    void onAction(String packageName, String appName);
}
