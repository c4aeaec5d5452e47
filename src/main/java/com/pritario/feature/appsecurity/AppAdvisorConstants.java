/*
 * Defines AutoScanTutorialTrigger, pairing each trigger source with a fixed integer from 0 to 5
 * that getNumber returns.
 */
package com.pritario.feature.appsecurity;

public class AppAdvisorConstants {

    public enum AutoScanTutorialTrigger {
        NONE(0),
        APP_ADVISOR_TILE(1),
        APP_UNINSTALL(2),
        GOOGLE_PLAY_NOTIFICATION(3),
        NMS_UPGRADE_NOTIFICATION(4),
        NMS_SETTINGS(5);
        private int number;

        AutoScanTutorialTrigger(int number) {
            this.number = number;
        }

        public int getNumber() {
            return this.number;
        }
    }
}
