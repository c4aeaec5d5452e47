package com.lanretro.feature.callblocking.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import java.util.Locale;
import java.util.TreeMap;

/**
 * Phone number helpers of call blocking: parsing in the device's region, comparing and
 * normalizing the numbers stored in the block list and the block history.
 */
public final class PhoneNumbers {

    private PhoneNumbers() {
    }

    /**
     * The device's region: the SIM's country, else the network's, else the locale's.
     */
    @NonNull
    public static String getRegion(@NonNull Context context) {
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String region = null;
        if (telephonyManager != null) {
            region = telephonyManager.getSimCountryIso();
            if (TextUtils.isEmpty(region)) {
                region = telephonyManager.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(region)) {
            region = Locale.getDefault().getCountry();
        }
        return region == null ? "" : region.toUpperCase(Locale.US);
    }

    /**
     * Parses the number in the device's region. A number that does not parse gives an empty
     * PhoneNumber (country code and national number 0).
     */
    @NonNull
    public static PhoneNumber parse(@NonNull Context context, @NonNull String number) {
        try {
            return PhoneNumberUtil.getInstance().parse(number, getRegion(context));
        } catch (NumberParseException e) {
            return new PhoneNumber();
        }
    }

    @NonNull
    public static PhoneNumber parseNumber(@NonNull Context context, @NonNull String number) {
        return parse(context, number);
    }

    /**
     * Two numbers are the same when libphonenumber finds at least a short national match.
     */
    public static boolean isSameNumber(String first, String second) {
        if (TextUtils.isEmpty(first) || TextUtils.isEmpty(second)) {
            return TextUtils.equals(first, second);
        }
        PhoneNumberUtil.MatchType match = PhoneNumberUtil.getInstance().isNumberMatch(first, second);
        return match == PhoneNumberUtil.MatchType.EXACT_MATCH
                || match == PhoneNumberUtil.MatchType.NSN_MATCH
                || match == PhoneNumberUtil.MatchType.SHORT_NSN_MATCH;
    }

    /**
     * Keeps the dialable characters of the number (digits, '+', '*', '#').
     */
    @NonNull
    public static String normalize(String number) {
        if (number == null) {
            return "";
        }
        String normalized = PhoneNumberUtils.stripSeparators(number);
        return normalized == null ? "" : normalized;
    }

    @NonNull
    public static String normalizeNumber(String number) {
        return normalize(number);
    }

    /**
     * The number formatted for display in the device's locale; the number itself if it does not
     * format.
     */
    public static String formatForDisplay(String number) {
        if (TextUtils.isEmpty(number)) {
            return number;
        }
        String formatted = PhoneNumberUtils.formatNumber(number, Locale.getDefault().getCountry());
        return formatted == null ? number : formatted;
    }

    public static String formatNumber(String number) {
        return formatForDisplay(number);
    }

    /**
     * The region and the kind of line libphonenumber finds for the number, e.g. "US, MOBILE".
     */
    @NonNull
    public static String getNumberDetails(@NonNull Context context, @NonNull String number) {
        PhoneNumber parsed = parse(context, number);
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        String region = util.getRegionCodeForNumber(parsed);
        if (region == null) {
            return "";
        }
        return region + ", " + util.getNumberType(parsed).name();
    }

    /**
     * Every region's name in the device's language, with its country calling code, in name
     * order.
     */
    @NonNull
    public static TreeMap<String, Integer> getCountryCodes(@NonNull Context context) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        TreeMap<String, Integer> codes = new TreeMap<>();
        for (String region : util.getSupportedRegions()) {
            codes.put(new Locale("", region).getDisplayCountry(), util.getCountryCodeForRegion(region));
        }
        return codes;
    }
}
