package com.lanretro.feature.callblocking.dialog;

/**
 * Told which option the user picked in a SettingDialogFragment; itemId is the request code the
 * dialog's target fragment was set with.
 */
public interface SelectionListener {
    void onItemSelected(int itemId, int selectedIndex);
}
