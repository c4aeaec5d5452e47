/*
 * Snackbar callback used after a number from the unsaved-caller dialog was added to the block
 * list. Undo declines the number and clears fragment.phoneNumber, which onDismissed uses as its
 * flag. If the number is still set on dismiss, it is parsed, packed into a one-element list of
 * Bundles marked as blocked and not from contacts, and handed to BlockListWriter. After that the
 * activity finishes and the dialog controller may show a block dialog for the number.
 */
package com.lanretro.feature.callblocking.dialog.number;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.google.i18n.phonenumbers.Phonenumber;
import com.lanretro.feature.callblocking.CallBlockingFactory;
import com.lanretro.feature.callblocking.util.BlockListWriter;
import com.lanretro.feature.callblocking.util.PhoneNumbers;
import com.lanretro.feature.callblocking.data.source.local.BlockListRepository;
import com.lanretro.feature.callblocking.dialog.NumberDialogActivity;
import com.lanretro.feature.callblocking.dialog.SnackbarListener;

import java.util.ArrayList;
import java.util.List;

final class UnsavedCallback implements SnackbarListener {
    final UnsavedDialogFragment fragment;
    final BlockListRepository dao;
    final NumberDialogActivity activity;

    UnsavedCallback(UnsavedDialogFragment fragment,
            BlockListRepository dao, NumberDialogActivity activity) {
        this.fragment = fragment;
        this.dao = dao;
        this.activity = activity;
    }

    @Override
    public final void onActionClick(@NonNull View view) {
        dao.declineNumber(fragment.phoneNumber);
        fragment.phoneNumber = null;
    }

    @Override
    public final void onDismissed(@NonNull Snackbar snackbar, int dismissedEvent) {
        if (fragment.phoneNumber != null) {
            List<Bundle> storedNumbers = new ArrayList<>();
            Bundle storedNumber = new Bundle();
            // The parsed number is split into country code and national number. For example, code
            // 1 and national number 5551234567 become the strings "1" and "5551234567". Because
            // getNationalNumber returns a long, leading zeros never reach the string.
            Phonenumber.PhoneNumber numberToStore =
                    PhoneNumbers.parse(fragment.context, fragment.phoneNumber);
            storedNumber.putString("phoneNum",
                    String.valueOf(numberToStore.getNationalNumber()));
            storedNumber.putString("countryCode",
                    String.valueOf(numberToStore.getCountryCode()));
            storedNumber.putBoolean("isContactList", false);
            storedNumber.putBoolean("isBlocked", true);
            storedNumbers.add(storedNumber);
            CallBlockingFactory.getInstance().createSyncTask();
            BlockListWriter.write(fragment.context, storedNumbers);

            // The activity finishes before the follow-up dialog is requested. The controller gets
            // fragment.context, which UnsavedDialogFragment sets to the application context, so it
            // does not depend on the finishing activity.
            activity.finish();
            CallBlockingFactory.getInstance()
                    .createDialogController(fragment.context)
                    .showBlockDialogIfNeeded(fragment.phoneNumber);
        } else {
            activity.finish();
        }
    }
}
