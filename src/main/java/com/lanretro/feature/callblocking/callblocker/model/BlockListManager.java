/*
 * Keeps an in-memory copy of the "black_list" table and answers whether a number's calls or SMS
 * are blocked. Rows are read lazily by loadEntries, which isBlockedFor, getCount, getEntries,
 * isBlockingEnabled and clearAll run first. The loaded flag stops rereading until deleteByNumber
 * clears it after a delete. The row whose number is the empty string is held apart in defaultEntry
 * and applies only to the values in defaultNumbers. Pending entries collect in a separate
 * in-memory list and reach the database only through commitPending or applyPending.
 */
package com.lanretro.feature.callblocking.callblocker.model;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.lanretro.feature.callblocking.R;
import com.lanretro.feature.callblocking.util.PhoneNumbers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

public class BlockListManager {

    /**
     * Selects which flags of a matching entry isBlockedFor combines into its answer.
     */
    public enum BLOCK_TYPE {

        /**
         * block only if both call and sms are blocked, if only call or sms blocked,
         * will return false
         */
        BLOCK_ALL,
        /**
         * block if either call or sms blocked
         */
        BLOCK_ANY,
        /**
         * check sms blocking only
         */
        BLOCK_SMS,
        /**
         * check call blocking only
         */
        BLOCK_CALL;
    }

    /**
     * Caller values covered by defaultEntry rather than by a list row. The list includes null and
     * the empty string, so List.contains also matches a call with no number.
     */
    private static List<String> defaultNumbers = null;

    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static BlockListManager instance = null;

    private Context appContext;

    /**
     * Writable database opened once in the constructor and used by loadEntries, deleteByNumber,
     * updateEntry and insertEntry.
     */
    private SQLiteDatabase database = null;

    /**
     * Cache of every non-default row. Because it is a CopyOnWriteArrayList, the for-each loops
     * here walk a snapshot and do not fail when another path adds or removes entries during the
     * loop.
     */
    private List<BlockListEntry> blockedEntries = null;

    /**
     * Holds the flags of the empty-number row, and its number "" is what loadEntries compares
     * against to divert that row here. If no such row exists, its flags keep whatever values they
     * last had.
     */
    private BlockListEntry defaultEntry = null;

    /**
     * Entries held only in memory until commitPending writes them. They are lost on clearPending
     * or after applyPending.
     */
    private List<BlockListEntry> pendingEntries = null;

    /**
     * When true, loadEntries returns without touching the database.
     */
    private boolean loaded = false;

    static {
        defaultNumbers = new ArrayList<String>();
        defaultNumbers.add(null);
        defaultNumbers.add("");
        defaultNumbers.add("-1");
        defaultNumbers.add("-2");
        defaultNumbers.add("-3");
        defaultNumbers.add("Restricted");
    }

    public static List<String> getDefaultNumbers() {
        return defaultNumbers;
    }

    // block list manager should only create by this class
    private BlockListManager(Context context) {
        // The singleton keeps the application context rather than the caller's, since it outlives
        // any one caller; the default tag comes from a string resource.
        this.appContext = context.getApplicationContext();
        database = BlockDatabaseHelper.getInstance(this.appContext).getWritableDatabase();
        this.blockedEntries = new CopyOnWriteArrayList<BlockListEntry>();
        this.pendingEntries = new ArrayList<BlockListEntry>();
        this.defaultEntry = new BlockListEntry();
        this.defaultEntry.tag = this.appContext.getString(R.string.block_unknown_tag);
        this.defaultEntry.number = "";
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. Later calls ignore
     * their context argument.
     */
    public static synchronized BlockListManager getInstance(Context context) {
        if (instance == null) {
            instance = new BlockListManager(context);
        }
        return instance;
    }

    public long getVersion() {
        return BlockDatabaseHelper.getInstance(appContext).getVersion();
    }

    /**
     * The flag is set before querying, so an empty table or a null cursor still counts as loaded
     * and is not queried again until setLoaded(false).
     */
    private void loadEntries() {
        if (!this.loaded) {
            setLoaded(true);
            this.blockedEntries.clear();
            String[] columns = { "number", "block_call", "block_sms", "tag" };
            Cursor cursor = database.query("black_list", columns, null, null,
                    null, null, null);
            // On no rows the cache stays empty and defaultEntry keeps its earlier flags.
            if (cursor == null || (cursor != null && cursor.getCount() <= 0)) {
                if (cursor != null) {
                    cursor.close();
                }
                return;
            }
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // The empty-number row updates only the default flags; the default tag keeps the
                // resource string set in the constructor.
                if (cursor.getString(cursor.getColumnIndex("number"))
                        .equals(defaultEntry.number)) {
                    defaultEntry.blockCall = cursor.getInt(cursor
                            .getColumnIndex("block_call"));
                    defaultEntry.blockSms = cursor.getInt(cursor
                            .getColumnIndex("block_sms"));
                } else {
                    BlockListEntry entry = new BlockListEntry();
                    entry.number = cursor.getString(cursor
                            .getColumnIndex("number"));
                    entry.tag = cursor.getString(cursor
                            .getColumnIndex("tag"));
                    entry.blockSms = cursor.getInt(cursor
                            .getColumnIndex("block_sms"));
                    entry.blockCall = cursor.getInt(cursor
                            .getColumnIndex("block_call"));
                    blockedEntries.add(entry);
                }
                cursor.moveToNext();
            }
            cursor.close();
        }
    }

    /**
     * Passing false makes the next loadEntries clear the cache and reread the table;
     * deleteByNumber does this after each delete.
     */
    @VisibleForTesting
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public int getCount() {
        loadEntries();
        return this.blockedEntries.size();
    }

    /**
     * Returns the live cached list, not a copy, so any change the caller makes also changes the
     * cache.
     */
    public List<BlockListEntry> getEntries() {
        loadEntries();
        return this.blockedEntries;
    }

    /**
     * The first cached entry that BlockDatabaseHelper.numbersMatch pairs with the number decides
     * the answer, even when its flags are off. defaultEntry is used only when no entry matches and
     * the number is in defaultNumbers. Example: an entry with blockCall 1 and blockSms 0 gives
     * true for BLOCK_CALL and BLOCK_ANY and false for BLOCK_SMS and BLOCK_ALL.
     */
    private boolean isBlockedFor(String number, BLOCK_TYPE t) {
        loadEntries();
        for (BlockListEntry entry : blockedEntries) {
            if (BlockDatabaseHelper.numbersMatch(entry.number, number)) {
                if (t == BLOCK_TYPE.BLOCK_SMS) {
                    return entry.blockSms != 0;
                } else if (t == BLOCK_TYPE.BLOCK_CALL) {
                    return entry.blockCall != 0;
                } else if (t == BLOCK_TYPE.BLOCK_ANY) {
                    return entry.blockCall != 0 || entry.blockSms != 0;
                } else if (t == BLOCK_TYPE.BLOCK_ALL) {
                    return entry.blockCall != 0 && entry.blockSms != 0;
                }
            }
        }
        if (defaultNumbers.contains(number)) {
            if (t == BLOCK_TYPE.BLOCK_SMS) {
                return defaultEntry.blockSms != 0;
            } else if (t == BLOCK_TYPE.BLOCK_CALL) {
                return defaultEntry.blockCall != 0;
            } else if (t == BLOCK_TYPE.BLOCK_ANY) {
                return defaultEntry.blockCall != 0 || defaultEntry.blockSms != 0;
            } else if (t == BLOCK_TYPE.BLOCK_ALL) {
                return defaultEntry.blockCall != 0 && defaultEntry.blockSms != 0;
            }
        }
        return false;
    }

    public boolean isNumberBlocked(String number) {
        return isBlockedFor(number, BLOCK_TYPE.BLOCK_ANY);
    }

    /**
     * Indexes the cache as it stands, without loading. It returns true only when the database
     * delete returns 0 and the entry then leaves the cache. An out-of-range position, no row or
     * several matching rows (code 2), or an exception (-1) all give false.
     */
    public boolean removeAt(int position) {
        if (position < 0 || position >= blockedEntries.size()) {
            return false;
        }
        BlockListEntry entry = blockedEntries.get(position);
        if (deleteEntry(entry) == 0) {
            if (blockedEntries.remove(entry))
                return true;
        }
        return false;
    }

    /**
     * Uses exact string equality rather than numbersMatch, and removes only the first match.
     */
    public boolean removeNumber(String number) {
        if (number != null) {
            for (int i = 0; i < blockedEntries.size(); i++) {
                String blockedNumber = blockedEntries.get(i).number;
                if (number.equals(blockedNumber)) {
                    return removeAt(i);
                }
            }

        }
        return false;
    }

    public boolean isCallBlocked(String number) {
        return isBlockedFor(number, BLOCK_TYPE.BLOCK_CALL);
    }

    public boolean isSmsBlocked(String number) {
        return isBlockedFor(number, BLOCK_TYPE.BLOCK_SMS);
    }

    /**
     * Requires a flag to equal exactly 1, while isBlockedFor treats any nonzero value as on.
     */
    public boolean isBlockingEnabled() {
        loadEntries();
        return defaultEntry.blockCall == 1 || defaultEntry.blockSms == 1;
    }

    /**
     * Enabling stores blockCall 1 and inserts the empty-number row. Disabling clears blockCall and
     * deletes that row. blockSms is set to 0 either way. On a nonzero result both old flags are
     * restored: for example, disabling when no such row exists makes deleteByNumber return 2, so
     * the earlier values come back.
     */
    public void setBlockAll(boolean blockAll) {
        int oldBlockSms = defaultEntry.blockSms;
        int oldBlockCall = defaultEntry.blockCall;
        defaultEntry.blockCall = blockAll ? 1 : 0;
        defaultEntry.blockSms = 0;
        if (blockAll) {
            int result = insertEntry(defaultEntry);
            if (result != 0) {
                defaultEntry.blockSms = oldBlockSms;
                defaultEntry.blockCall = oldBlockCall;
            }
        } else {
            int result = deleteEntry(defaultEntry);
            if (result != 0) {
                defaultEntry.blockSms = oldBlockSms;
                defaultEntry.blockCall = oldBlockCall;
            }
        }
    }

    /**
     * True when the default row blocks anything or at least one list entry exists, whatever that
     * entry's flags are.
     */
    public boolean hasAnyBlocking() {
        return isBlockingEnabled() || getCount() != 0;
    }

    /**
     * Reads the cache without calling loadEntries, so it reflects whatever is cached at that
     * moment. A list match wins over the default tag, and null means neither applies.
     */
    public String getTag(String number) {
        for (BlockListEntry entry : blockedEntries) {
            if (BlockDatabaseHelper.numbersMatch(entry.number, number)) {
                return entry.tag;
            }
        }
        if (defaultNumbers.contains(number)) {
            return defaultEntry.tag;
        }
        return null;
    }

    /**
     * Looks up the trimmed entry by BlockListEntry equality. When it is absent, the raw arguments
     * go to addEntry, which trims them again. When it is present, the row is updated by number and
     * the new values are copied into the cached object, so anyone holding that object sees them. A
     * null number or tag throws NullPointerException at trim.
     */
    public boolean addOrUpdate(String number, boolean blockingCall, boolean blockingSms,
            String tag) {
        BlockListEntry entry = new BlockListEntry();
        entry.number = number.trim();
        entry.tag = tag.trim();
        entry.blockSms = (blockingSms ? 1 : 0);
        entry.blockCall = (blockingCall ? 1 : 0);

        int index = blockedEntries.indexOf(entry);
        int opResult = -1;
        if (index < 0) {
            opResult = addEntry(number, blockingCall, blockingSms, tag);
            return opResult == 0;
        } else {
            opResult = updateEntry(entry);
            if (opResult == 0) {
                BlockListEntry oldEntry = blockedEntries.get(index);
                oldEntry.number = entry.number;
                oldEntry.blockSms = entry.blockSms;
                oldEntry.blockCall = entry.blockCall;
                oldEntry.tag = entry.tag;
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Returns 0 both after an insert and when an equal entry is already cached, in which case
     * nothing is written; -1 means the insert threw. The entry joins the cache only after
     * insertEntry returns 0, which keeps the cache and the table in step.
     */
    public int addEntry(String number, boolean blockingCall, boolean blockingSms, String tag) {
        BlockListEntry entry = new BlockListEntry();
        entry.number = number.trim();
        entry.tag = tag.trim();
        entry.blockSms = (blockingSms ? 1 : 0);
        entry.blockCall = (blockingCall ? 1 : 0);
        int result = 0;
        if (!blockedEntries.contains(entry)) {
            result = insertEntry(entry);
            if (result == 0) {
                blockedEntries.add(entry);
            }
        }
        return result;
    }

    public void clearPending() {
        pendingEntries.clear();
    }

    /**
     * Both flags are set to 1 and the number is stored untrimmed. Returns 1 when the entry is
     * added and 0 when an equal entry is already pending.
     */
    public int addPendingEntry(String tag, String number) {
        BlockListEntry entry = new BlockListEntry();
        entry.number = number;
        entry.blockCall = 1;
        entry.blockSms = 1;
        entry.tag = tag;
        if (pendingEntries.contains(entry)) {
            return 0;
        } else {
            pendingEntries.add(entry);
            return 1;
        }
    }

    /**
     * Uses numbersMatch, so a formatting variant of a pending number still counts as pending.
     */
    public boolean isPending(String number) {
        for (BlockListEntry entry : pendingEntries) {
            if (BlockDatabaseHelper.numbersMatch(entry.number, number)) {
                return true;
            }
        }
        return false;
    }

    public List<BlockListEntry> getPendingEntries() {
        return pendingEntries;
    }

    /**
     * Result codes from addEntry are dropped, and the pending list itself is not emptied here;
     * applyPending empties it afterwards.
     */
    public void commitPending() {
        for (BlockListEntry entry : pendingEntries) {
            if (!blockedEntries.contains(entry)) {
                addEntry(entry.number, (entry.blockCall != 0), (entry.blockSms != 0), entry.tag);
            }
        }
    }

    /**
     * Deletes row by row, and each successful delete resets loaded. The final clear empties the
     * cache, so the next loading call rereads any rows whose delete failed.
     */
    public void clearAll() {
        loadEntries();
        for (BlockListEntry entry : blockedEntries) {
            deleteEntry(entry);
        }
        blockedEntries.clear();
    }

    private int deleteEntry(BlockListEntry entry) {
        return deleteByNumber(entry.number);
    }

    /**
     * Counts the matching rows first and deletes only when exactly one exists. It returns 0 on
     * delete, 2 when zero or several rows match, and -1 on an exception or a null cursor.
     * String.valueOf turns a null number into the text "null".
     */
    public int deleteByNumber(String number) {
        int deleted = -1;
        Cursor cursor = null;
        try {
            String whereClause = "number=?";
            String[] whereArgs = { String.valueOf(number) };
            String[] columns = { "number" };
            cursor = database.query("black_list", columns, whereClause, whereArgs,
                    null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getCount() != 1) {
                    cursor.close();
                    return 2;
                } else {
                    database.delete("black_list", whereClause, whereArgs);
                    setLoaded(false);
                    cursor.close();
                    deleted = 0;
                }
            }
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            return -1;
        }
        return deleted;
    }

    /**
     * Returns 0 unless update throws. The count of affected rows is not read, so a number with no
     * row still yields 0.
     */
    private int updateEntry(BlockListEntry entry) {
        int updated = 0;
        try {
            ContentValues values = new ContentValues();
            values.put("block_call", entry.blockCall);
            values.put("block_sms", entry.blockSms);
            values.put("tag", entry.tag.trim());
            String whereClause = "number=?";
            database.update("black_list", values, whereClause,
                    new String[] { String.valueOf(entry.number) });
        } catch (Exception e) {
            return -1;
        }
        return updated;
    }

    /**
     * SQLiteDatabase.insert reports most errors as a -1 row id rather than throwing, and that id
     * is not read, so 0 here means only that no exception escaped.
     */
    private int insertEntry(BlockListEntry entry) {
        int inserted = 0;
        try {
            ContentValues values = new ContentValues();
            values.put("number", entry.number);
            values.put("block_call", entry.blockCall);
            values.put("block_sms", entry.blockSms);
            values.put("tag", entry.tag);
            database.insert("black_list", null, values);

        } catch (Exception e) {
            return -1;
        }
        return inserted;
    }

    public BlockListEntry newEntry() {
        return new BlockListEntry();
    }

    /**
     * When callProviderEnabled is true, each pending number that BlockDatabaseHelper reports as
     * blocked is first removed there. Then all pending entries are committed and the pending list
     * is emptied. isApplyDisabled returns false, so the body always runs.
     */
    public void applyPending(Context context, boolean callProviderEnabled) {
        if (!isApplyDisabled()) {
            if (callProviderEnabled) {
                for (BlockListEntry entry : pendingEntries) {
                    if (BlockDatabaseHelper.getInstance(context).isNumberBlocked(entry.number)) {
                        BlockDatabaseHelper.getInstance(context).removeNumber(entry.number);
                    }
                }
            }
            commitPending();
            pendingEntries.clear();
        }
    }

    private boolean isApplyDisabled() {
        return false;
    }

    /**
     * True as soon as any pending number is reported blocked by the BlockDatabaseHelper for the
     * given context.
     */
    public boolean hasPendingInContext(Context context) {
        for (BlockListEntry entry : pendingEntries) {
            if (BlockDatabaseHelper.getInstance(context).isNumberBlocked(entry.number)) {
                return true;
            }
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public int validateNumber(String tagName, String phoneNumber) {
        phoneNumber = String.valueOf(phoneNumber).trim();
        tagName = String.valueOf(tagName).trim();
        phoneNumber = phoneNumber.replace("(", "");
        phoneNumber = phoneNumber.replace(")", "");
        phoneNumber = phoneNumber.replace("-", "");
        phoneNumber = phoneNumber.replace("+", "");
        phoneNumber = phoneNumber.replace(" ", "");
        if (TextUtils.isEmpty(phoneNumber)) {
            return 1;
        }
        final Pattern PHONE_PATTERN = Pattern.compile("^[0-9+-]+$");
        boolean isPhoneValid = PHONE_PATTERN.matcher(phoneNumber).matches();
        if (!isPhoneValid) {
            return 2;
        }
        // The duplicate check below compares this normalized form, not the user's text.
        phoneNumber = PhoneNumbers.normalizeNumber(phoneNumber);

        BlockListEntry entry = newEntry();
        entry.number = phoneNumber;
        entry.tag = tagName;

        if (getEntries().contains(entry)) {
            return 3;
        }
        return 0;
    }
}
