/*
 * Loads on a background thread the ids of behavior-join rows from the threat scanner whose descId
 * is one of the given package names, whose isMalicious and isTrusted columns are not 1 and whose
 * threatType is not NonInstalledFile, sorted by id.
 */
package com.lanretro.feature.appadvisor;

import android.content.Context;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.v4.content.CursorLoader;
import android.text.TextUtils;

import com.lanretro.feature.threatscanner.ThreatScanner;
import com.lanretro.feature.threatscanner.ThreatUris;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class MaliciousAppLoader extends CursorLoader {
    private List<String> packageNames;

    MaliciousAppLoader(@NonNull Context context, List<String> packageNames) {
        super(context);
        this.packageNames = packageNames;
    }

    @Override
    public final Cursor loadInBackground() {
        String[] projection = new String[] {
                String.format("%s", "t._id")
        };
        // Each id is bound as an argument instead of being written into the SQL text.
        String placeholders = TextUtils.join(",", Collections.nCopies(packageNames.size(), "?"));
        // With two packages the selection ends in "descId in (?,?)" and the args are "1", the
        // NonInstalledFile name, "1", then both packages, matching the placeholders in order.
        String selection = String.format("%s != ? AND %s != ? AND %s != ? AND %s in (" + placeholders + ")",
                "isMalicious",
                "threatType",
                "isTrusted",
                "descId");
        List<String> argList = new ArrayList<>();
        argList.add("1");
        argList.add(ThreatScanner.ThreatType.NonInstalledFile.name());
        argList.add("1");
        argList.addAll(packageNames);
        String[] args = argList.toArray(new String[0]);
        String sortOrder = String.format("%s", "t._id");

        AppAdvisorHelper.getInstance();

        Cursor result = AppAdvisorHelper.getThreatScanner().query(
                ThreatUris.behaviorJoinUri,
                projection,
                selection,
                args,
                sortOrder,
                null,
                null);

        // A null cursor is only logged and is still returned, so callers must handle null.
        if (result == null) {
            SymLogger.warn("PillarStatusLoader", "Null cursor returned");
        }

        return result;
    }
}
