/*
 * Stores successful reputation results in the local database and records the newest response
 * format version in shared preferences. An entry needs result code 0, a matching CallInfoImpl in
 * the input map and a byte array under key 100 on that record. Any miss is logged as an error and
 * the entry is skipped. A row is written only when the record is enabled and the result has a TTL
 * under key 101. The format version is still checked for entries that pass these tests but are not
 * cacheable.
 */
package com.lanretro.starmobile.ahoy;

import android.content.SharedPreferences;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.utils.IoUtils;

import java.util.Map;

public final class ReputationCacheWriter {
    public static void cacheResults(Map<Integer, EngineComponent> callInfos, ResponseConverter responseConverter, AhoyConfig config) {
        // Storing to Android DB - write into DB before update the format version.
        for (Map.Entry<Integer, ReputationResult> entry : responseConverter.results.entrySet()) {
            // Key 1 holds the code set by ResponseConverter or by ReputationClient.errorResults; a
            // missing code is treated as a failure.
            Integer resultcode = (Integer) entry.getValue().get(1);
            String error;
            if (resultcode != null && resultcode == 0) {
                CallInfoImpl callInfo = (CallInfoImpl) callInfos.get(entry.getKey());
                if (callInfo == null) {
                    error = "call info as input is null.";
                } else {
                    // The bytes under key 100 are stored hex-encoded as the record's phone number
                    // hash.
                    byte[] phonesha2 = (byte[]) callInfo.get(100);
                    if (phonesha2 != null) {
                        if (callInfo.enabled && entry.getValue().get(101) != null) {
                            CallReputationRecord record = new CallReputationRecord();
                            record.setPhoneNumberSha2(IoUtils.toHex(phonesha2));
                            Integer ttlHours = (Integer) entry.getValue().get(101);
                            // TTL values of 65535 hours or more are capped at three days
                            if (ttlHours >= 65535) {
                                record.setExpiryTimestamp(System.currentTimeMillis() + 1000L * 3600L * 24L * 3L);
                            } else {
                                // Example: a TTL of 24 hours gives now plus 86,400,000 ms, while
                                // 65535 or more gives a fixed 259,200,000 ms; the long arithmetic
                                // cannot overflow for any int value.
                                record.setExpiryTimestamp(System.currentTimeMillis() + 1000L * 3600L * ttlHours);
                            }

                            // Keys 2 to 9 are the product fields ResponseConverter copies from
                            // each result item, stored here under category, label and report-count
                            // names.
                            record.setMajorCategoryName((String) entry.getValue().get(2));
                            record.setSubcategoryName((String) entry.getValue().get(3));
                            record.setLabels((String) entry.getValue().get(4));
                            record.setNumberOfReports((Integer) entry.getValue().get(5));
                            record.setTotalReportsQueried((Integer) entry.getValue().get(7));
                            record.setTotalReportsToBlock((Integer) entry.getValue().get(8));
                            record.setTotalReportsToIdentify((Integer) entry.getValue().get(9));
                            record.setParticipantName((String) entry.getValue().get(6));
                            // Key 103 is the result item's timestamp as set by ResponseConverter,
                            // stored as the format version.
                            record.setFormatVersion((Integer) entry.getValue().get(103));

                            ReputationDao.insertRecord(config.database.db, record);
                            StarMobileLog.info("Cached call reputation for %s", IoUtils.toHex(phonesha2));
                        } else {
                            StarMobileLog.debug("the response data is not cacheable.");
                        }

                        Integer formatversion = (Integer) entry.getValue().get(103);
                        // Preferences are written only when the version differs from the in-memory
                        // latestFormatVersion, so repeated identical versions cause no edit.
                        if (formatversion != null && !formatversion.equals(config.latestFormatVersion)) {
                            config.latestFormatVersion = formatversion;
                            SharedPreferences.Editor editor = config.preferences.preferences.edit();
                            if (formatversion instanceof Integer) {
                                editor.putInt("RepuFormatVersionLatestQueried", (Integer) ((Object) formatversion));
                            } else {
                                throw new IllegalArgumentException("Unsupported argument type:" +
                                        formatversion);
                            }
                            // apply() writes in the background; config.latestFormatVersion was
                            // already updated above, so later entries compare against the new
                            // value at once.
                            editor.apply();
                        }
                        // Skips the error log below; this is reached whether or not a row was
                        // cached.
                        continue;
                    } else {
                        error = "phone number sha2 is null.";
                    }
                }
            } else {
                error = "the result code of response is not success: " + resultcode;
            }
            // One error line is logged per failing entry, and the loop goes on with the next
            // result.
            StarMobileLog.error(error);
        }
    }
}
