/*
 * Immutable record of one activity log entry. It is serializable so it can travel in an intent
 * extra to ActivityLogService for storage, and back in the list broadcast after a read.
 */
package com.lanretro.activitylog;

import java.io.Serializable;

@SuppressWarnings("SameParameterValue")
public class ActivityLogItem implements Serializable {

    private final long mTime;

    private final int mLevel;

    private final String mTag;

    private final String mMessage;

    private final String mTitle;

    ActivityLogItem(String tag, long time, int level, String message, String title) {
        mTag = tag;
        // Milliseconds since the epoch, as set by ActivityLogWriter; reads sort newest first on
        // this value.
        mTime = time;
        mLevel = level;
        mMessage = message;
        mTitle = title;
    }

    public String getTag() {
        return mTag;
    }

    public long getTime() {
        return mTime;
    }

    public int getLevel() {
        return mLevel;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getTitle() {
        return mTitle;
    }
}
