package com.lanretro.feature.callblocking.dialog.display;

import android.content.Context;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.lanretro.feature.callblocking.CallBlockingFactory;
import com.lanretro.feature.callblocking.util.PhoneNumbers;
import com.lanretro.feature.callblocking.data.source.local.BlockListRepository;

/**
 * Utility class for handling the pattern string.
 */

public final class PatternUtils {

    /**
     * Get six digits prefix for the national number. If the national number' length is less than 6, it returns empty string.
     */
    public static String getSixDigitPrefix(@NonNull Context context, @NonNull String phoneNumber) {
        String pattern = "";
        // The national number is a long, so leading zeros are lost; for example "0123456" becomes
        // "123456".
        String nationalNumber = String.valueOf(PhoneNumbers.parseNumber(context, phoneNumber).getNationalNumber());
        if (nationalNumber.length() < 6) {
            return pattern;
        }
        // For example, national number 5550100123 gives prefix "555010".
        pattern = nationalNumber.substring(0, 6);

        return pattern;
    }

    /**
     * Create a pattern string which is national number's six digits prefix + "*" wildcard pattern.
     * Example: Get a pattern string "555010*" by passing parameter incomingNumber@"+1(555) 010-0123"
     * If the national number' length is less than 6, it returns empty string.
     */
    public static String getPatternWithWildcard(@NonNull Context context, @NonNull String phoneNumber) {
        StringBuilder smartPattern = new StringBuilder("");

        // get six digits prefix
        String patternWithoutWildcard = getSixDigitPrefix(context, phoneNumber);
        // Checking for empty first keeps a bare "*" from being returned, since that would match
        // every number.
        if (patternWithoutWildcard.isEmpty()) {
            return "";
        }
        // This parses the number a second time; the result equals patternWithoutWildcard.
        smartPattern.append(getSixDigitPrefix(context, phoneNumber));

        // adding "*" wildcard
        smartPattern.append("*");

        return smartPattern.toString();
    }

    /**
     * Checks if more than two blocked numbers in the blocklist database start with the given prefix.
     *
     * @param context Application context
     * @param prefix Prefix of six digits pattern of number.
     */
    @VisibleForTesting
    public static boolean isPrefixFrequent(@NonNull Context context, @NonNull String prefix) {
        BlockListRepository whitelistStore = CallBlockingFactory.getInstance().createWhitelistStore(context);
        Cursor cursor = whitelistStore.queryBlockListCursor();
        int count = 0;
        if (cursor != null) {
            try {
                // Returning inside the try still closes the cursor in the finally block.
                if (cursor.getCount() == 0) {
                    return false;
                }
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    int numberIdtentifierIndex = cursor.getColumnIndex("number_type");
                    int numberType = cursor.getInt(numberIdtentifierIndex);
                    int numberIndex = cursor.getColumnIndex("number");
                    String blockedNumber = cursor.getString(numberIndex);
                    blockedNumber = blockedNumber.trim();
                    // Only rows of type 0 (single numbers) are counted; pattern rows are skipped.
                    if (numberType == 0) {
                        String nationalNumber = String.valueOf(PhoneNumbers.parseNumber(context, blockedNumber).getNationalNumber());
                        // Three matches make the prefix frequent, and the scan stops early at the
                        // third one.
                        if (nationalNumber.startsWith(prefix)) {
                            ++count;
                            if (count > 2) {
                                return true;
                            }
                        }
                    }
                    cursor.moveToNext();
                }
            } finally {
                if (cursor != null && !cursor.isClosed())
                    cursor.close();
            }
        }
        return false;
    }

}
