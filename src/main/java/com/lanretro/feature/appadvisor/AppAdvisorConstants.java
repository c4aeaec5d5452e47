/*
 * Holds a tutorial-trigger enum whose constants each carry a fixed integer from 0 to 5, read
 * through getNumber.
 */
package com.lanretro.feature.appadvisor;

/**
 * Holds constants shared by the classes of the com.lanretro.feature.appadvisor package.
 */
public final class AppAdvisorConstants {

    public static enum AutoScanTutorialTrigger {
        NONE(0),
        APP_ADVISOR_TILE(1),
        APP_UNINSTALL(2),
        GOOGLE_PLAY_NOTIFICATION(3),
        NMS_UPGRADE_NOTIFICATION(4),
        NMS_SETTINGS(5);
        
        /**
         * Set only by the constructor; it is kept separate from the enum's ordinal.
         */
        private int number;
        
        AutoScanTutorialTrigger(int number) {
            this.number = number;
        }

        public final int getNumber() {
            return this.number;
        }
    };
    
}
