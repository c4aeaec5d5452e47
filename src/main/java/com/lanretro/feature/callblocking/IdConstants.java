package com.lanretro.feature.callblocking;

public final class IdConstants {
    /**
     * A generated resource id value.
     */
    public static final int resource_id = 2131623938;
    
    /**
     * The contacts page's selection menu (its one item blocks the selection).
     */
    public static final int ACTION_MODE_MENU = R.menu.cb_contacts_action_mode;
}
