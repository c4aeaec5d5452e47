/*
 * Checks a phone number and, if it is valid, submits an asynchronous call-reputation scan for it
 * to the threat scanner. The number is parsed with the caller's context, checked with
 * libphonenumber and split into country code and national number. Those two values travel as the
 * job's cookie, and the job is built around the caller's callback. An empty or invalid number is
 * only logged, and this method never calls the callback itself.
 */
package com.lanretro.feature.callblocking.service.reputation;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.lanretro.feature.callblocking.CallBlockingFactory;
import com.lanretro.feature.callblocking.util.PhoneNumbers;
import com.lanretro.feature.threatscanner.ScanOptions;
import com.lanretro.symlog.SymLogger;

public final class NumberReputationLookup {
    public static void lookup(@NonNull Context context, @NonNull String phoneNumber,
            @NonNull ReputationCallback reputationCallback) {
        // Returns before parsing, so an empty string never reaches PhoneNumbers.parse or the
        // scanner.
        if (phoneNumber.isEmpty()) {
            SymLogger.debug("NumberReputation", "Number is empty.");
            return;
        }
        Phonenumber.PhoneNumber number = PhoneNumbers.parse(context, phoneNumber);
        // A number that parses but does not match a known pattern for its region fails here and
        // falls through to the log below.
        if (PhoneNumberUtil.getInstance().isValidNumber(number)) {
            String countryCode = String.valueOf(number.getCountryCode());
            // getNationalNumber is a long, so a leading zero in the national part does not survive
            // into this string; for example, country code 44 gives "44".
            String nationalNumber = String.valueOf(number.getNationalNumber());
            SymLogger.debug("NumberReputation",
                    "Country Code: " + countryCode + ", National Number: " + nationalNumber);
            ReputationRequest reputationRequest = new ReputationRequest(countryCode, nationalNumber);
            CallBlockingFactory.getInstance();
            ReputationJob job =
                    CallBlockingFactory.createCallBlockingAction(reputationCallback);
            // These two values mark the job as a call reputation scan. Params and cookie are both
            // set before startScan, so the job carries them when it is submitted.
            ScanOptions scanOptions = new ScanOptions();
            scanOptions.addValue("type", "call");
            scanOptions.addValue("scan", "reputation");
            job.setParams(scanOptions);
            job.setCookie(reputationRequest);
            SymLogger.debug("NumberReputation", "Submitting call scan job");
            CallBlockingFactory.getInstance();
            CallBlockingFactory.getThreatScanner().startScan(job);
            return;
        }
        SymLogger.debug("NumberReputation",
                "Phone number " + phoneNumber + " is not valid. Canceling reputation lookup.");
    }
}
