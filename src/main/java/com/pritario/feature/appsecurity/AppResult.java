/*
 * Holds one app's scan result: name, package, greyware behaviors with scores, two background
 * performance ratings, a security flag, an age band and the store lookup outcome. A result is
 * built in one of three ways: from a store lookup answer, from the threat scanner's stored row (by
 * row id or by package), or from a parcel. The lookup constructor maps the store outcome and, only
 * on success, groups and dedups behaviors, scores each entry at 30, and fills ratings and age. The
 * two cached constructors read one row, load privacy leaks for its id, then finish through
 * initFromCache. writeToParcel and the parcel constructor must write and read fields in the same
 * order.
 */
package com.pritario.feature.appsecurity;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.feature.threatscanner.ThreatScanner;
import com.lanretro.feature.threatscanner.ThreatUris;
import com.lanretro.android.appstoreanalyzer.AppInfo;
import com.lanretro.starmobile.protobuf.PartnerService$AppContext;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Behavior;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Leak;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareRating;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareRisk;
import com.lanretro.starmobile.protobuf.PartnerService$PerformanceRating;
import com.lanretro.starmobile.protobuf.PartnerService$PerformanceRating$ScoreRating;
import com.lanretro.starmobile.protobuf.PartnerService$PrivacyDetails;
import com.lanretro.starmobile.protobuf.PartnerService$Response$PackageReputation;
import com.lanretro.starmobile.protobuf.PartnerService$SecurityRating$ScoreRating;

import com.lanretro.symlog.Logger;
import com.lanretro.feature.appadvisor.BehaviorUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppResult implements Parcelable {

    public String appName = "";
    public String packageName = "";
    /**
     * Each behavior maps to its entries, each a score paired with a leak type and privacy details;
     * getBehaviors exposes the keys and getBehaviorScores reports the top score per key.
     */
    public Map<PartnerService$GreywareBehavior$Behavior, List<Pair<Integer, Pair<PartnerService$GreywareBehavior$Leak, PartnerService$PrivacyDetails>>>> greywareBehaviors =
            new HashMap<>(0);
    /**
     * Both ratings stay UNKNOWN unless a successful lookup or a cached row supplies them;
     * getPerformanceRatings lists network first, then battery.
     */
    public PartnerService$PerformanceRating$ScoreRating batteryBackground = PartnerService$PerformanceRating$ScoreRating.UNKNOWN;
    public PartnerService$PerformanceRating$ScoreRating
            networkBackgroundMobile = PartnerService$PerformanceRating$ScoreRating.UNKNOWN;

    /**
     * True when the lookup's security rating is at or before LOW_BAD in enum order, or when the
     * cached security value is -10 or less.
     */
    public boolean isBadRating;
    /**
     * On the lookup path, set when the rating differs from NEUTRAL; initFromCache sets it true
     * unconditionally.
     */
    public boolean hasSecurityRating;
    public AppAge appAge = AppAge.UNKNOWN;

    /**
     * Starts as USER_CANCEL and keeps it when the lookup outcome's ordinal falls outside 0 to 6,
     * or when a cached row is not found; anything but SUCCESS stops the lookup constructor early.
     */
    public AppStoreManagerResult storeResult = AppStoreManagerResult.USER_CANCEL;

    /**
     * isComplete is copied from the lookup answer or forced true from cache; isReady turns true
     * only at the end of a successful build, so it stays false whenever a constructor returns
     * early.
     */
    public boolean isComplete;
    public boolean isReady;
    /**
     * No constructor here derives these two; they are carried through writeToParcel and the parcel
     * constructor.
     */
    public boolean isVerified;
    public boolean isExcluded;

    /** Whether the result was reported to the report card already (nothing sets it yet). */
    public boolean alreadyReported;

    /**
     * Copied as is from the lookup answer and may be null, which Parcel.writeString accepts.
     */
    public String extraInfo;

    /**
     * Rejects a null answer with IllegalArgumentException even though the parameter is marked
     * nullable, then fills fields in order: names, store outcome, security flag, and only on
     * success the behaviors, ratings, age and flags.
     */
    public AppResult(@Nullable AppInfo appInfo) {

        if (appInfo == null) {
            throw new java.lang.IllegalArgumentException();
        }

        appName = appInfo.getAppName();
        // The store's answer keeps the app's package in its detail address (its package name is the store's).
        packageName = appInfo.getDetailUrl();

        // Maps the answer's outcome by ordinal, so reordering that enum changes the mapping: 0
        // success, 1 internal error, 2 and 5 invalid content, 3 and 4 not supported, 6 network
        // error; any other ordinal leaves USER_CANCEL.
        switch (appInfo.getResult().ordinal()) {
            case 0:
                storeResult = AppStoreManagerResult.SUCCESS;
                break;
            case 1:
                storeResult = AppStoreManagerResult.ERROR_INTERNAL;
                break;
            case 2:
            case 5:
                storeResult = AppStoreManagerResult.ERROR_INVALID_CONTENT;
                break;
            case 3:
            case 4:
                storeResult = AppStoreManagerResult.ERROR_NOT_SUPPORTED;
                break;
            case 6:
                storeResult = AppStoreManagerResult.ERROR_MRS_NETWORK;
                break;
            default:
                break;
        }

        PartnerService$SecurityRating$ScoreRating securityRating = PartnerService$SecurityRating$ScoreRating.NEUTRAL;
        if (appInfo.getPackageReputation() != null) {
            PartnerService$Response$PackageReputation packageReputation = appInfo.getPackageReputation();
            securityRating = packageReputation != null ? packageReputation.getSecurity().getScoreRating() : securityRating;
            // Enum compareTo compares ordinals, so this is true for any rating other than NEUTRAL.
            // It runs before the success check, so even a failed lookup can carry a security
            // rating.
            hasSecurityRating = PartnerService$SecurityRating$ScoreRating.NEUTRAL.compareTo(securityRating) != 0;
        }

        // Compares getValue numbers: on any outcome but SUCCESS (value 4) the result ends here
        // with no behaviors, UNKNOWN ratings and age, and isReady false.
        if (storeResult.getValue() != AppStoreManagerResult.SUCCESS.getValue()) {
            return;
        }

        // The grouped map is built once and stored back on the answer, so another AppResult made
        // from the same AppInfo reuses it instead of regrouping; it stays empty when there is no
        // package reputation.
        if (appInfo.greywareBehaviors == null) {
            appInfo.greywareBehaviors = new HashMap<>();
            if (appInfo.getPackageReputation() != null) {
                PartnerService$Response$PackageReputation packageReputation = appInfo.getPackageReputation();
                PartnerService$GreywareRating greywareRating = packageReputation != null
                        ? packageReputation.getGreyware()
                        : PartnerService$GreywareRating.getDefaultInstance();
                // Walks every behavior of every library risk and groups them by behavior name, so
                // the same behavior reported by two libraries lands in one list.
                for (PartnerService$GreywareRisk risk : greywareRating.getLibraryListList()) {
                    for (PartnerService$GreywareBehavior behavior : risk.getBehaviorListList()) {
                        PartnerService$GreywareBehavior$Behavior behaviorItem = behavior.getBehaviorName();
                        List<Pair<PartnerService$GreywareBehavior$Leak, PartnerService$PrivacyDetails>> currentBehavior;
                        if (appInfo.greywareBehaviors.containsKey(behaviorItem)) {
                            currentBehavior = appInfo.greywareBehaviors.get(behaviorItem);
                        } else {
                            currentBehavior = new ArrayList<>();
                            appInfo.greywareBehaviors.put(behaviorItem, currentBehavior);
                        }

                        Pair<PartnerService$GreywareBehavior$Leak, PartnerService$PrivacyDetails> currentPair =
                                new Pair<>(behavior.getLeak(), behavior.getPrivacyDetails());

                        // dedup greyware behavior
                        boolean contains = false;
                        // Two entries count as the same when their leak types are both null or
                        // have equal numbers, and their privacy details are both null or serialize
                        // to equal bytes; e.g. two libraries reporting the same leak with
                        // identical details add only one entry.
                        for (Pair<PartnerService$GreywareBehavior$Leak, PartnerService$PrivacyDetails> pair : currentBehavior) {
                            boolean isOldLeakTypeEqual = currentPair.first == null && pair.first == null;
                            boolean isNewLeakTypeEqual = currentPair.first != null && pair.first != null
                                    && currentPair.first.getNumber() == pair.first.getNumber();
                            boolean isOldPrivacyEqual = currentPair.second == null && pair.second == null;
                            boolean isNewPrivacyEqual = currentPair.second != null && pair.second != null
                                    && currentPair.second.toByteString().equals(pair.second.toByteString());

                            if ((isOldLeakTypeEqual || isNewLeakTypeEqual) &&
                                    (isOldPrivacyEqual || isNewPrivacyEqual)) {
                                contains = true;
                                break;
                            }
                        }

                        if (!contains) {
                            currentBehavior.add(currentPair);
                        }
                    }
                }
            }
        }

        // Copies the grouped lists into a new map whose entries carry a score, leaving the
        // answer's own map unchanged.
        Map<PartnerService$GreywareBehavior$Behavior, List<Pair<PartnerService$GreywareBehavior$Leak, PartnerService$PrivacyDetails>>>
                greywareBehaviorMap = appInfo.greywareBehaviors;
        Map<PartnerService$GreywareBehavior$Behavior, List<Pair<Integer, Pair<PartnerService$GreywareBehavior$Leak,
                PartnerService$PrivacyDetails>>>> greywareBehaviors = new HashMap<>();
        for (Map.Entry<PartnerService$GreywareBehavior$Behavior, List<Pair<PartnerService$GreywareBehavior$Leak,
                PartnerService$PrivacyDetails>>> entry : greywareBehaviorMap.entrySet()) {
            List<Pair<Integer, Pair<PartnerService$GreywareBehavior$Leak, PartnerService$PrivacyDetails>>> behaviorScoreMap = new ArrayList<>();
            for (Pair<PartnerService$GreywareBehavior$Leak, PartnerService$PrivacyDetails> pair : entry.getValue()) {
                // Every entry gets the same score, 30, so getBehaviorScores reports 30 for each
                // behavior built here.
                behaviorScoreMap.add(new Pair<>(30, pair));
            }
            greywareBehaviors.put(entry.getKey(), behaviorScoreMap);
        }

        this.greywareBehaviors = greywareBehaviors;

        // The reputation is fetched again before each use; when it is absent, the default
        // performance instance supplies both ratings.
        PartnerService$Response$PackageReputation packageReputation = appInfo.getPackageReputation();
        PartnerService$PerformanceRating performanceRating = packageReputation != null
                ? packageReputation.getPerformance()
                : PartnerService$PerformanceRating.getDefaultInstance();
        batteryBackground = performanceRating.getBatteryBackground();
        packageReputation = appInfo.getPackageReputation();
        performanceRating = packageReputation != null
                ? packageReputation.getPerformance()
                : PartnerService$PerformanceRating.getDefaultInstance();
        networkBackgroundMobile = performanceRating.getNetworkBackgroundMobile();

        packageReputation = appInfo.getPackageReputation();
        securityRating = packageReputation != null ? packageReputation.getSecurity().getScoreRating()
                : PartnerService$SecurityRating$ScoreRating.NEUTRAL;

        // LOW_BAD itself and every constant declared before it count as bad; with no reputation
        // the rating falls back to NEUTRAL.
        isBadRating = (securityRating.compareTo(PartnerService$SecurityRating$ScoreRating.LOW_BAD) <= 0);

        appAge = computeAppAge(appInfo);

        isComplete = appInfo.isComplete;

        // Set last, so isReady is true only after every field above was filled from a successful
        // answer.
        isReady = true;

        extraInfo = appInfo.extraInfo;
    }

    /**
     * Reads the first-seen value from the security context; zero or negative, including when no
     * reputation exists, gives UNKNOWN. E.g. if the calendar value comes to 864,000,000 ms (10
     * days), that is under the 1,814,400,000 ms of three weeks, so LESS_THREE_WEEK; exactly three
     * weeks also counts as less.
     */
    public final AppAge computeAppAge(@NonNull AppInfo appInfo) {

        PartnerService$Response$PackageReputation pkgReputation = appInfo.getPackageReputation();
        long firstSeenTime = pkgReputation != null ? pkgReputation.getSecurity().getAppContext().getFirstSeenDate() :
                PartnerService$AppContext.getDefaultInstance().getFirstSeenDate();

        if (firstSeenTime <= 0) {
            return AppAge.UNKNOWN;
        } else {
            Calendar firstSeen = Calendar.getInstance();
            // The value is multiplied by 1000, so it is taken as seconds. The calendar holds now
            // minus that span, so its millisecond value is the app's age, compared with 3 weeks.
            firstSeen.setTimeInMillis(firstSeen.getTimeInMillis() - firstSeenTime * 1000);

            int weeks = 3;

            return firstSeen.getTimeInMillis() <= weeks * 7L * 24 * 60 * 60 * 1000
                    ? AppAge.LESS_THREE_WEEK
                    : AppAge.MORE_THREE_WEEK;
        }
    }

    /**
     * Returns the map's live key view, so later changes to greywareBehaviors show through it, and
     * removing a key through it removes that behavior from the map.
     */
    public Set<PartnerService$GreywareBehavior$Behavior> getBehaviors() {
        return greywareBehaviors.keySet();
    }

    /**
     * The performance ratings by risk category number: data usage (0), then battery usage (1).
     */
    @NonNull
    public List<PartnerService$PerformanceRating$ScoreRating> getPerformanceRatings() {
        List<PartnerService$PerformanceRating$ScoreRating> ratings = new ArrayList<>(2);
        ratings.add(networkBackgroundMobile);
        ratings.add(batteryBackground);
        return ratings;
    }

    /**
     * Lets Android rebuild results from a parcel through the private Parcel constructor; newArray
     * only allocates an empty array of the requested size.
     */
    public static final Creator<AppResult> CREATOR = new Creator() {

        public AppResult createFromParcel(@Nullable Parcel parcel) {
            return new AppResult(parcel);
        }

        @NonNull
        public AppResult[] newArray(int size) {
            return new AppResult[size];
        }
    };

    /**
     * Sorts each stored list descending in place, so the order of greywareBehaviors lists changes.
     * The value kept is the first entry, which is the highest score. Every list must be
     * non-empty, or get(0) throws.
     */
    @NonNull
    public Map<PartnerService$GreywareBehavior$Behavior, Integer> getBehaviorScores() {
        Map<PartnerService$GreywareBehavior$Behavior, Integer> behaviorHighestScoreMap = new HashMap<>(0);
        for (Map.Entry<PartnerService$GreywareBehavior$Behavior, List<Pair<Integer, Pair<PartnerService$GreywareBehavior$Leak,
                PartnerService$PrivacyDetails>>>> entry : greywareBehaviors.entrySet()) {

            List<Pair<Integer, Pair<PartnerService$GreywareBehavior$Leak, PartnerService$PrivacyDetails>>> privacyScoreList =
                    entry.getValue();
            Collections.sort(privacyScoreList, new Comparator<Pair<Integer, Pair<PartnerService$GreywareBehavior$Leak,
                    PartnerService$PrivacyDetails>>>() {

                @Override
                public int compare(
                        Pair<Integer, Pair<PartnerService$GreywareBehavior$Leak, PartnerService$PrivacyDetails>> o1,
                        Pair<Integer, Pair<PartnerService$GreywareBehavior$Leak, PartnerService$PrivacyDetails>> o2) {
                    // Subtracting o1 from o2 puts higher scores first; e.g. scores 30 and 50 sort
                    // to 50, 30.
                    return o2.first - o1.first;
                }
            });

            behaviorHighestScoreMap.put(entry.getKey(), privacyScoreList.get(0).first);
        }

        return behaviorHighestScoreMap;
    }

    /**
     * Writes in a fixed order that the parcel constructor reads back: names, behavior count, then
     * per behavior its constant name, entry count and entries, then ratings, flags, age, store
     * outcome and extraInfo. Enums travel by constant name, so the reader needs the same
     * constants.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeString(appName);
        parcel.writeString(packageName);

        parcel.writeInt(greywareBehaviors.size());
        for (Map.Entry<PartnerService$GreywareBehavior$Behavior, List<Pair<Integer, Pair<PartnerService$GreywareBehavior$Leak,
                PartnerService$PrivacyDetails>>>> behavior : greywareBehaviors.entrySet()) {
            parcel.writeString(behavior.getKey().name());
            List<Pair<Integer, Pair<PartnerService$GreywareBehavior$Leak, PartnerService$PrivacyDetails>>> privacyScoreList =
                    behavior.getValue();
            parcel.writeInt(privacyScoreList.size());
            // An empty list writes only its zero count, which the reader's inner loop then skips.
            if (privacyScoreList.isEmpty()) {
                continue;
            }
            ByteArrayOutputStream dataOut = new ByteArrayOutputStream();
            for (Pair<Integer, Pair<PartnerService$GreywareBehavior$Leak, PartnerService$PrivacyDetails>> pair : privacyScoreList) {
                try {
                    // Each entry goes out as score, byte length of the privacy details, the
                    // serialized bytes, then the leak number; the length lets the reader size its
                    // array to match what writeByteArray stored.
                    parcel.writeInt(pair.first);
                    parcel.writeInt(pair.second.second.getSerializedSize());
                    pair.second.second.writeTo(dataOut);
                    parcel.writeByteArray(dataOut.toByteArray());
                    // -1 marks a missing leak type.
                    parcel.writeInt(pair.second.first != null ? pair.second.first.getNumber() : -1);
                    // Resetting the shared buffer keeps one entry's bytes from prefixing the next
                    // entry's.
                    dataOut.reset();
                } catch (IOException e) {
                    Logger.logException("AppResult", "Exception in write to byte array: " + e.toString());
                }
            }
        }
        parcel.writeString(batteryBackground.name());
        parcel.writeString(networkBackgroundMobile.name());
        // Booleans travel as 1 or 0 and read back as true only for 1.
        parcel.writeInt(isBadRating ? 1 : 0);
        parcel.writeInt(hasSecurityRating ? 1 : 0);
        parcel.writeString(appAge.name());
        parcel.writeString(storeResult.name());

        parcel.writeInt(isComplete ? 1 : 0);
        parcel.writeInt(isReady ? 1 : 0);
        parcel.writeInt(isVerified ? 1 : 0);
        parcel.writeInt(isExcluded ? 1 : 0);

        parcel.writeString(extraInfo);
    }

    /**
     * Loads a cached result for one threat-scanner row by id. With no cursor or no row it returns
     * early with the defaults: empty name, empty behaviors, USER_CANCEL and isReady false.
     * Otherwise it reads the row, closes the cursor, loads privacy leaks for the id and finishes
     * through initFromCache; appName and appAge are not filled on this path.
     */
    @SuppressLint("Range")
    public AppResult(int id) {

        String[] PROJECTION = new String[]{
                "_id", "packageOrPath",
                "batteryBackground",
                "networkBackgroundMobile",
                "securityRating"};

        Uri threatscannerUri = ThreatUris.threatUri;

        // The id is bound as a selection argument rather than written into the clause.
        String selection = String.format("%s = ?", "_id");
        String[] selectionArg = new String[]{String.valueOf(id)};

        String packageOrPath;
        int batteryBackground;
        int networkBackgroundMobile;
        boolean isBadRating;

        // Asks the threat scanner's shared instance for only the listed columns of rows under its
        // threat URI.
        Cursor cursor = ThreatScanner.getInstance().query(threatscannerUri, PROJECTION, selection,
                selectionArg, null);
        if (cursor == null) {
            Logger.e("AppResult", "Null pointer of cursor return from engine.");
            return;
        }

        try {
            if (!cursor.moveToFirst()) {
                return;
            }

            packageOrPath = cursor.getString(
                    cursor.getColumnIndex("packageOrPath"));
            batteryBackground = cursor.getInt(
                    cursor.getColumnIndex("batteryBackground"));
            networkBackgroundMobile = cursor.getInt(
                    cursor.getColumnIndex("networkBackgroundMobile"));
            // A stored security value of -10 or lower counts as bad; e.g. -10 is bad, -9 is not.
            isBadRating = cursor.getInt(cursor.getColumnIndex("securityRating"))
                    <= -10;
        } finally {
            // Closing in finally also covers the early return when the cursor has no row.
            cursor.close();
        }

        // Replaces the empty default map only after a row was found.
        greywareBehaviors = BehaviorUtils.loadPrivacyLeaks(id);

        initFromCache(packageOrPath, batteryBackground, networkBackgroundMobile, isBadRating);
    }

    /**
     * Works like the id constructor but is keyed by package: the first matching row supplies the
     * id used to load privacy leaks, and the given package name, not a column, becomes
     * packageName.
     */
    @SuppressLint("Range")
    public AppResult(@NonNull String packageName) {

        String[] PROJECTION = new String[]{"_id",
                "batteryBackground",
                "networkBackgroundMobile",
                "securityRating"};

        Uri threatscannerUri = ThreatUris.threatUri;

        String selection = String.format("%s = ?", "packageOrPath");
        String[] selectionArg = new String[]{packageName};

        int id;
        int batteryBackground;
        int networkBackgroundMobile;
        boolean isBadRating;

        Cursor cursor = ThreatScanner.getInstance().query(threatscannerUri, PROJECTION, selection,
                selectionArg, null);
        if (cursor == null) {
            Logger.e("AppResult", "Null pointer of cursor return from engine.");
            return;
        }

        try {
            if (!cursor.moveToFirst()) {
                return;
            }

            id = cursor.getInt(
                    cursor.getColumnIndex("_id"));
            batteryBackground = cursor.getInt(
                    cursor.getColumnIndex("batteryBackground"));
            networkBackgroundMobile = cursor.getInt(
                    cursor.getColumnIndex("networkBackgroundMobile"));
            isBadRating = cursor.getInt(
                    cursor.getColumnIndex("securityRating"))
                    <= -10;
        } finally {
            cursor.close();
        }

        greywareBehaviors = BehaviorUtils.loadPrivacyLeaks(id);

        initFromCache(packageName, batteryBackground, networkBackgroundMobile, isBadRating);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a constant name that the enum
     * lacks makes valueOf throw IllegalArgumentException.
     */
    private AppResult(Parcel parcel) {

        appName = parcel.readString();
        packageName = parcel.readString();

        int behaviorSize = parcel.readInt();
        for (int i = 0; i < behaviorSize; i++) {
            PartnerService$GreywareBehavior$Behavior behaviorName = PartnerService$GreywareBehavior$Behavior
                    .valueOf(parcel.readString());
            int privacySize = parcel.readInt();
            List<Pair<Integer, Pair<PartnerService$GreywareBehavior$Leak, PartnerService$PrivacyDetails>>>
                    privacyList = new ArrayList<>();
            // The list goes into the map before it is filled, so a behavior whose entries all fail
            // to parse still keeps its key with an empty list.
            greywareBehaviors.put(behaviorName, privacyList);

            for (int j = 0; j < privacySize; j++) {
                int score = parcel.readInt();
                int pbSize = parcel.readInt();
                byte[] bytes = new byte[pbSize];
                // readByteArray needs an array of the written size, which is why the length
                // precedes the bytes.
                parcel.readByteArray(bytes);
                try {
                    // The leak number is read before parsing, so a failed parse still consumes it
                    // and the next entry's score is read from the right place; only the failed
                    // entry is dropped.
                    PartnerService$GreywareBehavior$Leak leak = PartnerService$GreywareBehavior$Leak.valueOf(parcel.readInt());
                    PartnerService$PrivacyDetails privacy = PartnerService$PrivacyDetails.parseFrom(bytes);
                    privacyList.add(new Pair<>(score, new Pair<>(leak, privacy)));
                } catch (InvalidProtocolBufferException e) {
                    Logger.logException("AppResult", "Invalid protocol buffer exception" + e.toString());
                }
            }
        }

        String batteryBackground = parcel.readString();
        this.batteryBackground = PartnerService$PerformanceRating$ScoreRating.valueOf(batteryBackground);
        String networkBackgroundMobile = parcel.readString();
        this.networkBackgroundMobile = PartnerService$PerformanceRating$ScoreRating.valueOf(networkBackgroundMobile);
        isBadRating = parcel.readInt() == 1;
        hasSecurityRating = parcel.readInt() == 1;
        appAge = AppAge.valueOf(parcel.readString());
        storeResult = AppStoreManagerResult.valueOf(parcel.readString());

        isComplete = parcel.readInt() == 1;
        isReady = parcel.readInt() == 1;
        isVerified = parcel.readInt() == 1;
        isExcluded = parcel.readInt() == 1;

        extraInfo = parcel.readString();
    }

    /**
     * Finishes a cached result. Cached rating numbers are shifted up by one before lookup, e.g.
     * stored 0 becomes rating number 1, and a number with no constant, for which valueOf returns
     * null, falls back to UNKNOWN. It then marks the result as a successful, complete and ready
     * lookup that has a security rating.
     */
    public final void initFromCache(@NonNull String packageName, int batteryBackground, int networkBackgroundMobile,
                                    boolean isBadRating) {
        this.batteryBackground = PartnerService$PerformanceRating$ScoreRating.valueOf(batteryBackground + 1);
        if (this.batteryBackground == null) {
            this.batteryBackground = PartnerService$PerformanceRating$ScoreRating.UNKNOWN;
        }

        this.networkBackgroundMobile = PartnerService$PerformanceRating$ScoreRating.valueOf(networkBackgroundMobile + 1);
        if (this.networkBackgroundMobile == null) {
            this.networkBackgroundMobile = PartnerService$PerformanceRating$ScoreRating.UNKNOWN;
        }

        this.packageName = packageName;
        this.isBadRating = isBadRating;

        storeResult = AppStoreManagerResult.SUCCESS;
        hasSecurityRating = true;
        isComplete = true;
        isReady = true;
    }

    /**
     * No file descriptors are written, so the contents flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The age band chosen by computeAppAge; parcels store the constant name, and getValue exposes
     * the number.
     */
    public enum AppAge {
        UNKNOWN(0),
        LESS_THREE_WEEK(1),
        MORE_THREE_WEEK(2);

        AppAge(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        private final int mValue;
    }

    /**
     * The store lookup outcome; the lookup constructor compares getValue numbers, while parcels
     * store constant names.
     */
    public enum AppStoreManagerResult {
        ERROR_NOT_SUPPORTED(0),
        ERROR_INVALID_CONTENT(1),
        ERROR_MRS_NETWORK(2),
        ERROR_MRS_SERVER(3),
        SUCCESS(4),
        USER_CANCEL(5),
        ERROR_INTERNAL(6);

        AppStoreManagerResult(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        private final int mValue;
    }
}
