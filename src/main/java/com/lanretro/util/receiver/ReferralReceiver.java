/*
 * Handles the Play Store install referrer broadcast. After checking that the extras can be read
 * and that the action matches, it stores the raw referrer string, splits it into decoded key/value
 * pairs and writes each pair to the ReferralParams.prefs preferences. The utm_content value is
 * treated as a nested referrer, so its own pairs are also stored as top-level keys.
 */
package com.lanretro.util.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lanretro.util.DebugLog;
import com.lanretro.util.PreferenceUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Receives the install referrer broadcast sent by the Play Store. The referrer string in the intent's extras holds url-encoded
 * tracking parameters; it is parsed into key/value pairs, which are saved in shared preferences together with the raw referrer.
 */
public class ReferralReceiver extends BroadcastReceiver {

	// - Public methods ------------------------------------------------------------------------------------------------------------------------

	@Override
	public void onReceive(Context context, Intent intent) {

		Log.isLoggable("SymantecLogVerbose", Log.VERBOSE);
		try {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				// forces the extras to be unparcelled, so a malformed bundle fails here
				extras.containsKey(null);
			}
		} catch (Exception e) {
			// Any exception while unpacking the extras ends handling silently, so nothing is
			// stored for that broadcast.
			return;
		}

		String action = intent.getAction();
		if (action == null) {
			return;
		}
				
		if (!action.equals("com.android.vending.INSTALL_REFERRER")) {
			return;
		}

		String referrerString = intent.getStringExtra("referrer");
		DebugLog.debug("ReferralReceiver", "raw referrer: ".concat(String.valueOf(referrerString)));
		// TextUtils.isEmpty covers both a missing extra (null) and an empty string.
		if (TextUtils.isEmpty(referrerString)) {
			DebugLog.debug("ReferralReceiver", "no referrer, return");
			return;
		}
		Map<String, String> params = parseReferrerParams(referrerString);
		PreferenceUtils.putString(context, "ReferralString", "referral_string", referrerString);						

		Log.isLoggable("SymantecLogVerbose", Log.VERBOSE);

		// save in shared preference
		SharedPreferences.Editor editor = context.getSharedPreferences("ReferralParams.prefs", Context.MODE_PRIVATE).edit();
		// Example: "utm_source=google&utm_content=a%3D1%26b%3D2" yields utm_source=google and
		// utm_content "a=1&b=2". The latter is stored raw and also parsed into a=1 and b=2.
		for (Entry<String, String> entry : params.entrySet()) {
			String value = entry.getValue();
			if (entry.getKey().equals("utm_content")) {
				String subReferrerString = entry.getValue();
				SharedPreferences.Editor editor2 = context.getSharedPreferences("ReferralParams.prefs", Context.MODE_PRIVATE).edit();
				editor2.putString("utm_content", subReferrerString);
				editor2.commit();
				Map<String, String> subParams = parseReferrerParams(subReferrerString);
				Log.isLoggable("SymantecLogVerbose", Log.VERBOSE);
				SharedPreferences.Editor eSub = context.getSharedPreferences("ReferralParams.prefs", Context.MODE_PRIVATE).edit();
				for (Entry<String, String> subEntry : subParams.entrySet()) {
					String subValue = subEntry.getValue();
					eSub.putString(subEntry.getKey(), subValue);
				}
				eSub.commit();
			} else {
				editor.putString(entry.getKey(), value);
			}
		}
		// This commit runs after the utm_content commits, so a key that appears both at top level
		// and inside utm_content ends up with the top-level value.
		editor.commit();
		
	}

	// - Private methods -----------------------------------------------------------------------------------------------------------------------

	private static Map<String, String> parseReferrerParams(String referrerString) {
		Map<String, String> result = new HashMap<String, String>();
		String[] params = referrerString.split("&");
		for (String param : params) {
			int idx = param.indexOf("=");
			// Pairs without '=' or with an empty key (idx 0) are skipped. Only the first '='
			// splits the pair, so "a=b=c" gives key a and value "b=c", and a repeated key keeps
			// its last value.
			if (idx > 0) {
				try {
					String key = URLDecoder.decode(param.substring(0, idx), "UTF-8");
					String value = URLDecoder.decode(param.substring(idx + 1), "UTF-8");
					String.format("refer param: %s = %s", key, value);
					Log.isLoggable("SymantecLogVerbose", Log.VERBOSE);
					result.put(key, value);
				} catch (UnsupportedEncodingException | IllegalArgumentException e) {
					// A malformed percent escape makes URLDecoder throw IllegalArgumentException.
					// That pair is logged and dropped, and the other pairs are kept.
					Log.e("ReferralReceiver", "UnsupportedEncodingException: decode failed: " + param, e);
				}
			}
		}
		return result;
	}
}
