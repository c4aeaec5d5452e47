/*
 * Keeps sync-error state in the private "o2SyncError" preferences file: an encoded error record, a
 * retry count, and two JSON revision lists, one general and one for the user entity. Saving a null
 * or empty list removes its key rather than storing "[]". The load methods return Gson's parse of
 * the stored string, which is null when the key is absent. saveSyncError depends on the static
 * context, while the other methods take a Context argument.
 */
package com.lanretro.oxygen.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.lanretro.symlog.SymLogger;

import java.util.List;

public final class SyncErrorPrefs {
    /**
     * Shared with SyncErrorPreferenceListener. saveSyncError does nothing while this is null.
     */
    static Context context;
    private static final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener =
            new SyncErrorPreferenceListener();

    /**
     * save sync error/exception to shared preference.
     */
    public static void saveSyncError(final String method,
                                     final String code,
                                     final String[] paths) {

        if (context == null) return;

        // Example: method "PUT", code "409" and paths {"/a","/b"} give
        // "method=PUT&code=409&paths=/a;/b;". Values are not escaped, so an "&", "=" or ";" inside
        // them changes how the listener splits the text. A null paths array throws
        // NullPointerException in the loop.
        StringBuilder sbPaths = new StringBuilder("");

        sbPaths.append("method" + "=" + method);
        sbPaths.append("&");
        sbPaths.append("code" + "=" + code);
        sbPaths.append("&");
        sbPaths.append("paths" + "=");
        for (final String path : paths) {
            sbPaths.append(path);
            sbPaths.append(";");
        }
        String content = sbPaths.toString();
        final SharedPreferences sp = context.getSharedPreferences(
                "o2SyncError", Context.MODE_PRIVATE);

        SymLogger.debug(
                "O2SyncErrorPreference",
                "testO2SyncError encoded string is: " + content);
        // commit writes synchronously before returning. Listeners registered on this file are then
        // notified with the key "errorContent".
        sp.edit().putString("errorContent", content).commit();
    }

    public static void setRetryCount(final Context context,
                                     final int count) {
        final SharedPreferences sp = context.getSharedPreferences(
                "o2SyncError", Context.MODE_PRIVATE);
        // Stored with commit. getRetryCount returns 0 when no count has been saved.
        sp.edit().putInt("retrycount", count).commit();
    }

    public static int getRetryCount(final Context context) {
        final SharedPreferences sp = context.getSharedPreferences(
                "o2SyncError", Context.MODE_PRIVATE);
        return sp.getInt("retrycount", 0);
    }

    public static void saveUserEntityRevisions(@NonNull final Context context,
                                               final List<String> revisionList) {
        final SharedPreferences sp = context.getSharedPreferences(
                "o2SyncError", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // After this removal, loadUserEntityRevisions returns null rather than an empty list.
        if (null == revisionList || revisionList.isEmpty()) {
            editor.remove("torevisionlistUserEntity")
                    .apply();
            return;
        }
        final Gson gson = new Gson();
        String json = gson.toJson(revisionList);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later load in the same process sees the new list.
        editor.putString("torevisionlistUserEntity",
                json).apply();
    }

    public static void saveRevisionList(@NonNull final Context context,
                                        final List<String> revisionList) {
        final SharedPreferences sp = context.getSharedPreferences(
                "o2SyncError", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (null == revisionList || revisionList.isEmpty()) {
            editor.remove("torevisionlist").apply();
            return;
        }
        final Gson gson = new Gson();
        String json = gson.toJson(revisionList);
        editor.putString("torevisionlist", json).apply();
    }

    public static List<String> loadUserEntityRevisions(@NonNull final Context context) {
        final SharedPreferences sp = context.getSharedPreferences(
                "o2SyncError", Context.MODE_PRIVATE);
        String jsonList = sp.getString(
                "torevisionlistUserEntity", "");
        final Gson gson = new Gson();
        // A missing key yields "", which Gson parses to null, so callers must handle a null list.
        return gson.fromJson(jsonList, new StringListToken().getType());
    }

    public static List<String> loadRevisionList(@NonNull final Context context) {
        final SharedPreferences sp = context.getSharedPreferences(
                "o2SyncError", Context.MODE_PRIVATE);
        String jsonList = sp.getString(
                "torevisionlist", "");
        final Gson gson = new Gson();
        // As with the user-entity list, a missing key returns null here.
        return gson.fromJson(jsonList,new StringListTokenCopy().getType());
    }

}
