package com.lanretro.feature.callblocking.callblocker.ui;

/**
 * A page of the add-number screen: refreshed whenever a tab is selected (its list leaves any
 * selection) and told when the typed number changes. Written from its callers.
 */
public interface AddNumberCallback {

    default void refresh() {
        refreshList();
    }

    default void refreshList() {
    }

    default void onNumberInputChanged() {
    }
}
