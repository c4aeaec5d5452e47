package com.lanretro.feature.callblocking.data.source.local;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.lanretro.feature.callblocking.StringIds;
import com.lanretro.feature.callblocking.CallBlockingSyncController;
import com.lanretro.feature.callblocking.CallBlockingFactory;
import com.lanretro.feature.callblocking.data.BlockListItem;
import com.lanretro.feature.callblocking.sync.BlocklistWriter;
import com.lanretro.feature.callblocking.sync.UserEditor;
import com.lanretro.feature.callblocking.util.CallBlockingSettings;
import com.lanretro.feature.callblocking.util.PhoneNumbers;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Access the database of blocked numbers as a repository of BlockListItems.
 */
public final class BlockListRepository {

    private final Uri blockListUri;

    private final Uri declinedNumbersUri;

    private final Context context;

    private final BlockListItem unknownItem;

    private static final List<String> invalidNumbers;

    private CallBlockingSyncController syncSettingController;

    static {
        // Values treated as a missing or withheld caller number. The null entry lets
        // contains(null) return true, so a null number counts as reserved.
        List<String> invalids = new ArrayList<>(6);
        invalids.add(null);
        invalids.add("");
        invalids.add("-1");
        invalids.add("-2");
        invalids.add("-3");
        invalids.add("Restricted");
        // Assigned once here and never modified, so every instance shares the same reserved set.
        invalidNumbers = invalids;
    }

    private static String LOG_TAG = "BlockListRepository";

    public BlockListRepository(@NonNull Context context) {
        this.context = context;
        this.blockListUri = CallBlockingContentProvider.getBlackListUri(this.context);
        this.declinedNumbersUri = CallBlockingContentProvider.getBlackListDeletedContactsUri(this.context);
        // Row that stands for all unknown numbers. Its number is the empty string, so queries that
        // select "number != ?" or "number <> ''" with this value leave it out of user-visible
        // lists and counts.
        this.unknownItem =
                new BlockListItem(
                        0,
                        "",
                        context.getString(StringIds.unknown_numbers));
        // Looked up once per repository. Every path that changes the block list calls
        // onBlockListChanged on it afterwards.
        syncSettingController = CallBlockingFactory.getInstance().getCallBlockingFeature(this.context)
                .getCallBlockingSyncSettingController();
    }

    /**
     * Adds the list of blocked items to the database and return a boolean.  True if all items
     * are added successfully, false if a single item failed to add.
     *
     * @param items the items to add
     * @return a boolean representing success or failure.
     */
    public boolean addItems(@NonNull final List<BlockListItem> items) {
        // All inserts go in one batch, so the provider applies them in a single applyBatch call.
        // An empty list gives an empty batch, which applyOperations reports as false.
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        for (BlockListItem item : items) {
            ContentValues values = toContentValues(item);
            operations.add(ContentProviderOperation.newInsert(this.blockListUri).withValues(values).build());
        }
        return applyOperations(operations);
    }

    /**
     * Shared by the batch add, remove and update paths. It returns false for an empty batch
     * without touching the provider, and false when the batch throws. On success the sync
     * controller is told before observers of the block list URI are notified.
     */
    private boolean applyOperations(ArrayList<ContentProviderOperation> operations) {
        try {
            if(!operations.isEmpty()) {
                context.getContentResolver().applyBatch(CallBlockingContentProvider.getAuthority(context), operations);
                syncSettingController.checkLimitAndNotify();
                context.getContentResolver().notifyChange(this.blockListUri, null);
            } else {
                return false;
            }
        } catch (OperationApplicationException | RemoteException e) {
            // Failures are only logged at debug level. Callers see false and cannot tell which
            // operation in the batch failed.
            SymLogger.debug(LOG_TAG, "exception occurred while adding block list items:" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Adds the blocked item to the database and returns a boolean which is set to true if the
     * add is successful, false otherwise.
     *
     * @param item the item to add
     * @return a boolean representing success or failure.
     */
    public boolean addBlockListItem(@NonNull BlockListItem item) {
        // insertBlockListItem returns 0 on success and -1 on failure, so this is true only when
        // the row was inserted.
        boolean response = (insertBlockListItem(item) == 0);
        if (response) {
            // The number is removed from the declined numbers list.
            deleteDeclinedNumber(item.getNumber());
            new BlocklistWriter();
            // The writer may return no editor. In that case nothing is committed, but the local
            // insert has already succeeded and true is still returned.
            UserEditor ed = BlocklistWriter.writeItem(item);
            if (ed != null) {
                ed.commit();
            }
            return true;
        }
        return false;
    }

    /**
     * Helper function to insert an item into the database. Returns 0 if number is inserted
     * successfully. Returns -1 if any error occurs.
     *
     * @param item the item to add
     * @return int representing success or failure.
     */
    private int insertBlockListItem(@NonNull BlockListItem item) {
        // The returned URI is expected to carry the new row id as its second path segment. That id
        // is checked below.
        Uri uri =
                context.getContentResolver()
                        .insert(
                                this.blockListUri,
                                toContentValues(item));

        // Extract the blocked number ID.  An invalid ID is a sure indicator
        // that something went wrong.
        if (Integer.parseInt(uri.getPathSegments().get(1)) == -1) {
            return -1;
        }
        // Observers are notified before the sync controller, the reverse of the order used in
        // applyOperations.
        context.getContentResolver().notifyChange(this.blockListUri, null);
        syncSettingController.checkLimitAndNotify();
        return 0;
    }

    /**
     * Every item is stored with both call and SMS blocking set to 1. The BlockListItem carries
     * only number, tag and number type.
     */
    private static ContentValues toContentValues(BlockListItem item) {
        ContentValues values = new ContentValues();
        values.put("number", item.getNumber());

        values.put("block_call", 1);
        values.put("block_sms", 1);
        values.put("tag", item.getTag());
        values.put("number_type", item.getNumberType());
        return values;
    }

    /**
     * Inserts a number into the declined numbers table.
     *
     * @param number The number that is declined
     */
    private void insertDeclinedNumber(@NonNull String number) {
        ContentValues values = new ContentValues();
        values.put("number", number);
        context.getContentResolver().insert(this.declinedNumbersUri, values);
    }

    /**
     * Adds a number to the declined numbers table and removes it from the block list.
     *
     * @param number The number that is declined
     * @return a boolean representing success or failure.
     */
    public boolean declineNumber(@NonNull String number) {
        // Empty or null numbers are rejected before any database lookup.
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        boolean functionResponse = false;
        if (!TextUtils.isEmpty(number)) {
            BlockListItem item = findBlockListItem(number);
            // The row is deleted using the stored number from findBlockListItem, not the input.
            // For type 0 rows the two can differ in format but still match by
            // PhoneNumbers.isSameNumber.
            if (item != null && (deleteBlockListNumber(item.getNumber()) > 0)) {
                functionResponse = true;
            }
        }
        // Success requires an existing block-list row that was actually deleted. Declining a
        // number that is not blocked returns false and writes nothing.
        if (functionResponse) {
            // if number is already present in declined numbers table, no need to add it again
            if (!isDeclinedNumber(number)) {
                insertDeclinedNumber(number);
            }
            // The sync editor receives the input number, which may differ in format from the
            // deleted row's number.
            new BlocklistWriter();
            UserEditor ed = BlocklistWriter.removeItem(number);
            if (ed != null) {
                ed.commit();
            }
            return true;
        }
        return false;
    }
    /**
     * Removes an individual blocked number from database.  Returns the number of deleted rows.
     *
     * @param number the number to delete.
     * @return the number of deleted rows.
     */
    private int deleteBlockListNumber(@NonNull String number) {
        // Matches the number column exactly. No phone-number normalisation is applied here.
        final String[] args = {number};

        int result =
                context.getContentResolver()
                        .delete(
                                this.blockListUri,
                                "number = ?",
                                args);
        // Observers and the sync controller are notified even when no row matched and the result
        // is 0.
        context.getContentResolver().notifyChange(this.blockListUri, null);
        syncSettingController.checkLimitAndNotify();
        return result;
    }

    /**
     * Removes blocked numbers from database using number as the key.
     * Returns a boolean representing success or failure.
     *
     * @param numbers the list of numbers to delete.
     * @return a boolean representing success or failure.
     */
    public boolean removeBlockedNumbers(@NonNull List<String> numbers) {
        // One delete per number, applied as one batch. Numbers that match no row still count as
        // success as long as the batch does not throw.
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        for (String number : numbers) {
            operations.add(ContentProviderOperation.newDelete(this.blockListUri)
                    .withSelection("number = ?", new String[]{number})
                    .build());
        }
        return applyOperations(operations);
    }

    /**
     * Removes a number from the Declined Numbers database.
     *
     * @param number the number to delete.
     * @return the number of deleted rows.
     */
    private int deleteDeclinedNumber(@NonNull String number) {
        final String[] args = {number};
        int result =
                context.getContentResolver()
                        .delete(
                                this.declinedNumbersUri,
                                "number = ?",
                                args);
        context.getContentResolver().notifyChange(this.declinedNumbersUri, null);
        return result;
    }

    /**
     * Counts the number of database entries and returns the count.
     *
     * @return a count
     */
    public long countBlockedNumbers() {
        // Returns -1 when the provider gives no cursor, so callers must treat negative values as
        // "unknown", not as a count.
        Cursor countCursor = null;
        try {
            countCursor =
                    context.getContentResolver()
                            .query(
                                    this.blockListUri,
                                    new String[]{"count(*) AS count"},
                                    "number <> ''",
                                    null,
                                    null);
            if (countCursor == null) {
                return -1L;
            }
            // count(*) always yields exactly one row, so moving to the first row is enough.
            countCursor.moveToFirst();
            return countCursor.getLong(0);
        }
        finally {
            closeCursor(countCursor);
        }
    }

    /**
     * Tolerates null and already-closed cursors, so every finally block can call it
     * unconditionally.
     */
    private static void closeCursor(@Nullable Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * Clears the entire list of Blocked Numbers from the ContentProvider, returning
     * false to indicate failure.
     *
     * @return a boolean representing success or failure.
     */
    public boolean clearBlockList() {
        // Each old number is copied into the declined table and queued for removal from sync. The
        // declined inserts run only after the block-list delete has removed at least one row.
        new BlocklistWriter();
        int result;
        UserEditor ed = null;
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // getBlockListItems excludes the unknown-numbers row and returns null when there are no
        // other rows. In that case nothing is deleted and false is returned.
        List<BlockListItem> items = getBlockListItems();
        if(items != null) {
            for(BlockListItem oldItem : items) {
                ContentValues values = new ContentValues();
                values.put("number", oldItem.getNumber());
                operations.add(ContentProviderOperation.newInsert(declinedNumbersUri).
                        withValues(values).build());
                ed = BlocklistWriter.removeItem(oldItem.getNumber());
            }
            // The delete has no selection, so it also removes the unknown-numbers row even though
            // that row was not copied into the declined table.
            result = context.getContentResolver().delete(this.blockListUri, null, null);

            boolean deleteAllResult = (result > 0);

            if(deleteAllResult) {
                context.getContentResolver().notifyChange(this.blockListUri, null);
                // The boolean result of the declined-number batch does not change the value this
                // method returns.
                applyOperations(operations);
                if(ed != null) {
                    ed.commit();
                }
                syncSettingController.checkLimitAndNotify();
            }
            return deleteAllResult;
        } else {
            return false;
        }

    }

    /**
     * Adds the unknown contact number to the database. This method does not display any message
     * on the UI, but returns a boolean indicating its result.
     *
     * @return a boolean indicating result
     */
    public boolean blockUnknownNumbers(boolean shouldSyncSettings) {
        // Inserts the unknown-numbers row, whose number is the empty string and whose type is 0.
        boolean response = (insertBlockListItem(this.unknownItem) == 0);
        if (response) {
            // Callers pass false when the change should not be pushed to sync. Value 1 is written
            // here and value 2 in unblockUnknownNumbers.
            if(shouldSyncSettings) {
                new BlocklistWriter();
                UserEditor ed = BlocklistWriter.writeSetting("UnknownNumbers", 1);
                if(ed != null) {
                    ed.commit();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Checks whether the block list holds an entry of number type 2 with the given value.
     *
     * @param type the value matched against the number column
     * @return true if such an entry exists
     */
    public boolean hasNumberType(int type) {
        boolean result = false;
        // The given value is bound to number and the literal "2" to number_type. Type 2 rows are
        // matched against a country code in isNumberBlocked.
        String[] projection = { "number", "number_type"};
        String[] args = { String.valueOf(type), "2"};
        StringBuilder selection = new StringBuilder("number = ? AND number_type = ? ");

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(this.blockListUri, projection, selection.toString(), args, null);
            // Existence is decided only by row count. The projected columns are never read.
            if (cursor != null && cursor.getCount() > 0) {
                result = true;
            }
        } finally {
            closeCursor(cursor);
        }

        return result;
    }

    /**
     * Adds the unknown contact number to the database. This method does not display any message
     * on the UI, but returns a boolean indicating its result.
     *
     * @return a boolean indicating result
     */
    public boolean blockUnknownNumbers() {
        return blockUnknownNumbers(true);
    }

    /**
     * Checks to see if a number is present in declined numbers database.
     * @param number the number to look up
     * @return true if the number is a declined number
     */
    private boolean isDeclinedNumber(@NonNull String number) {
        boolean result = false;
        String[] projection = { "number" };
        // Matches the stored declined number exactly, with no phone-number normalisation.
        String[] args = { String.valueOf(number) };
        StringBuilder selection = new StringBuilder("number = ? ");

        Cursor c = null;
        try {
            c = context.getContentResolver().query(this.declinedNumbersUri, projection, selection.toString(), args, null);
            if(c != null && c.getCount() > 0) {
                result = true;
            }
        } finally {
            closeCursor(c);
        }
        return result;
    }



    /**
     * Identifies whether the incoming number is currently blocked.
     *
     * @param number the number input by the user
     * @return a boolean representing success or failure.
     */
    public boolean isNumberBlocked(@NonNull String number) {
        boolean result = false;
        // All rows are loaded and matched in Java, because the matching depends on each row's
        // number_type.
        String[] projection = {"number", "block_call", "block_sms", "tag", "number_type"};
        Cursor cursor = context
                .getContentResolver()
                .query(this.blockListUri, projection, null, null, null);
        try {
            if(null != cursor && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while(!cursor.isAfterLast()) {
                    // Row types: 0 is a single number compared with PhoneNumbers.isSameNumber.
                    // Types 1 and 3 are prefixes of the national number after '*' is stripped, so
                    // "555*" matches any national number starting with 555. Type 2 is a country
                    // code such as "44".
                    int type = cursor.getInt(cursor.getColumnIndex("number_type"));
                    String rowNumber
                            = cursor.getString(cursor.getColumnIndex("number")).trim();
                    switch (type) {
                        case 0:
                            // An empty input never matches a type 0 row, so the empty-string
                            // unknown-numbers row cannot block an empty number here. That case is
                            // handled after the loop.
                            if(PhoneNumbers.isSameNumber(rowNumber, number) && !number.isEmpty()) {
                                return true;
                            }
                            break;
                        case 1:
                        case 3:
                            // A row holding only "*" becomes an empty pattern, and every national
                            // number starts with the empty string.
                            String pattern = rowNumber.replace("*", "");
                            if(String.valueOf(PhoneNumbers.parse(
                                    this.context, number).getNationalNumber()).startsWith(pattern)) {
                                result = true;
                            }
                            break;
                        case 2:
                            if(rowNumber.equals(Integer.toString(PhoneNumbers.parse(
                                    this.context, number)
                                    .getCountryCode()))) {
                                result = true;
                            }
                            break;
                        default:
                            // Unknown types never match and reset the result, so a later row
                            // decides.
                            result = false;
                            break;
                    }

                    if(result) {
                        return true;
                    } else {
                        cursor.moveToNext();
                    }
                }

            }
        } finally {
            closeCursor(cursor);
        }
        // Reached only when no row matched. Reserved values such as "-1" or "Restricted" are
        // blocked only if the unknown-numbers row exists with block_call set to 1.
        return invalidNumbers.contains(number) && this.isUnknownNumberBlocked();
    }



    /**
     * Removes the unknown contact number from the database. This method does not display any
     * message on the
     * UI, but returns a boolean indicating its result.
     *
     * @return a boolean indicating result
     */
    public boolean unblockUnknownNumbers(boolean shouldSyncSettings) {
        // Deletes the empty-string row. A result of 0 means unknown numbers were not blocked, and
        // sync is not written.
        int result = deleteBlockListNumber(this.unknownItem.getNumber());
        if (result > 0) {
            if(shouldSyncSettings) {
                new BlocklistWriter();
                UserEditor ed = BlocklistWriter.writeSetting("UnknownNumbers", 2);
                if(ed != null) {
                    ed.commit();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Removes the unknown contact number from the database. This method does not display any
     * message on the
     * UI, but returns a boolean indicating its result.
     *
     * @return a boolean indicating result
     */
    public boolean unblockUnknownNumbers() {
        return unblockUnknownNumbers(true);
    }

    /**
     * Checks database to see if the unknown contact number is present.
     *
     * @return a boolean indicating result.
     */
    public boolean isUnknownNumberBlocked() {
        boolean result = false;
        String[] projection = {
                "number",
                "block_call",
                "block_sms",
                "tag"

        };
        // The unknown-numbers row's number, the empty string, is used as the key.
        String[] args = {this.unknownItem.getNumber()};

        StringBuilder selection = new StringBuilder("number= ?");

        Cursor c = null;
        try {
            c = context.getContentResolver().query(this.blockListUri, projection, selection.toString(), args, null);
            if(c != null && c.getCount() > 0) {
                c.moveToFirst();
                // Only the first matching row is examined. Because number is the primary key,
                // there is at most one.
                if (c.getInt(c.getColumnIndex("block_call")) == 1) {
                    result = true;
                }
            }
        } finally {
            closeCursor(c);
        }
        return result;
    }

    /**
     * Accepts a number input by the user, then queries the database to find a BlockListItem
     * representing the input.  If a matching item is found, it is returned.  Otherwise, null is
     * returned.
     * @param number the number input by the user.
     * @return the BlockListItem that matches the input
     */
    public BlockListItem findBlockListItem(@NonNull String number) {
        BlockListItem item = null;
        String[] projection = {"number", "block_call", "block_sms", "tag", "number_type"};
        Cursor cursor = context
                .getContentResolver()
                .query(this.blockListUri, projection, null, null, null);
        try {
            if (null != cursor && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String rowNumber = cursor.getString(cursor.getColumnIndex(
                            "number"));
                    String rowTag = cursor.getString(cursor.getColumnIndex(
                            "tag"));
                    int type = cursor.getInt(cursor.getColumnIndex(
                            "number_type"));
                    // Built for every row, so after the loop it holds the last row. It is not
                    // returned unless a match was found.
                    item = new BlockListItem(type, rowNumber, rowTag);
                    switch (type) {
                        case 1:
                        case 2:
                        case 3:
                            // Pattern and country-code rows (types 1, 2, 3) must match the stored
                            // text exactly. Only type 0 rows use phone-number comparison.
                            if (number.equals(item.getNumber())) {
                                return item;
                            }
                            break;
                        case 0:
                            if(PhoneNumbers.isSameNumber(item.getNumber(), number)) {
                                return item;
                            }
                            break;
                        default:
                            break;
                    }
                    cursor.moveToNext();
                }
            }

        } finally {
            closeCursor(cursor);
        }

        // With no row match, a reserved value returns the shared unknownItem even if the
        // unknown-numbers row is not in the database.
        if(invalidNumbers.contains(number)) {
            return unknownItem;
        }
        return null;
    }

    /**
     * Special method that is reserved for unit testing purposes only.
     *
     * @return a cursor containing the block list
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    public Cursor queryBlockListCursor() {
        String[] projection = {"number", "block_call", "block_sms", "tag", "number_type"};
        // Excludes the unknown-numbers row, as getBlockListItems does. The caller owns and must
        // close the returned cursor.
        String[] args = {this.unknownItem.getNumber()};

        StringBuilder selection =
                new StringBuilder("number != ?");

        return context
                .getContentResolver()
                .query(
                        this.blockListUri,
                        projection,
                        selection.toString(),
                        args,
                        null);
    }

    /**
     * Returns block list as an array list of BlockListItem.
     *
     * @return an array list of BlockListItem containing all blocked numbers
     */
    public List<BlockListItem> getBlockListItems() {
        int rowNumberIndex;
        int rowTagIndex;
        // Stays null when the provider gives no cursor or no rows. Callers must check for null,
        // since an empty list is never returned.
        List<BlockListItem> blockedItems = null;
        BlockListItem item;
        String[] projection = {"number", "tag", "number_type"};
        String[] args = {this.unknownItem.getNumber()};
        StringBuilder selection = new StringBuilder("number != ?");
        Cursor cursor = context
                .getContentResolver()
                .query(this.blockListUri, projection, selection.toString(), args, null);
        try {
            if (null != cursor && cursor.getCount() > 0) {
                blockedItems = new ArrayList<>();
                rowNumberIndex = cursor.getColumnIndex("number");
                rowTagIndex = cursor.getColumnIndex("tag");
                int rowNumberTypeIndex = cursor.getColumnIndex("number_type");
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String rowNumber = cursor.getString(rowNumberIndex);
                    String rowTag = cursor.getString(rowTagIndex);
                    int type = cursor.getInt(rowNumberTypeIndex);
                    item = new BlockListItem(type, rowNumber, rowTag);
                    blockedItems.add(item);
                    cursor.moveToNext();
                }

            }
        } finally {
            closeCursor(cursor);
        }

        return blockedItems;
    }

    /**
     * Returns a set of declined numbers from the database.
     *
     * @return a list of declined numbers
     */
    public List<String> getDeclinedNumbers() {
        int rowNumberIndex;
        // Returns null rather than an empty list when there are no declined numbers.
        List<String> declinedItems = null;
        String[] projection = {"number"};
        Cursor cursor = context
                .getContentResolver()
                .query(this.declinedNumbersUri, projection, null, null, null);
        try {
            if (null != cursor && cursor.getCount() > 0) {
                declinedItems = new ArrayList<>();
                rowNumberIndex = cursor.getColumnIndex("number");
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    declinedItems.add(cursor.getString(rowNumberIndex));
                    cursor.moveToNext();
                }

            }
        } finally {
            closeCursor(cursor);
        }
        return declinedItems;
    }

    /**
     * Returns the number of deleted rows. Observers are notified even when nothing was deleted,
     * and the sync controller is not called.
     */
    public int clearDeclinedNumbers() {
        int result = context.getContentResolver().delete(this.declinedNumbersUri, null, null);
        context.getContentResolver().notifyChange(this.declinedNumbersUri, null);
        return result;
    }

    /**
     * Updates all number tags in the block list database that correspond via the BlockListItem
     * number.
     *
     * @param items the items to be updated in the database
     * @return a boolean indicating success.
     */
    public boolean updateBlockListItems(@NonNull List<BlockListItem> items) {
        ContentValues values;
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        for (BlockListItem item : items) {
            // The row is selected by the item's own number, so this can change tag and type but
            // not the number. Items with no matching row do not make the batch fail.
            values = toContentValues(item);
            operations.add(ContentProviderOperation.newUpdate(this.blockListUri)
                    .withSelection("number = ?", new String[]{item.getNumber()})
                    .withValues(values)
                    .build());
        }
        return applyOperations(operations);
    }

    /**
     * Updates a single block list item using number as the number key and newItem as the value to
     * update.
     *
     * @param newItem the item to be updated in the database
     * @param number the number key in the database
     * @return a boolean indicating success.
     */
    public boolean updateBlockListItem(@NonNull String number, @NonNull BlockListItem newItem) {
        // Renaming a number marks the old one as declined. Keeping the same number skips this.
        if (!number.equals(newItem.getNumber())) {
            insertDeclinedNumber(number);
        }
        // The new number is removed from the declined table before the update runs, even if the
        // update then matches no row.
        deleteDeclinedNumber(newItem.getNumber());

        ContentValues values = toContentValues(newItem);
        String[] args = new String[1];
        args[0] = number;

        StringBuilder selection = new StringBuilder("number = ?");

        // The key is the old number, so the row's primary key changes to newItem's number. The
        // update would conflict if that number is already blocked.
        int result = context
                .getContentResolver()
                .update(
                        this.blockListUri,
                        values,
                        selection.toString(),
                        args);

        // Converts the row count into the 0 or -1 convention used by insertBlockListItem.
        if (result != 0) {
            context.getContentResolver().notifyChange(this.blockListUri, null);
            result = 0;
        } else {
            result = -1;
        }
        if (result == 0) {
            new BlocklistWriter();
            UserEditor ed = BlocklistWriter.replaceItem(
                    number, newItem);
            if (ed != null) {
                ed.commit();
            }
            return true;
        }
        return false;

    }

    /**
     * Check if the number is invalid or not
     *
     * @param number the number to check
     * @return true if number is invalid, false otherwise
     */
    public static boolean isReservedNumber(@NonNull String number) {
        // Uses the same reserved set that makes isNumberBlocked defer to the unknown-numbers
        // setting.
        return invalidNumbers.contains(number);
    }

    /**
     * Turns on blocking every caller that is not a contact (the settings' contacts option; the
     * phone state listener reads it through CallBlockingSettings).
     */
    public void enable() {
        CallBlockingSettings.setNotInContacts(context, 1, true);
    }

    public void disable() {
        CallBlockingSettings.setNotInContacts(context, 0, true);
    }

    public boolean isEnabled() {
        return CallBlockingSettings.getNotInContacts(context) == 1;
    }
}
