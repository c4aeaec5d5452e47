/*
 * Batches setting writes to a MachineEntity and then commits them. The constructor records the
 * entity's current machine id. Each setter takes the shared write lock, checks that the machine id
 * still matches, writes the value and returns the editor so calls can be chained before commit().
 * Once the id has changed, every write and the commit are skipped.
 */
package com.lanretro.feature.oxygenclient;

import android.support.annotation.NonNull;

import com.lanretro.oxygen.MachineEntity;

/**
 * This class is used for batch processing to store setting in Oxygen.
 */
public final class OxygenEditor {
    /**
     * Machine id captured once at construction and compared with the entity's current id on every
     * write; 0 means there is no session.
     */
    protected final long mSessionId;
    protected final MachineEntity mEntity;
    protected final Object mWriteLock;

    protected OxygenEditor(@NonNull MachineEntity entity,
            @NonNull Object writeLock) {
        mEntity = entity;
        mWriteLock = writeLock;
        // Read under the shared lock so the captured id matches the entity state seen by other
        // holders of the same lock.
        synchronized (mWriteLock) {
            // Session ID is 0 when there is no entity.
            mSessionId = (mEntity == null ? 0 : mEntity.getMachine().getId());
        }
    }

    /**
     * Checks whether the session ID is still valid.
     * @param sessionId Session ID.
     * @return <code>true</code> if valid, <code>false</code> otherwise.
     */
    private boolean isSessionValid(long sessionId) {
        // Callers already hold mWriteLock, and Java monitors are reentrant, so this nested lock
        // does not block. Example: a captured id of 7 with a current id of 7 is valid, while a
        // current id of 8 is not.
        synchronized (mWriteLock) {
            return mEntity != null &&
                    (sessionId != 0) &&
                    (sessionId == mEntity.getMachine().getId());
        }
    }

    public final OxygenEditor setInt(@NonNull String path, @NonNull String settingName,
            int value) {
        synchronized (mWriteLock) {
            if (isSessionValid(mSessionId)) {
                mEntity.putInt(path, settingName, value);
            }
        }
        // Returns this even when the write was skipped, so a chain continues and callers get no
        // signal that nothing was stored.
        return this;
    }

    public final OxygenEditor setLong(@NonNull String path, @NonNull String settingName,
            long value) {
        synchronized (mWriteLock) {
            if (isSessionValid(mSessionId)) {
                mEntity.putLong(path, settingName, value);
            }
        }
        return this;
    }

    public final OxygenEditor setString(@NonNull String path, @NonNull String settingName,
            String value) {
        synchronized (mWriteLock) {
            if (isSessionValid(mSessionId)) {
                // A null value is stored as an empty string.
                mEntity.putString(path, settingName, (value == null ? "" : value));
            }
        }
        return this;
    }

    public final OxygenEditor setBinary(@NonNull String path, @NonNull String settingName,
            byte[] value) {
        synchronized (mWriteLock) {
            if (isSessionValid(mSessionId)) {
                mEntity.putBinary(path, settingName, value);
            }
        }
        return this;
    }

    /**
     * Uses the same session check as the setters, so nothing is committed once the machine id has
     * changed.
     */
    public final void commit() {
        synchronized (mWriteLock) {
            if (isSessionValid(mSessionId)) {
                mEntity.commit();
            }
        }
    }
}
