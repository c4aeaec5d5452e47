package com.lanretro.starmobile.beryllium;

import com.lanretro.starmobile.common.StarMobileLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Manages the revocation status.
 */
public final class RevokeManager
{
    /**
     * Ten minutes between revoke runs: 10 * 60 * 1000 = 600,000 ms.
     */
    private static final long REVOKE_FREQ_MILLISEC = 10 * 60 * 1000L;
    private final BerylliumDatabase dbHelper;
    private final PreferenceStore preferences;

    // Variable to track if revoke is in progress. This is shared variable across threads.
    private volatile boolean revokeInProgress = false;
    private volatile long latestRevokeTime;
    public volatile int latestRevokeSequence;
    public volatile long revokedRowCount = 0L;
    private ReentrantLock revokeLock = new ReentrantLock();
    private Condition revokeDone = revokeLock.newCondition();

    /**
     * Sets the variable after last revoke is done
     */
    private void setRevokeDone(final int revokeSequence)
    {
        // Sets the flag, sequence and time, saves them, then wakes every waiter.
        StarMobileLog.debug("set revoke done with new sequence %d", revokeSequence);
        // The flag is cleared before signalling, so woken waiters see the loop condition false.
        revokeInProgress = false;
        latestRevokeSequence = revokeSequence;
        latestRevokeTime = System.currentTimeMillis();
        preferences.putValue("latestRevokeRuleSequence", revokeSequence);
        preferences.putValue("latestRevokeTime", latestRevokeTime);
        try {
            // Signalling a Condition needs its lock to be held.
            revokeLock.lock();
            revokeDone.signalAll();
        } finally {
            revokeLock.unlock();
        }
    }

    public RevokeManager(BerylliumDatabase dbHelper, PreferenceStore preferences)
    {
        this.dbHelper = dbHelper;
        this.preferences = preferences;
        // Persisted values let the revoke interval and sequence survive a restart.
        this.latestRevokeTime = preferences.prefs.getLong("latestRevokeTime", 0L);
        this.latestRevokeSequence = preferences.getInt("latestRevokeRuleSequence");
    }

    /**
     * checkRevoke should return only one revoke action for all coming threads.
     * otherwise more than one threads will perform simultaneous revoke actions.
     */
    public synchronized RevokeAction checkRevoke()
    {
        if (revokeInProgress) {
            return RevokeAction.WAIT_FOR_REVOKE_COMPLETE;
        }

        boolean needRevoke = false;
        long duration = REVOKE_FREQ_MILLISEC; // frequency defined in milliseconds

        long currentTime = System.currentTimeMillis();

        if (currentTime > latestRevokeTime + duration) {
            StarMobileLog.debug("need revoke, duration is %d, last revoke time is %d, latest " +
                                "sequence is %d", duration, latestRevokeTime, latestRevokeSequence);
            needRevoke = true;
        }

        if (needRevoke) {
            // Set before returning so other threads calling at once are told to wait.
            revokeInProgress = true;
            return RevokeAction.PERFORM_REVOKE;
        }
        return RevokeAction.NO_REVOKE_REQUIRED;
    }

    /**
     * Revokes a single or a list of fullFileSha2s
     *
     * @param revokes the revoke rules
     * @param sequenceNumber the new sequence number
     */
    public void revoke(List<FileIdentity> revokes, int sequenceNumber)
    {
        int revokeSequence = sequenceNumber;
        try {
            revokedRowCount = 0L;
            // Only a newer sequence with rules deletes anything; otherwise the stored sequence is
            // kept and only the time is refreshed.
            if (sequenceNumber > latestRevokeSequence && revokes != null && !revokes.isEmpty()) {
                for (FileIdentity revokeRule : revokes) {
                    long rowsAffected;
                    if (revokeRule.empty) {
                        int deleted = FileReputationDao.deleteAllReputations(dbHelper.database);
                        StarMobileLog.debug("Revoke all, %d rows affected", deleted);
                        rowsAffected = deleted;
                    } else if (revokeRule.flags == 0) {
                        StarMobileLog.debug("no valid info in this revoke rule");
                        rowsAffected = 0L;
                    } else {
                        String revokedBy = null;
                        List<String> fullFileSha2s = new ArrayList<>();
                        // A direct file hash is preferred; the package and signer lookups run only
                        // without flag 1.
                        if (revokeRule.hasFlag(1)) {
                            revokedBy = "file sha2";
                            fullFileSha2s.add(revokeRule.sha256);
                        }
                        if (revokedBy == null) {
                            if (revokeRule.hasFlag(2) && revokeRule.hasFlag(4)) {
                                revokedBy = "fake file sha2";
                                fullFileSha2s.addAll(FileHashDao.queryFullFileSha2ByPackageAndSigner(
                                                dbHelper.database, revokeRule.packageName, revokeRule.certSha256));
                            } else if (revokeRule.hasFlag(4)) {
                                revokedBy = "fake file sha2";
                                fullFileSha2s.addAll(FileHashDao.queryFullFileSha2BySignerKey(dbHelper.database,
                                                                                             revokeRule.certSha256));
                            }
                        }
                        // If no identifying flag matched, the list is empty and nothing is
                        // deleted.
                        rowsAffected = dbHelper.deleteReputations(fullFileSha2s);
                        StarMobileLog.debug("Revoked by %s, %d file sha2s as key(s), %d rows affected",
                                            revokedBy, fullFileSha2s.size(), rowsAffected);
                    }
                    revokedRowCount += rowsAffected;
                }
            } else {
                revokeSequence = latestRevokeSequence;
            }
        } finally {
            // set revoke done to start new revokes
            setRevokeDone(revokeSequence);
        }
    }

    /**
     * Waits until the revoke in progress is complete.
     *
     * @throws java.lang.InterruptedException when thread scheduling is interrupted
     */
    public void awaitRevokeComplete() throws InterruptedException
    {
        // The flag is checked under the lock, so a revoke cannot finish and signal between the
        // check and await; the loop rechecks it after each wake-up, spurious ones included.
        try {
            revokeLock.lock();
            while (revokeInProgress) {
                revokeDone.await();
            }
        } finally {
            revokeLock.unlock();
        }
    }

    /**
     * Clears the in-progress flag and wakes waiting threads when a started revoke has failed.
     */
    public void releaseOnFailure()
    {
        // Does nothing unless a revoke is marked as in progress.
        if (revokeInProgress) {
            StarMobileLog.debug("Releasing the revoke locks because of some failure");
            try {
                revokeLock.lock();
                revokeInProgress = false;
                revokeDone.signalAll();
            } finally {
                revokeLock.unlock();
            }
        }
    }
}
