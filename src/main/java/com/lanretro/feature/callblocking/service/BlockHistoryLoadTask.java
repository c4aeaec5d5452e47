/*
 * Turns the stored block list into Bundles on a background thread, then on the main thread passes
 * them to BlockListWriter and sets a preference flag. Each item's number type decides which fields
 * are filled: type 0 is parsed into national number and country code and checked against contacts,
 * types 1 and 3 send the raw entry as the number, and type 2 sends it as the country code. The
 * flag is written whether or not anything was sent, including when the store returned null.
 */
package com.lanretro.feature.callblocking.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.lanretro.feature.callblocking.CallBlockingFactory;
import com.lanretro.feature.callblocking.data.BlockListItem;
import com.lanretro.feature.callblocking.util.BlockListWriter;
import com.lanretro.feature.callblocking.util.PhoneNumbers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class BlockHistoryLoadTask extends AsyncTask<Void, Void, List<Bundle>> {
    /**
     * Held weakly so a running task does not keep the Context alive; every use calls get() again
     * rather than caching the result.
     */
    private final WeakReference<Context> contextRef;
    private final SharedPreferences prefs;

    public BlockHistoryLoadTask(@NonNull Context context, @NonNull SharedPreferences prefs) {
        contextRef = new WeakReference<>(context);
        this.prefs = prefs;
    }

    @Override
    protected List<Bundle> doInBackground(Void... params) {
        List<BlockListItem> items =
                CallBlockingFactory.getInstance().createWhitelistStore(contextRef.get()).
                        getBlockListItems();
        // A null list makes the result null, which onPostExecute treats as nothing to write.
        if (items == null) {
            return null;
        }

        // One bundle per block-list item, in the store's order.
        List<Bundle> bundles = new ArrayList<>();
        for (BlockListItem item : items) {
            // These defaults stay in place for types that do not set them; a type 2 item, for
            // example, ends up with a null phoneNum and isContactList false.
            String number = null;
            String country = null;
            boolean isContact = false;

            String originNumber = item.getNumber();
            switch (item.getNumberType()) {
                case 0:
                    // For a number that parses to country code 1 and national number 6505550100,
                    // the bundle gets "6505550100" and "1"; only type 0 entries are checked
                    // against contacts.
                    PhoneNumber phoneNumber = PhoneNumbers.parse(contextRef.get(), originNumber);
                    number = String.valueOf(phoneNumber.getNationalNumber());
                    country = String.valueOf(phoneNumber.getCountryCode());

                    isContact = CallBlockingFactory.getInstance().
                            createSettingsStore(contextRef.get()).
                            isContact(originNumber);
                    break;

                case 1:
                case 3:
                    // the number is sent unchanged, without a country code
                    number = originNumber;
                    break;

                case 2:
                    // the whole entry is sent in the country field
                    country = originNumber;
                    break;

                default:
                    break;
            }

            Bundle bundle = new Bundle();

            bundle.putString("phoneNum", number);
            bundle.putString("countryCode", country);
            // Every item comes from the block list, so each bundle is marked blocked.
            bundle.putBoolean("isBlocked",
                    true);
            bundle.putBoolean("isContactList", isContact);

            bundles.add(bundle);
        }
        return bundles;
    }

    @Override
    protected void onPostExecute(@Nullable List<Bundle> bundles) {
        if (bundles != null) {
            CallBlockingFactory.getInstance().createSyncTask();
            BlockListWriter.write(contextRef.get(), bundles);
        }

        // Set after the write attempt and also on the null path, so the flag records that the load
        // ran, not that data was sent.
        prefs.edit().putBoolean("blocklist_history_telemetry", true).apply();
    }
}
