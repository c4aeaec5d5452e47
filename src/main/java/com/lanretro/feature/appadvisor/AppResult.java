package com.lanretro.feature.appadvisor;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.lanretro.android.appstoreanalyzer.AppInfo;
import com.lanretro.feature.threatscanner.ThreatUris;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Behavior;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Leak;
import com.lanretro.starmobile.protobuf.PartnerService$PerformanceRating;
import com.lanretro.starmobile.protobuf.PartnerService$PerformanceRating$ScoreRating;
import com.lanretro.starmobile.protobuf.PartnerService$PrivacyDetails;
import com.lanretro.starmobile.protobuf.PartnerService$SecurityRating$ScoreRating;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One app's advisor result: its behaviors with their leaks and scores, its battery and data
 * usage ratings and its security rating, either from the app-rating server's answer for a store
 * page ({@link AppInfo}) or from the threat scanner's row of an installed app (by row id or by
 * package name). It travels to the detail screen as a parcel: the store answer itself, or the
 * package name whose scanner row is read again, with the values set on it afterwards.
 */
final class AppResult implements Parcelable {
    private static final String TAG = "AppResult";

    /** The outcome of the app store lookup. */
    enum StoreResult {
        SUCCESS,
        USER_CANCEL,
        ERROR_INTERNAL,
        ERROR_INVALID_CONTENT,
        ERROR_NOT_SUPPORTED,
        ERROR_MRS_NETWORK,
        ERROR_MRS_SERVER,
    }

    private String appName = "";
    private String packageName = "";
    private Map<PartnerService$GreywareBehavior$Behavior, List<Pair<Integer, Pair<PartnerService$GreywareBehavior$Leak,
            PartnerService$PrivacyDetails>>>> behaviorLeaks = new HashMap<>();
    private PartnerService$PerformanceRating$ScoreRating batteryRating = PartnerService$PerformanceRating$ScoreRating.UNKNOWN;
    private PartnerService$PerformanceRating$ScoreRating networkRating = PartnerService$PerformanceRating$ScoreRating.UNKNOWN;
    private boolean badRating;
    private boolean hasSecurityRating;
    private boolean flagged;
    private StoreResult storeResult = StoreResult.USER_CANCEL;
    /** The store answer this result came from, or null for a scanner row. */
    private AppInfo source;
    private boolean fromRow;
    private boolean ready;
    private boolean shown;
    private String description = "";
    private String publishDate = "";

    /**
     * From the app-rating server's answer. Only a successful lookup carries behaviors and ratings;
     * each behavior's leaks get the fixed score 30.
     */
    AppResult(@NonNull AppInfo appInfo) {
        source = appInfo;
        appName = appInfo.getAppName();
        // The store answer keeps the store's name in its package name and the app's package in
        // its detail address.
        packageName = appInfo.getDetailUrl() == null ? "" : appInfo.getDetailUrl();
        switch (appInfo.getResult()) {
            case SUCCESS:
                storeResult = StoreResult.SUCCESS;
                break;
            case NO_RESULT:
                storeResult = StoreResult.ERROR_INTERNAL;
                break;
            case STORE_UNKNOWN:
            case PACKAGE_NAME_NOT_FOUND:
                storeResult = StoreResult.ERROR_INVALID_CONTENT;
                break;
            case STORE_NOT_SUPPORTED:
            case STORE_EXCLUDED:
                storeResult = StoreResult.ERROR_NOT_SUPPORTED;
                break;
            case NETWORK_ERROR:
                storeResult = StoreResult.ERROR_MRS_NETWORK;
                break;
            default:
                break;
        }
        hasSecurityRating = appInfo.hasSecurityRating();
        if (storeResult != StoreResult.SUCCESS) {
            return;
        }
        for (Map.Entry<PartnerService$GreywareBehavior$Behavior, List<Pair<PartnerService$GreywareBehavior$Leak,
                PartnerService$PrivacyDetails>>> entry : appInfo.getGreywareBehaviors().entrySet()) {
            List<Pair<Integer, Pair<PartnerService$GreywareBehavior$Leak, PartnerService$PrivacyDetails>>> scored = new ArrayList<>();
            for (Pair<PartnerService$GreywareBehavior$Leak, PartnerService$PrivacyDetails> leak : entry.getValue()) {
                scored.add(new Pair<>(30, leak));
            }
            behaviorLeaks.put(entry.getKey(), scored);
        }
        PartnerService$PerformanceRating performance = appInfo.getPerformanceRating();
        batteryRating = performance.getBatteryBackground();
        networkRating = performance.getNetworkBackgroundMobile();
        badRating = appInfo.getSecurityScoreRating().compareTo(PartnerService$SecurityRating$ScoreRating.LOW_BAD) <= 0;
    }

    /** From the threat scanner's row with this id. */
    AppResult(int id) {
        this("_id", String.valueOf(id));
    }

    /** From the threat scanner's first row of this package. */
    AppResult(@NonNull String packageName) {
        this("packageOrPath", packageName);
        this.packageName = packageName;
    }

    @SuppressLint("Range")
    private AppResult(@NonNull String column, @NonNull String value) {
        fromRow = true;
        String[] projection = {"_id", "packageOrPath", "batteryBackground", "networkBackgroundMobile", "securityRating"};
        Cursor cursor = AppAdvisorHelper.getThreatScanner().query(ThreatUris.threatUri, projection,
                String.format("%s = ?", column), new String[]{value}, null);
        if (cursor == null) {
            SymLogger.error(TAG, "Null pointer of cursor return from engine.");
            return;
        }
        int id;
        try {
            if (!cursor.moveToFirst()) {
                return;
            }
            id = cursor.getInt(cursor.getColumnIndex("_id"));
            packageName = cursor.getString(cursor.getColumnIndex("packageOrPath"));
            batteryRating = ratingFromCache(cursor.getInt(cursor.getColumnIndex("batteryBackground")));
            networkRating = ratingFromCache(cursor.getInt(cursor.getColumnIndex("networkBackgroundMobile")));
            // A stored security rating of -10 or lower counts as bad.
            badRating = cursor.getInt(cursor.getColumnIndex("securityRating")) <= -10;
        } finally {
            cursor.close();
        }
        behaviorLeaks = BehaviorUtils.loadPrivacyLeaks(id);
        storeResult = StoreResult.SUCCESS;
        hasSecurityRating = true;
        ready = true;
    }

    /** Cached ratings are stored one below the proto number. */
    private static PartnerService$PerformanceRating$ScoreRating ratingFromCache(int value) {
        PartnerService$PerformanceRating$ScoreRating rating = PartnerService$PerformanceRating$ScoreRating.valueOf(value + 1);
        return rating == null ? PartnerService$PerformanceRating$ScoreRating.UNKNOWN : rating;
    }

    @NonNull
    String getAppName() {
        return appName;
    }

    @NonNull
    String getPackageName() {
        return packageName;
    }

    @NonNull
    StoreResult getStoreResult() {
        return storeResult;
    }

    /** The server (or the scanner) has rated the app's security. */
    boolean isAnalysed() {
        return hasSecurityRating;
    }

    /** The security rating is LOW_BAD or worse. */
    boolean isHighRisk() {
        return badRating;
    }

    boolean isFlagged() {
        return flagged;
    }

    void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    PartnerService$PerformanceRating$ScoreRating getBatteryRating() {
        return batteryRating;
    }

    PartnerService$PerformanceRating$ScoreRating getNetworkRating() {
        return networkRating;
    }

    @NonNull
    Set<PartnerService$GreywareBehavior$Behavior> getBehaviors() {
        return behaviorLeaks.keySet();
    }

    @NonNull
    Map<PartnerService$GreywareBehavior$Behavior, List<Pair<Integer, Pair<PartnerService$GreywareBehavior$Leak,
            PartnerService$PrivacyDetails>>>> getBehaviorLeaks() {
        return behaviorLeaks;
    }

    /** Each behavior's highest leak score. */
    @NonNull
    Map<PartnerService$GreywareBehavior$Behavior, Integer> getBehaviorScores() {
        Map<PartnerService$GreywareBehavior$Behavior, Integer> scores = new HashMap<>();
        for (Map.Entry<PartnerService$GreywareBehavior$Behavior, List<Pair<Integer, Pair<PartnerService$GreywareBehavior$Leak,
                PartnerService$PrivacyDetails>>>> entry : behaviorLeaks.entrySet()) {
            int highest = 0;
            for (Pair<Integer, Pair<PartnerService$GreywareBehavior$Leak, PartnerService$PrivacyDetails>> leak : entry.getValue()) {
                highest = Math.max(highest, leak.first);
            }
            scores.put(entry.getKey(), highest);
        }
        return scores;
    }

    /** The ad behaviors (the intrusive ads card). */
    @NonNull
    List<PartnerService$GreywareBehavior$Behavior> getBehaviorList() {
        return BehaviorUtils.filterAllAdBehaviors(getBehaviors());
    }

    /** The system change behaviors (the unusual behavior card). */
    @NonNull
    List<PartnerService$GreywareBehavior$Behavior> getPriorityBehaviors() {
        return BehaviorUtils.filterSystemChangeBehaviors(getBehaviors());
    }

    /** The privacy behaviors: those with display info. */
    @NonNull
    List<PartnerService$GreywareBehavior$Behavior> getBehaviorsByRisk() {
        return BehaviorInfo.filterKnown(getBehaviors());
    }

    /** The scanner had a row for the app. */
    boolean isReady() {
        return ready;
    }

    void setAppName(@NonNull String appName) {
        this.appName = appName;
    }

    /** The store the app's page was read from. */
    void setDescription(String description) {
        this.description = description;
    }

    String getDescription() {
        return description;
    }

    /** Takes the publish date the store shows for the app. */
    void updateAppAge(@NonNull AppInfo info) {
        publishDate = info.getPublishDate() == null ? "" : info.getPublishDate();
    }

    String getPublishDate() {
        return publishDate;
    }

    /** The result was opened from the store page's window. */
    void markShown(boolean shown) {
        this.shown = shown;
    }

    boolean isShown() {
        return shown;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(source, flags);
        dest.writeInt(fromRow ? 1 : 0);
        dest.writeString(packageName);
        dest.writeString(appName);
        dest.writeString(description);
        dest.writeString(publishDate);
        dest.writeInt(shown ? 1 : 0);
        dest.writeInt(flagged ? 1 : 0);
    }

    public static final Parcelable.Creator<AppResult> CREATOR = new Parcelable.Creator<AppResult>() {
        @Override
        public AppResult createFromParcel(Parcel in) {
            AppInfo info = in.readParcelable(AppInfo.class.getClassLoader());
            boolean row = in.readInt() == 1;
            String packageName = in.readString();
            AppResult result = row || info == null ? new AppResult(packageName) : new AppResult(info);
            result.appName = in.readString();
            result.description = in.readString();
            result.publishDate = in.readString();
            result.shown = in.readInt() == 1;
            result.flagged = in.readInt() == 1;
            return result;
        }

        @Override
        public AppResult[] newArray(int size) {
            return new AppResult[size];
        }
    };

    @Nullable
    @Override
    public String toString() {
        return packageName + " " + storeResult;
    }
}
