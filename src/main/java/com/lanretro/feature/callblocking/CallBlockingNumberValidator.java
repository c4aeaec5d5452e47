package com.lanretro.feature.callblocking;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.lanretro.feature.callblocking.util.PhoneNumbers;
import com.lanretro.feature.callblocking.data.source.local.BlockListRepository;

/**
 * Returns 0 when the number is valid and not yet blocked; any other value is an error code. A
 * wildcard pattern must be unique in the block list, contain no '+', and be 2 to 10 characters
 * long with exactly one '*' at the end. For example, "555*" gives 0, "5*55" gives 12, "*" gives 9
 * and "5**" gives 11.
 */
public final class CallBlockingNumberValidator {
    public static int validateNumber(@NonNull String text, @NonNull BlockListRepository repository, @NonNull Context context) {
        // Surrounding whitespace is ignored, so input made only of blanks returns 1.
        String phoneNumber = text.trim();
        if(phoneNumber.isEmpty()) {
            return 1; // empty number
        }

        int errorCode;
        int length;
        int index;
        if(phoneNumber.contains("*")) {
            // Duplicate wildcards are caught before the format checks. A plain number is only
            // checked for duplicates after it passes the format checks.
            if(repository.findBlockListItem(phoneNumber) != null) {
                return 13; // wildcard number already in the block list
            }

            if(phoneNumber.contains("+")) {
                errorCode = 8; // plus sign together with a wildcard
            } else {
                length = phoneNumber.length();
                if(length <= 1) {
                    errorCode = 9; // wildcard alone
                } else {
                    int starCount = 0;
                    for(index = 0; index < length; ++index) {
                        char c = phoneNumber.charAt(index);
                        if(c == '*') {
                            ++starCount;
                            if(starCount > 1) {
                                return 11; // more than one wildcard
                            }
                        }
                    }

                    if(length > 10) {
                        return 10; // too long with a wildcard
                    }

                    if(phoneNumber.endsWith("*")) {
                        return 0;
                    }

                    errorCode = 12; // wildcard not at the end
                }
            }

            return errorCode;
        } else {
            //start to check real number format.
            index = 0;
            for(int containPlusCount = 0; index < phoneNumber.length(); ++index) {
                char ch = phoneNumber.charAt(index);
                if(ch == '+') {
                    ++containPlusCount;
                    if(containPlusCount > 1) {
                        return 4; // more than one plus sign
                    }
                }
            }

            // A number with a single '+' is only parsed when the '+' comes first, so "12+3" gives
            // 5 without being parsed.
            if(!phoneNumber.contains("+") || phoneNumber.startsWith("+")) {
                Phonenumber.PhoneNumber number = PhoneNumbers.parseNumber(context, phoneNumber);
                PhoneNumberUtil util = PhoneNumberUtil.getInstance();
                if(util.isValidNumber(number)) {
                    errorCode = 0; //valid phone number.
                } else if(phoneNumber.contains("+")) {
                    errorCode = 6; // invalid number with a leading plus sign
                } else {
                    errorCode = 7; // invalid number
                }
            } else {
                errorCode = 5; // plus sign not at the start
            }

            if(errorCode != 0) {
                return errorCode;
            } else if(repository.findBlockListItem(phoneNumber) != null) {
                return 2; // already in the block list
            } else {
                return 0;
            }
        }
    }
}
