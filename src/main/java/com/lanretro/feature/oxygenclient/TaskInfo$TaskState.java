/*
 * Maps stored task-state numbers to constants. valueOf sends 0 to RUNNING and 1 to FINISHED; every
 * other number, -1 included, goes to UNKNOWN.
 */
package com.lanretro.feature.oxygenclient;

public enum TaskInfo$TaskState {
    UNKNOWN(-1),
    RUNNING(0),
    FINISHED(1);

    private int mNumber;

    private TaskInfo$TaskState(int number) {
        mNumber = number;
    }

    public int number() {
        return mNumber;
    }

    public static TaskInfo$TaskState valueOf(int value) {
        switch (value) {
            case 0:
                return RUNNING;
            case 1:
                return FINISHED;
            default:
                return UNKNOWN;
        }
    }
}
