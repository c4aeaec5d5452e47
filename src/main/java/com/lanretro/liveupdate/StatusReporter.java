package com.lanretro.liveupdate;

import java.util.HashMap;

/**
 * Callback to provide LiveUpdate status and progress data to observer<br>
 * Switching logic implementation needs to be done by Observer<br>
 */
public interface StatusReporter {

    /**
     * Callback to provide LiveUpdate status and progress data to observer<br>
     * Switching logic implementation needs to be done by Observer<br>
     * @param data LiveUpdate results include:<br>
     * key:lu.observer.component_status <br>
     * value:the reported status<br>
     * key:lu.observer.liveupdate_state_type <br>
     * value:whether the data is a status or a progress report<br>
     **/
    void report (HashMap<String, String> data);
}
