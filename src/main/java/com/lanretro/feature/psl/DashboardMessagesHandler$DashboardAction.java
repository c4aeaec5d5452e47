/*
 * Lists the button actions a dashboard card can carry, each with a lowercase string that toString
 * returns and the lookup method matches.
 */
package com.lanretro.feature.psl;

/**
 * Enum to describe the action to perform when the button is clicked.
 */
enum DashboardMessagesHandler$DashboardAction {
    PURCHASE("purchase"),
    TRY("try"),
    UPDATE("update"),
    ACTIVATE("activate"),
    SYNCHRONIZE("synchronize");

    private final String mAction;

    @Override
    public String toString() {
        return mAction;
    }

    DashboardMessagesHandler$DashboardAction(String action) {
        mAction = action;
    }

    /**
     * Compares the input against each constant's string exactly, so case matters. It returns null
     * when nothing matches, for example for "Purchase".
     */
    public static DashboardMessagesHandler$DashboardAction getDashboardAction(String action) {
        for (DashboardMessagesHandler$DashboardAction da : DashboardMessagesHandler$DashboardAction.values()) {
            String actionToCompare = da.toString();
            if (actionToCompare.equals(action)) {
                return da;
            }
        }

        return null;
    }
}
