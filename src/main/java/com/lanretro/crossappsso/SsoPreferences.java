/*
 * Stores the SSO host, user agent, machine id and a key list in the CrossAppSso preferences file.
 * Setters write with apply, which returns before the disk write completes; getters fall back to
 * defaults, empty strings for user agent and machine id. Keys are kept as a set of Base64 strings,
 * so duplicates collapse and order is not kept.
 */
package com.lanretro.crossappsso;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.util.Base64;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SsoPreferences {
    private final Context context;

    public SsoPreferences(Context context) {
        this.context = context.getApplicationContext();
    }

    public final void setSsoHostName(@NonNull String hostName) {
        SsoComponents.getInstance().getPreferences(context).edit().putString("ssoHostName", hostName).apply();
    }

    final String getSsoHostName() {
        return SsoComponents.getInstance().getPreferences(context).getString("ssoHostName", "login.sso.example");
    }

    public final void setUserAgent(@NonNull String userAgent) {
        SsoComponents.getInstance().getPreferences(context).edit().putString("UserAgent", userAgent).apply();
    }

    public final String getUserAgent() {
        return SsoComponents.getInstance().getPreferences(context).getString("UserAgent", "");
    }

    public final void setMachineId(@NonNull String deviceId) {
        SsoComponents.getInstance().getPreferences(context).edit().putString("MachineId", deviceId).apply();
    }

    public final String getMachineId() {
        return SsoComponents.getInstance().getPreferences(context).getString("MachineId", "");
    }

    @MainThread
    public final void addTrustedKeys(@NonNull List<byte[]> trustedKeys) {
        SharedPreferences sharedPreferences = SsoComponents.getInstance().getPreferences(context);
        // Copied because Android forbids modifying the set that getStringSet returns.
        Set<String> stringSets = new HashSet<>(sharedPreferences.getStringSet("TrustedKeys", new HashSet<String>()));
        int oldSize = stringSets.size();

        for (byte[] trustedKey : trustedKeys) {
            stringSets.add(Base64.encodeToString(trustedKey, Base64.DEFAULT));
        }
        // Writes only if at least one key was new: with two keys stored and one stored plus one
        // new key passed in, the size goes from 2 to 3 and the set is saved.
        if (oldSize != stringSets.size()) {
            sharedPreferences.edit().putStringSet("TrustedKeys", stringSets).apply();
        }
    }

    final List<byte[]> getTrustedKeys() {
        Set<String> stringSets = SsoComponents
                .getInstance()
                .getPreferences(context)
                .getStringSet("TrustedKeys", new HashSet<String>());
        // Decodes each Base64 string back to bytes; an empty or missing set yields an empty list,
        // never null.
        Set<String> set = new HashSet<>(stringSets);
        List<byte[]> keys = new ArrayList<>(set.size());
        for (String key : set) {
            keys.add(Base64.decode(key, Base64.DEFAULT));
        }
        return keys;
    }

}
