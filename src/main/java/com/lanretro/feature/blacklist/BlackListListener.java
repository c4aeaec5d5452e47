package com.lanretro.feature.blacklist;

/**
 * Called after any manager loads a list, with no indication of which list it was.
 */
public interface BlackListListener {

    /**
     *  Notification that a device list has been loaded
     */
    public void onListLoaded();

}
