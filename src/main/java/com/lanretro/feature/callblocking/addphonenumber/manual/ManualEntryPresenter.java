/*
 * Holds the logic behind the manual entry screen. It validates submitted input and keeps it as a
 * pending BlockListItem while the fragment's confirmation dialog is open. On confirmation it
 * stores the item in the block-list repository and passes a summary Bundle to BlockListWriter.
 * Results go back through the fragment's showNumberError, showHint and showAddDialog. pendingItem
 * must be set by submitNumber or restored by the fragment before commitBlock or removeFromContacts
 * run.
 */
package com.lanretro.feature.callblocking.addphonenumber.manual;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.Phonenumber;
import com.lanretro.feature.callblocking.CallBlockingFactory;
import com.lanretro.feature.callblocking.CallBlockingNumberValidator;
import com.lanretro.feature.callblocking.StringIds;
import com.lanretro.feature.callblocking.data.BlockListItem;
import com.lanretro.feature.callblocking.data.source.local.BlockListRepository;
import com.lanretro.feature.callblocking.data.source.local.ContactsLocalSource;
import com.lanretro.feature.callblocking.util.BlockListWriter;
import com.lanretro.feature.callblocking.util.PhoneNumbers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

final class ManualEntryPresenter {

    private final ContactsLocalSource contactBlockSource;

    private final BlockListRepository blockListSource;

    /**
     * Package-visible so the fragment can save and restore it.
     */
    BlockListItem pendingItem;
    private TreeMap<String,Integer> numberTypeMap;
    private final BlockFromManualEntryFragment fragment;
    private final Context context;

    /**
     * Built in the fragment's onCreate, which follows attachment, so getContext() returns the
     * host's context here.
     */
    ManualEntryPresenter(@NonNull BlockFromManualEntryFragment fragment) {
        this.fragment = fragment;
        context = this.fragment.getContext();
        blockListSource = CallBlockingFactory.getInstance().createWhitelistStore(context);
        contactBlockSource = CallBlockingFactory.getInstance().createSettingsStore(context);
    }

    // which: 0 normal number, 1 special number, 2 number type
    final void submitNumber(int which, @NonNull String number,@NonNull String label) {
        String formatNumber;
        int validateResult;

        switch (which) {
            case 0:
                // Normal numbers are normalized before validation and storage. Validation code 0
                // means valid; any other code goes to the fragment as an error.
                formatNumber = PhoneNumbers.normalizeNumber(number);

                // validate number
                validateResult = validateNumber(formatNumber,blockListSource);
                if(validateResult != 0) {
                    // show validate error message
                    fragment.showNumberError(validateResult);
                    return;
                }

                // Only type 0 defaults an empty label to "Unknown".
                if(TextUtils.isEmpty(label)) {
                    label = "Unknown";
                }

                pendingItem = new BlockListItem(0,formatNumber,label);
                fragment.showAddDialog(0,contactBlockSource.isContact(formatNumber));
                break;
            case 1:
                // Special numbers are validated as typed, without normalizing, and are never
                // flagged as contacts.
                validateResult = validateNumber(number,blockListSource);
                if(validateResult == 0) {
                    pendingItem = new BlockListItem(1,number,label);
                    fragment.showAddDialog(1,false);
                } else {
                    fragment.showNumberError(validateResult);
                }
                break;
            case 2:
                // Type 2 values come from the country code map and skip validation.
                pendingItem = new BlockListItem(2,number,label);
                fragment.showAddDialog(2,false);
                break;
            default:
                break;
        }
    }

    /**
     * Commit pending number to block db.
     */
    final void commitBlock() {
        // The repository write comes first, so the item is stored even if a later step throws.
        blockListSource.addBlockListItem(pendingItem);

        String number = pendingItem.getNumber();
        String phoneNumber = null;
        String countryCode = null;
        boolean isContact = false;
        int type = pendingItem.getNumberType();

        // add number to call blocking logs.
        switch (type) {
            case 0:
                CallBlockingFactory.getInstance().createDialogController(context).showBlockDialogIfNeeded(number);

                // Only type 0 is parsed. For example, a result with country code 44 and national
                // number 2070000000 gives phoneNum "2070000000" and countryCode "44".
                Phonenumber.PhoneNumber phoneNumInst = PhoneNumbers.parse(context, number);

                phoneNumber = String.valueOf(phoneNumInst.getNationalNumber());
                countryCode = String.valueOf(phoneNumInst.getCountryCode());
                isContact = contactBlockSource.isContact(number);
                break;
            case 1:
                // Type 1 sends the pattern as phoneNum and type 2 sends its value as countryCode;
                // fields a type does not set stay null.
                phoneNumber = number;
                break;
            case 2:
                countryCode = number;
                break;
            default:
                break;
        }

        List<Bundle> numbers = new ArrayList<>();
        Bundle n = new Bundle();
        n.putString("phoneNum",phoneNumber);
        n.putString("countryCode",countryCode);
        n.putBoolean("isContactList",isContact);
        n.putBoolean("isBlocked",true);
        numbers.add(n);

        CallBlockingFactory.getInstance().createSyncTask();
        BlockListWriter.write(context,numbers);
    }

    final void removeFromContacts() {
        contactBlockSource.deleteCallLogsForContact(pendingItem.getNumber(),null);
    }

    final int validateNumber(@NonNull String number,@NonNull BlockListRepository repository) {
        return CallBlockingNumberValidator.validateNumber(number,repository,fragment.getContext());
    }

    final boolean isSelectable(@NonNull String label) {
        if(label.equals(context.getString(StringIds.select_number_type))) {
            fragment.showHint(3);

            return false;
        } else {
            fragment.showHint(0);
        }

        return true;
    }

    final TreeMap<String,Integer> getNumberTypeMap() {
        // Loaded on first use and cached; the fragment looks up the spinner's selected label here.
        if (numberTypeMap == null) {
            numberTypeMap = PhoneNumbers.getCountryCodes(fragment.getContext());
        }
        return numberTypeMap;
    }

    final boolean isBlockableType(int type) {
        return blockListSource.hasNumberType(type);
    }
}
