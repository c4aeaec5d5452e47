/*
 * Requests the view model posts on its events LiveData.
 */
package com.lanretro.feature.psl;

enum CloudConnectViewModel$Event {
    LAUNCH_BROWSER,
    LAUNCH_OCR_SCAN,
    LAUNCH_EXTERNAL_URL,
    FINISH_ACTIVITY
}
