/*
 * Groups greyware behavior enum values into fixed category lists, filters and rates sets of
 * behaviors, maps each behavior to icons, text resources and a sort rank, and reads a threat's
 * behaviors and privacy leaks from the threat scanner provider. Rating runs through
 * computeScoreRating, which copies the behavior-to-level map, drops the groups picked by the
 * security level and hands the rest to maxScoreRating; that method rates each entry with
 * getRatingForLevel, which falls back on the fixed table in getBehaviorRating. The category lists
 * are static and shared, and their getters hand them out without copying. loadThreatBehaviors and
 * loadPrivacyLeaks both query ThreatUris.graywareBehaviorUri through
 * AppAdvisorHelper.getThreatScanner, keep only rows whose name parses as a Behavior, and close the
 * cursor once the rows are read. All members are static, so no instance state exists.
 */
package com.lanretro.feature.appadvisor;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;

import com.lanretro.feature.threatscanner.ThreatUris;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Behavior;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Leak;
import com.lanretro.starmobile.protobuf.PartnerService$PerformanceRating$ScoreRating;
import com.lanretro.starmobile.protobuf.PartnerService$PrivacyDetails;
import com.lanretro.starmobile.protobuf.PartnerService$PrivacyDetails$Builder;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Various methods to help with behaviors.
 */
public final class BehaviorUtils {
    /**
     * Eighteen behaviors that read personal data. CLICK_SMS sits here and also in both ad lists,
     * so one behavior can belong to more than one category. getBehaviorRating rates every entry
     * here HIGH.
     */
    private static final List<PartnerService$GreywareBehavior$Behavior> personalDataBehaviors = Arrays.asList(
            PartnerService$GreywareBehavior$Behavior.ACCOUNT_INFO,
            PartnerService$GreywareBehavior$Behavior.AUDIO_INFO,
            PartnerService$GreywareBehavior$Behavior.BROWSER_BOOKMARKS,
            PartnerService$GreywareBehavior$Behavior.BROWSER_HISTORY,
            PartnerService$GreywareBehavior$Behavior.CALENDAR_INFO,
            PartnerService$GreywareBehavior$Behavior.CALL_LOG,
            PartnerService$GreywareBehavior$Behavior.CAMERA_INFO,
            PartnerService$GreywareBehavior$Behavior.CLICK_SMS,
            PartnerService$GreywareBehavior$Behavior.CONTACT_INFO,
            PartnerService$GreywareBehavior$Behavior.EMAIL_ADDRESS,
            PartnerService$GreywareBehavior$Behavior.PHONE_NUMBER,
            PartnerService$GreywareBehavior$Behavior.PHOTO_INFO_WITH_USER_INTERACTION,
            PartnerService$GreywareBehavior$Behavior.PHOTO_INFO_WITHOUT_USER_INTERACTION,
            PartnerService$GreywareBehavior$Behavior.SMS_INFO,
            PartnerService$GreywareBehavior$Behavior.SOCIAL_NETWORK_ACCOUNT,
            PartnerService$GreywareBehavior$Behavior.VIDEO_INFO_WITHOUT_USER_INTERACTION,
            PartnerService$GreywareBehavior$Behavior.VIDEO_INFO_WITH_USER_INTERACTION,
            PartnerService$GreywareBehavior$Behavior.VOICE_MAIL_ACCOUNT
    );

    /**
     * Three device-state behaviors, all rated MEDIUM by getBehaviorRating. DEVICE_INFO,
     * OPERATOR_INFO, SETTINGS_INFO and SIM_CARD_INFO belong to none of the lists in this class.
     */
    private static final List<PartnerService$GreywareBehavior$Behavior> deviceStateBehaviors = Arrays.asList(
            PartnerService$GreywareBehavior$Behavior.INSTALLED_APP_INFO,
            PartnerService$GreywareBehavior$Behavior.LOCATION_INFO,
            PartnerService$GreywareBehavior$Behavior.RUNNING_APP_INFO
    );


    /**
     * Ad behaviors without IN_CONTEXT_ADS; allAdBehaviors below is this list plus that one entry.
     * Every entry here rates HIGH, while IN_CONTEXT_ADS rates LOW.
     */
    private static final List<PartnerService$GreywareBehavior$Behavior> adBehaviors = Arrays.asList(
            PartnerService$GreywareBehavior$Behavior.NOTIFICATION_BAR_ADS,
            PartnerService$GreywareBehavior$Behavior.SHORTCUT_ADS,
            PartnerService$GreywareBehavior$Behavior.BOOKMARK_ADS,
            PartnerService$GreywareBehavior$Behavior.DIALTONE_ADS,
            PartnerService$GreywareBehavior$Behavior.SMS_INBOX_ADS,
            PartnerService$GreywareBehavior$Behavior.CLICK_SMS
    );

    /**
     * Full ad list read by filterAllAdBehaviors, and through it by computeScoreRating at levels 1
     * and 2.
     */
    private static final List<PartnerService$GreywareBehavior$Behavior> allAdBehaviors = Arrays.asList(
            PartnerService$GreywareBehavior$Behavior.NOTIFICATION_BAR_ADS,
            PartnerService$GreywareBehavior$Behavior.SHORTCUT_ADS,
            PartnerService$GreywareBehavior$Behavior.BOOKMARK_ADS,
            PartnerService$GreywareBehavior$Behavior.DIALTONE_ADS,
            PartnerService$GreywareBehavior$Behavior.SMS_INBOX_ADS,
            PartnerService$GreywareBehavior$Behavior.CLICK_SMS,
            PartnerService$GreywareBehavior$Behavior.IN_CONTEXT_ADS
    );

    /**
     * Read by filterSystemChangeBehaviors, and through it by computeScoreRating at levels 1 and 3.
     * It equals systemModifyBehaviors plus the one entry of puaBehaviors, so changing one of these
     * three lists means checking the other two.
     */
    private static final List<PartnerService$GreywareBehavior$Behavior> systemChangeBehaviors = Arrays.asList(
            PartnerService$GreywareBehavior$Behavior.CHANGE_HOMEPAGE,
            PartnerService$GreywareBehavior$Behavior.SELF_UPDATE,
            PartnerService$GreywareBehavior$Behavior.INSTALL_APP,
            PartnerService$GreywareBehavior$Behavior.PUA
    );

    /**
     * Same as systemChangeBehaviors without PUA. Its three entries rate HIGH, whereas PUA rates
     * MEDIUM.
     */
    private static final List<PartnerService$GreywareBehavior$Behavior> systemModifyBehaviors = Arrays.asList(
            PartnerService$GreywareBehavior$Behavior.CHANGE_HOMEPAGE,
            PartnerService$GreywareBehavior$Behavior.SELF_UPDATE,
            PartnerService$GreywareBehavior$Behavior.INSTALL_APP
    );

    /**
     * One-element list holding only PUA.
     */
    private static final List<PartnerService$GreywareBehavior$Behavior> puaBehaviors = Arrays.asList(
            PartnerService$GreywareBehavior$Behavior.PUA
    );

    @NonNull
    static List<PartnerService$GreywareBehavior$Behavior> getPersonalDataBehaviors() {
        // Returns the shared list itself. Arrays.asList fixes its size, so add or remove on it
        // throws UnsupportedOperationException, and any change a caller makes through it is seen
        // by every other caller.
        return personalDataBehaviors;
    }

    @NonNull
    static List<PartnerService$GreywareBehavior$Behavior> getDeviceStateBehaviors() {
        // Shared list with the same fixed-size rule as getPersonalDataBehaviors.
        return deviceStateBehaviors;
    }

    @NonNull
    public static List<PartnerService$GreywareBehavior$Behavior> getPersonalAndDeviceBehaviors() {
        // Builds a fresh list on every call, the 18 personal-data entries first and then the 3
        // device-state ones, 21 in all, so callers may change it without touching the shared
        // lists.
        final List<PartnerService$GreywareBehavior$Behavior> combined = new ArrayList<>();
        combined.addAll(personalDataBehaviors);
        combined.addAll(deviceStateBehaviors);
        return combined;
    }

    @NonNull
    public static List<PartnerService$GreywareBehavior$Behavior> getSystemChangeBehaviors() {
        // Includes PUA; getSystemModifyBehaviors gives the same set without it.
        return systemChangeBehaviors;
    }


    /**
     * Hands out the single-entry puaBehaviors list.
     */
    @NonNull
    static List<PartnerService$GreywareBehavior$Behavior> getPuaBehaviors() { return puaBehaviors; }

    @NonNull
    static List<PartnerService$GreywareBehavior$Behavior> getSystemModifyBehaviors() {
        // Three entries: CHANGE_HOMEPAGE, SELF_UPDATE and INSTALL_APP.
        return systemModifyBehaviors;
    }

    @NonNull
    static List<PartnerService$GreywareBehavior$Behavior> getAllAdBehaviors() {
        // Seven entries, IN_CONTEXT_ADS included.
        return allAdBehaviors;
    }


    @NonNull
    static List<PartnerService$GreywareBehavior$Behavior> getAdBehaviors(){
        // Six entries; IN_CONTEXT_ADS is left out.
        return adBehaviors;
    }

    /**
     * Select the "system change" behaviors from a set of behaviors.
     *
     * @param behaviors set of all behaviors
     * @return System Changes only list
     */
    @NonNull
    public static List<PartnerService$GreywareBehavior$Behavior> filterSystemChangeBehaviors(@NonNull Set<PartnerService$GreywareBehavior$Behavior> behaviors) {

        // Result order follows the input set's iteration order, not the order of
        // systemChangeBehaviors. An empty set yields an empty list, and no duplicates can arise
        // because the input is a set.
        final ArrayList<PartnerService$GreywareBehavior$Behavior> result = new ArrayList<>();

        for (final PartnerService$GreywareBehavior$Behavior behavior : behaviors) {
            // List.contains is a linear scan, which is cheap for the four-entry list.
            if (systemChangeBehaviors.contains(behavior)) {
                result.add(behavior);
            }
        }

        return result;
    }

    @NonNull
    public static List<PartnerService$GreywareBehavior$Behavior> filterAllAdBehaviors(@NonNull Set<PartnerService$GreywareBehavior$Behavior> behaviors) {

        // Works like filterSystemChangeBehaviors but against the seven-entry allAdBehaviors, so
        // both IN_CONTEXT_ADS and CLICK_SMS are kept when present.
        final ArrayList<PartnerService$GreywareBehavior$Behavior> result = new ArrayList<>();

        for (final PartnerService$GreywareBehavior$Behavior behavior : behaviors) {
            if (allAdBehaviors.contains(behavior)) {
                result.add(behavior);
            }
        }

        return result;
    }
    /**
     * Compute the risk level rating given a subset of behaviors.
     *
     * @param behaviorLevels behavior subset to consider
     * @return risk level score rating
     */
    public static PartnerService$PerformanceRating$ScoreRating computeScoreRating(Map<PartnerService$GreywareBehavior$Behavior, Integer> behaviorLevels,
                                          int secLevel) {
        // Copies the caller's map so the removeAll below deletes entries from the copy only. A
        // null map makes putAll throw NullPointerException.
        Map<PartnerService$GreywareBehavior$Behavior, Integer> map = new HashMap<>();
        map.putAll(behaviorLevels);
        // Collects the behaviors to drop before rating.
        List<PartnerService$GreywareBehavior$Behavior> behaviorGroup = new ArrayList<>();
        // Each case excludes two groups. Case 1 excludes system changes and all ads, case 2
        // excludes the BehaviorInfo.filterKnown result and all ads, and case 3 excludes the
        // BehaviorInfo.filterKnown result and system changes. A behavior found in both groups of
        // a case is simply added twice, which removeAll tolerates.
        switch (secLevel) {
            // For example, with the map {CHANGE_HOMEPAGE: 2, LOCATION_INFO: 2, SHORTCUT_ADS: 1},
            // level 1 gathers CHANGE_HOMEPAGE and SHORTCUT_ADS. Only LOCATION_INFO at level 2 then
            // reaches maxScoreRating, which gets MEDIUM for it from getRatingForLevel.
            case 1 :
                behaviorGroup.addAll(
                       BehaviorUtils.filterSystemChangeBehaviors(map.keySet()));
                behaviorGroup.addAll(
                       BehaviorUtils.filterAllAdBehaviors(map.keySet()));
                break;

            // Level 2 keeps system-change behaviors such as PUA in the rating unless
            // BehaviorInfo.filterKnown returns them.
            case 2 :
                behaviorGroup.addAll(
                        BehaviorInfo.filterKnown(map.keySet()));
                behaviorGroup.addAll(
                        BehaviorUtils.filterAllAdBehaviors((map.keySet())));
                break;

            // Level 3 keeps ad behaviors in the rating unless BehaviorInfo.filterKnown returns
            // them.
            case 3 :
                behaviorGroup.addAll(
                        BehaviorInfo.filterKnown(map.keySet()));
                behaviorGroup.addAll(
                        BehaviorUtils.filterSystemChangeBehaviors(map.keySet()));
                break;

            // Any other level, 0 included, drops nothing, so every entry of the map is rated.
            default:
                break;
        }
        // Removing through keySet() deletes the whole map entry, level included. Behaviors in the
        // group that are not in the map are ignored.
        map.keySet().removeAll(behaviorGroup);
        // If every entry was removed, maxScoreRating returns its starting value, NONE.
        return maxScoreRating(map);
    }


    /**
     * Convert list of <code>Behavior</code> items to list of behavior enum name
     * strings.
     *
     * @param behaviors behavior item list
     * @return string list
     */
    @NonNull
    static List<String> behaviorsToNames(@NonNull Iterable<PartnerService$GreywareBehavior$Behavior> behaviors) {

        // Keeps the input's iteration order. namesToBehaviors parses these names back into enum
        // values.
        final List<String> result = new ArrayList<>();

        for (final PartnerService$GreywareBehavior$Behavior behavior : behaviors) {
            // Takes the name from the proto enum's value descriptor. For generated enums that
            // equals the Java constant name, so valueOf in namesToBehaviors can read it back.
            result.add(behavior.getValueDescriptor().getName());
        }

        return result;
    }

    /**
     * Convert list of "Behavior Enum Names" to a list of <code>Behavior</code>
     * items.
     *
     * @param behaviorNames behavior name strings
     * @return <code>Behavior</code> item list
     */
    @NonNull
    static List<PartnerService$GreywareBehavior$Behavior> namesToBehaviors(@NonNull List<String> behaviorNames) {

        // Preallocated to the input size; the output order matches the input names.
        final List<PartnerService$GreywareBehavior$Behavior> result = new ArrayList<>(behaviorNames.size());

        for (String behaviorName : behaviorNames) {
            // Enum.valueOf throws IllegalArgumentException for a name that is not a constant.
            // Nothing here catches it, so one unknown name ends the whole call.
            result.add(PartnerService$GreywareBehavior$Behavior.valueOf(behaviorName));
        }

        return result;
    }

    /**
     * Rates each entry with its own level and keeps the rating with the largest proto number,
     * starting from NONE. An empty map gives NONE, and on equal numbers the first rating seen is
     * kept. A null level value fails when it is unboxed to int.
     */
    private static PartnerService$PerformanceRating$ScoreRating maxScoreRating(@NonNull Map<PartnerService$GreywareBehavior$Behavior, Integer> behaviorLevels) {

        PartnerService$PerformanceRating$ScoreRating output = PartnerService$PerformanceRating$ScoreRating.NONE;

        for (Map.Entry<PartnerService$GreywareBehavior$Behavior, Integer> level : behaviorLevels.entrySet()) {
            final PartnerService$PerformanceRating$ScoreRating rating =
                    getRatingForLevel(level.getKey(), level.getValue());
            // Compares by getNumber(), so the ranking depends on the numbers assigned in the
            // rating enum, not on the order of its constants.
            if (rating.getNumber() > output.getNumber()) {
                output = rating;
            }
        }

        return output;
    }

    /**
     * Sorts behaviors with a {@link BehaviorComparator}.
     *
     * @param behaviors unsorted behavior list.
     * @return the same list as the input parameter with items sorted.
     */
    @NonNull
    public static List<PartnerService$GreywareBehavior$Behavior> sortBehaviors(@NonNull List<PartnerService$GreywareBehavior$Behavior> behaviors) {
        // Sorts in place and returns the same reference, so the caller's list must support set. An
        // unmodifiable list makes Collections.sort throw UnsupportedOperationException.
        Collections.sort(behaviors, new BehaviorComparator());
        return behaviors;
    }

    /**
     * Get behavior icon.
     *
     * @param behavior behavior
     * @return icon resource
     */
    @DrawableRes
    public static int getBehaviorIconRes(@NonNull PartnerService$GreywareBehavior$Behavior behavior) {
        // CLICK_SMS reuses the SMS inbox ad icon and VOICE_MAIL_ACCOUNT the phone number icon, and
        // each photo or video pair shares one icon. IN_CONTEXT_ADS has no case, so, like any
        // unlisted value, it falls to the running-app icon in the default branch.
        // getBehaviorAltIconRes mirrors these cases, so the two switches need to change together.
        switch (behavior) {
            case ACCOUNT_INFO:
                return IconResources.accountInfoIcon;
            case AUDIO_INFO:
                return IconResources.audioInfoIcon;
            case BOOKMARK_ADS:
                return IconResources.bookmarkAdsIcon;
            case BROWSER_BOOKMARKS:
                return IconResources.browserBookmarksIcon;
            case BROWSER_HISTORY:
                return IconResources.browserHistoryIcon;
            case CALENDAR_INFO:
                return IconResources.calendarInfoIcon;
            case CALL_LOG:
                return IconResources.callLogIcon;
            case CAMERA_INFO:
                return IconResources.cameraInfoIcon;
            case CHANGE_HOMEPAGE:
                return IconResources.changeHomepageIcon;
            case CLICK_SMS:
                return IconResources.smsInboxAdsIcon;
            case CONTACT_INFO:
                return IconResources.contactInfoIcon;
            case DIALTONE_ADS:
                return IconResources.dialtoneAdsIcon;
            case DEVICE_INFO:
                return IconResources.deviceInfoIcon;
            case INSTALLED_APP_INFO:
                return IconResources.installedAppInfoIcon;
            case INSTALL_APP:
                return IconResources.installAppIcon;
            case LOCATION_INFO:
                return IconResources.locationInfoIcon;
            case NOTIFICATION_BAR_ADS:
                return IconResources.notificationBarAdsIcon;
            case OPERATOR_INFO:
                return IconResources.operatorInfoIcon;
            case PHONE_NUMBER:
                return IconResources.phoneNumberIcon;
            case RUNNING_APP_INFO:
                return IconResources.runningAppInfoIcon;
            case SELF_UPDATE:
                return IconResources.selfUpdateIcon;
            case SETTINGS_INFO:
                return IconResources.settingsInfoIcon;
            case SHORTCUT_ADS:
                return IconResources.shortcutAdsIcon;
            case SIM_CARD_INFO:
                return IconResources.simCardInfoIcon;
            case SMS_INBOX_ADS:
                return IconResources.smsInboxAdsIcon;
            case SMS_INFO:
                return IconResources.smsInfoIcon;
            case SOCIAL_NETWORK_ACCOUNT:
                return IconResources.socialNetworkAccountIcon;
            case EMAIL_ADDRESS:
                return IconResources.emailAddressIcon;
            case VOICE_MAIL_ACCOUNT:
                return IconResources.phoneNumberIcon;
            case PHOTO_INFO_WITH_USER_INTERACTION:
            case PHOTO_INFO_WITHOUT_USER_INTERACTION:
                return IconResources.photoInfoIcon;
            case VIDEO_INFO_WITH_USER_INTERACTION:
            case VIDEO_INFO_WITHOUT_USER_INTERACTION:
                return IconResources.videoInfoIcon;
            case PUA:
                return IconResources.puaIcon;
            default:
                return IconResources.runningAppInfoIcon;
        }
    }

    /**
     * Get alternate behavior icon.
     *
     * @param behavior behavior
     * @return icon resource
     */
    @DrawableRes
    public static int getBehaviorAltIconRes(@NonNull PartnerService$GreywareBehavior$Behavior behavior) {
        // Case for case the same mapping as getBehaviorIconRes, using the Alt resources, down to
        // the default fallback to the running-app Alt icon.
        switch (behavior) {
            case ACCOUNT_INFO:
                return IconResources.accountInfoIconAlt;
            case AUDIO_INFO:
                return IconResources.audioInfoIconAlt;
            case BOOKMARK_ADS:
                return IconResources.bookmarkAdsIconAlt;
            case BROWSER_BOOKMARKS:
                return IconResources.browserBookmarksIconAlt;
            case BROWSER_HISTORY:
                return IconResources.browserHistoryIconAlt;
            case CALENDAR_INFO:
                return IconResources.calendarInfoIconAlt;
            case CALL_LOG:
                return IconResources.callLogIconAlt;
            case CAMERA_INFO:
                return IconResources.cameraInfoIconAlt;
            case CHANGE_HOMEPAGE:
                return IconResources.changeHomepageIconAlt;
            case CLICK_SMS:
                return IconResources.smsInboxAdsIconAlt;
            case CONTACT_INFO:
                return IconResources.contactInfoIconAlt;
            case DIALTONE_ADS:
                return IconResources.dialtoneAdsIconAlt;
            case DEVICE_INFO:
                return IconResources.deviceInfoIconAlt;
            case INSTALLED_APP_INFO:
                return IconResources.installedAppInfoIconAlt;
            case INSTALL_APP:
                return IconResources.installAppIconAlt;
            case LOCATION_INFO:
                return IconResources.locationInfoIconAlt;
            case NOTIFICATION_BAR_ADS:
                return IconResources.notificationBarAdsIconAlt;
            case OPERATOR_INFO:
                return IconResources.operatorInfoIconAlt;
            case PHONE_NUMBER:
                return IconResources.phoneNumberIconAlt;
            case RUNNING_APP_INFO:
                return IconResources.runningAppInfoIconAlt;
            case SELF_UPDATE:
                return IconResources.selfUpdateIconAlt;
            case SETTINGS_INFO:
                return IconResources.settingsInfoIconAlt;
            case SHORTCUT_ADS:
                return IconResources.shortcutAdsIconAlt;
            case SIM_CARD_INFO:
                return IconResources.simCardInfoIconAlt;
            case SMS_INBOX_ADS:
                return IconResources.smsInboxAdsIconAlt;
            case SMS_INFO:
                return IconResources.smsInfoIconAlt;
            case SOCIAL_NETWORK_ACCOUNT:
                return IconResources.socialNetworkAccountIconAlt;
            case EMAIL_ADDRESS:
                return IconResources.emailAddressIconAlt;
            case VOICE_MAIL_ACCOUNT:
                return IconResources.phoneNumberIconAlt;
            case PHOTO_INFO_WITH_USER_INTERACTION:
            case PHOTO_INFO_WITHOUT_USER_INTERACTION:
                return IconResources.photoInfoIconAlt;
            case VIDEO_INFO_WITH_USER_INTERACTION:
            case VIDEO_INFO_WITHOUT_USER_INTERACTION:
                return IconResources.videoInfoIconAlt;
            case PUA:
                return IconResources.puaIconAlt;
            default:
                return IconResources.runningAppInfoIconAlt;
        }
    }

    /**
     * Get title for behavior.
     *
     * @param context  context
     * @param behavior behavior
     * @return title
     */
    @NonNull
    public static String getBehaviorTitle(@NonNull Context context, @NonNull PartnerService$GreywareBehavior$Behavior behavior) {
        // Unlike the icon methods, this switch has an IN_CONTEXT_ADS case. CLICK_SMS and
        // VOICE_MAIL_ACCOUNT get titles of their own here, while the photo and video pairs still
        // share one. Unlisted values give an empty string rather than throwing.
        switch (behavior) {
            case ACCOUNT_INFO:
                return context.getString(StringResources.accountInfoTitle);
            case AUDIO_INFO:
                return context.getString(StringResources.audioInfoTitle);
            case BOOKMARK_ADS:
                return context.getString(StringResources.bookmarkAdsTitle);
            case BROWSER_BOOKMARKS:
                return context.getString(StringResources.browserBookmarksTitle);
            case BROWSER_HISTORY:
                return context.getString(StringResources.browserHistoryTitle);
            case CALENDAR_INFO:
                return context.getString(StringResources.calendarInfoTitle);
            case CALL_LOG:
                return context.getString(StringResources.callLogTitle);
            case CAMERA_INFO:
                return context.getString(StringResources.cameraInfoTitle);
            case CHANGE_HOMEPAGE:
                return context.getString(StringResources.changeHomepageTitle);
            case CLICK_SMS:
                return context.getString(StringResources.clickSmsTitle);
            case CONTACT_INFO:
                return context.getString(StringResources.contactInfoTitle);
            case DIALTONE_ADS:
                return context.getString(StringResources.dialtoneAdsTitle);
            case DEVICE_INFO:
                return context.getString(StringResources.deviceInfoTitle);
            case INSTALLED_APP_INFO:
                return context.getString(StringResources.installedAppInfoTitle);
            case INSTALL_APP:
                return context.getString(StringResources.installAppTitle);
            case LOCATION_INFO:
                return context.getString(StringResources.locationInfoTitle);
            case NOTIFICATION_BAR_ADS:
                return context.getString(StringResources.notificationBarAdsTitle);
            case OPERATOR_INFO:
                return context.getString(StringResources.operatorInfoTitle);
            case PHONE_NUMBER:
                return context.getString(StringResources.phoneNumberTitle);
            case RUNNING_APP_INFO:
                return context.getString(StringResources.runningAppInfoTitle);
            case SELF_UPDATE:
                return context.getString(StringResources.selfUpdateTitle);
            case SETTINGS_INFO:
                return context.getString(StringResources.settingsInfoTitle);
            case SHORTCUT_ADS:
                return context.getString(StringResources.shortcutAdsTitle);
            case SIM_CARD_INFO:
                return context.getString(StringResources.simCardInfoTitle);
            case SMS_INBOX_ADS:
                return context.getString(StringResources.smsInboxAdsTitle);
            case SMS_INFO:
                return context.getString(StringResources.smsInfoTitle);
            case SOCIAL_NETWORK_ACCOUNT:
                return context.getString(StringResources.socialNetworkAccountTitle);
            case EMAIL_ADDRESS:
                return context.getString(StringResources.emailAddressTitle);
            case VOICE_MAIL_ACCOUNT:
                return context.getString(StringResources.voiceMailAccountTitle);
            case PHOTO_INFO_WITH_USER_INTERACTION:
            case PHOTO_INFO_WITHOUT_USER_INTERACTION:
                return context.getString(StringResources.photoInfoTitle);
            case VIDEO_INFO_WITH_USER_INTERACTION:
            case VIDEO_INFO_WITHOUT_USER_INTERACTION:
                return context.getString(StringResources.videoInfoTitle);
            case PUA:
                return context.getString(StringResources.puaTitle);
            case IN_CONTEXT_ADS:
                return context.getString(StringResources.inContextAdsTitle);
            default:
                return "";
        }
    }

    /**
     * Get summary for behavior.
     *
     * @param context  context
     * @param behavior behavior
     * @return summary
     */
    @NonNull
    static String getBehaviorSummary(@NonNull Context context, @NonNull PartnerService$GreywareBehavior$Behavior behavior) {
        // Same case set as getBehaviorTitle, returning summary strings. Its empty-string default
        // is silent, whereas getBehaviorDescription logs a warning in that case.
        switch (behavior) {
            case ACCOUNT_INFO:
                return context.getString(StringResources.accountInfoSummary);
            case AUDIO_INFO:
                return context.getString(StringResources.audioInfoSummary);
            case BOOKMARK_ADS:
                return context.getString(StringResources.bookmarkAdsSummary);
            case BROWSER_BOOKMARKS:
                return context.getString(StringResources.browserBookmarksSummary);
            case BROWSER_HISTORY:
                return context.getString(StringResources.browserHistorySummary);
            case CALENDAR_INFO:
                return context.getString(StringResources.calendarInfoSummary);
            case CALL_LOG:
                return context.getString(StringResources.callLogSummary);
            case CAMERA_INFO:
                return context.getString(StringResources.cameraInfoSummary);
            case CHANGE_HOMEPAGE:
                return context.getString(StringResources.changeHomepageSummary);
            case CLICK_SMS:
                return context.getString(StringResources.clickSmsSummary);
            case CONTACT_INFO:
                return context.getString(StringResources.contactInfoSummary);
            case DIALTONE_ADS:
                return context.getString(StringResources.dialtoneAdsSummary);
            case DEVICE_INFO:
                return context.getString(StringResources.deviceInfoSummary);
            case INSTALLED_APP_INFO:
                return context.getString(StringResources.installedAppInfoSummary);
            case INSTALL_APP:
                return context.getString(StringResources.installAppSummary);
            case LOCATION_INFO:
                return context.getString(StringResources.locationInfoSummary);
            case NOTIFICATION_BAR_ADS:
                return context.getString(StringResources.notificationBarAdsSummary);
            case OPERATOR_INFO:
                return context.getString(StringResources.operatorInfoSummary);
            case PHONE_NUMBER:
                return context.getString(StringResources.phoneNumberSummary);
            case RUNNING_APP_INFO:
                return context.getString(StringResources.runningAppInfoSummary);
            case SELF_UPDATE:
                return context.getString(StringResources.selfUpdateSummary);
            case SETTINGS_INFO:
                return context.getString(StringResources.settingsInfoSummary);
            case SHORTCUT_ADS:
                return context.getString(StringResources.shortcutAdsSummary);
            case SIM_CARD_INFO:
                return context.getString(StringResources.simCardInfoSummary);
            case SMS_INBOX_ADS:
                return context.getString(StringResources.smsInboxAdsSummary);
            case SMS_INFO:
                return context.getString(StringResources.smsInfoSummary);
            case SOCIAL_NETWORK_ACCOUNT:
                return context.getString(StringResources.socialNetworkAccountSummary);
            case EMAIL_ADDRESS:
                return context.getString(StringResources.emailAddressSummary);
            case VOICE_MAIL_ACCOUNT:
                return context.getString(StringResources.voiceMailAccountSummary);
            case PHOTO_INFO_WITH_USER_INTERACTION:
            case PHOTO_INFO_WITHOUT_USER_INTERACTION:
                return context.getString(StringResources.photoInfoSummary);
            case VIDEO_INFO_WITH_USER_INTERACTION:
            case VIDEO_INFO_WITHOUT_USER_INTERACTION:
                return context.getString(StringResources.videoInfoSummary);
            case PUA:
                return context.getString(StringResources.puaSummary);
            case IN_CONTEXT_ADS:
                return context.getString(StringResources.inContextAdsSummary);
            default:
                return "";
        }
    }

    /**
     * Get the risk rating given a behavior and a level.
     *
     * @param behavior behavior
     * @param level    level
     * @return risk rating
     */
    @NonNull
    static PartnerService$PerformanceRating$ScoreRating getRatingForLevel(@NonNull PartnerService$GreywareBehavior$Behavior behavior, int level) {
        // Level 1 forces LOW whatever the behavior; any other level, zero and negatives included,
        // uses the fixed rating. For example, CALL_LOG at level 1 gives LOW and at level 2 gives
        // HIGH.
        if (level == 1) {
            return PartnerService$PerformanceRating$ScoreRating.LOW;
        }

        return getBehaviorRating(behavior);
    }

    /**
     * Get the risk rating for a <code>Behavior</code>.
     *
     * @param behavior behavior
     * @return risk rating
     */
    @NonNull
    public static PartnerService$PerformanceRating$ScoreRating getBehaviorRating(@NonNull PartnerService$GreywareBehavior$Behavior behavior) {

        // HIGH covers every personal-data behavior, every ad behavior except IN_CONTEXT_ADS, and
        // the three system-modify behaviors. MEDIUM covers the three device-state behaviors and
        // PUA. LOW covers DEVICE_INFO, OPERATOR_INFO, SETTINGS_INFO, SIM_CARD_INFO and
        // IN_CONTEXT_ADS. Any value without a case becomes UNKNOWN.
        switch (behavior) {

            case ACCOUNT_INFO:
            case AUDIO_INFO:
            case BOOKMARK_ADS:
            case BROWSER_BOOKMARKS:
            case BROWSER_HISTORY:
            case CALENDAR_INFO:
            case CALL_LOG:
            case CAMERA_INFO:
            case CHANGE_HOMEPAGE:
            case CLICK_SMS:
            case CONTACT_INFO:
            case DIALTONE_ADS:
            case INSTALL_APP:
            case NOTIFICATION_BAR_ADS:
            case PHONE_NUMBER:
            case SELF_UPDATE:
            case SHORTCUT_ADS:
            case SMS_INBOX_ADS:
            case SMS_INFO:
            case SOCIAL_NETWORK_ACCOUNT:
            case EMAIL_ADDRESS:
            case VOICE_MAIL_ACCOUNT:
            case PHOTO_INFO_WITH_USER_INTERACTION:
            case PHOTO_INFO_WITHOUT_USER_INTERACTION:
            case VIDEO_INFO_WITH_USER_INTERACTION:
            case VIDEO_INFO_WITHOUT_USER_INTERACTION:
                return PartnerService$PerformanceRating$ScoreRating.HIGH;

            case DEVICE_INFO:
            case OPERATOR_INFO:
            case SETTINGS_INFO:
            case SIM_CARD_INFO:
                return PartnerService$PerformanceRating$ScoreRating.LOW;

            case INSTALLED_APP_INFO:
            case LOCATION_INFO:
            case RUNNING_APP_INFO:
            case PUA:
                return PartnerService$PerformanceRating$ScoreRating.MEDIUM;

            // IN_CONTEXT_ADS rates LOW even though every other ad behavior rates HIGH.
            case IN_CONTEXT_ADS:
                return PartnerService$PerformanceRating$ScoreRating.LOW;

            default:
                return PartnerService$PerformanceRating$ScoreRating.UNKNOWN;
        }
    }

    /**
     * Load the distinct behaviors of a threat that have a confidence rating of at least 30
     * and whose names are in the given list.
     */
    static List<PartnerService$GreywareBehavior$Behavior> loadThreatBehaviors(
            int securityRiskId, @NonNull List<String> detectableBehaviorEnumNameList) {
        // A set drops rows that repeat a behavior. The returned list follows the set's order, not
        // the row order.
        final Set<PartnerService$GreywareBehavior$Behavior> uniquedBehaviors = new HashSet<>();
        // Only descId is read; its value is parsed as a behavior enum name.
        String[] projection = { "descId" };

        // Binds securityRiskId to the single ? placeholder in the selection text.
        String[] selection = { String.valueOf(securityRiskId) };

        // For names [SMS_INFO, CALL_LOG] this builds threatId = ? AND confidenceRating >= 30 AND
        // descId in ("SMS_INFO","CALL_LOG"). The names are written into the text, while the threat
        // id goes through the selection argument. An empty name list yields in (""), which matches
        // only an empty descId.
        String queryColumn = String.format("%s = ? AND %s >= %s AND %s in (\"" +
                        TextUtils.join("\",\"", detectableBehaviorEnumNameList) + "\")",
                "threatId", "confidenceRating",
                30, "descId");

        AppAdvisorHelper.getInstance();
        // A null sort order leaves the row order to the provider.
        final Cursor cursor = AppAdvisorHelper.getThreatScanner().query(
                ThreatUris.graywareBehaviorUri,
                projection,
                queryColumn,
                selection,
                null);
        // A null cursor or a cursor without rows leaves the set empty, so an empty list is
        // returned.
        if (cursor != null && cursor.moveToFirst()){
            do {
                final PartnerService$GreywareBehavior$Behavior behavior ;
                try {
                    // A name the enum lacks throws IllegalArgumentException, which is logged; that
                    // row is skipped and the loop goes on.
                    behavior = PartnerService$GreywareBehavior$Behavior.valueOf (cursor.getString(cursor.getColumnIndex(
                            "descId")));

                    // Adding a behavior that is already present leaves the set unchanged.
                    uniquedBehaviors.add(behavior);

                } catch (IllegalArgumentException iae) {
                    SymLogger.error(TAG, "behavior not part of the enum" + iae.getMessage());
                }

            } while (cursor.moveToNext());
        }

        // Closed after all rows are read, and also when the cursor had no rows.
        if (null != cursor) {
            cursor.close();
        }
        // Copies the set into a new list that the caller owns.
        return new ArrayList<>(uniquedBehaviors);
    }

    /**
     * Load the privacy leaks of a threat, grouped by behavior, without duplicate
     * leak and destination entries.
     */
    public static Map<PartnerService$GreywareBehavior$Behavior, List<Pair<Integer, Pair<PartnerService$GreywareBehavior$Leak,
            PartnerService$PrivacyDetails>>>>
    loadPrivacyLeaks(int securityRiskId) {
        // Maps each behavior to its list of (confidence rating, (leak, destination details))
        // pairs. The keys come out in HashMap order.
        Map<PartnerService$GreywareBehavior$Behavior, List<Pair<Integer, Pair<PartnerService$GreywareBehavior$Leak,
                PartnerService$PrivacyDetails>>>> behaviorPrivacyInfoMap = new HashMap<>();
        // -1 marks no threat, so an empty map is returned without any query.
        if (securityRiskId == -1) {
            return behaviorPrivacyInfoMap;
        }

        String[] projection = {
                "descId",
                "confidenceRating",
                "privacyLeakTypeId",
                "privacyDomainOrIp",
                "privacyLatitude",
                "privacyLongitude",
                "privacyCountryName",
                "privacyCompanyName",
                "privacyAddress",
                "privacyCity" };

        // Binds securityRiskId to the single ? placeholder.
        String[] selection = { String.valueOf(securityRiskId) };

        // Builds threatId = ? AND ( confidenceRating >= 30 OR confidenceRating = 1 ), so rows
        // rated exactly 1 are kept along with those at 30 and above, while a row rated 20 is
        // dropped. loadThreatBehaviors has no = 1 clause, so the two loaders can return different
        // behaviors for one threat.
        String queryColumn = String.format("%s = ? AND ( %s >= %s OR %s = %s )",
                "threatId", "confidenceRating",
                30, "confidenceRating",
                1);

        AppAdvisorHelper.getInstance();
        final Cursor cursor = AppAdvisorHelper.getThreatScanner().query(
                ThreatUris.graywareBehaviorUri,
                projection,
                queryColumn,
                selection,
                null);
        // A null cursor or a cursor without rows leaves the map empty.
        if (cursor != null && cursor.moveToFirst()){
            do {
                // Stays null for an unknown name, so the check below skips that row.
                PartnerService$GreywareBehavior$Behavior behavior = null;
                try {
                    behavior = PartnerService$GreywareBehavior$Behavior.valueOf(
                            cursor.getString(cursor.getColumnIndex("descId")));
                } catch (IllegalArgumentException iae) {
                    SymLogger.error(TAG, "behavior not part of the enum" + iae.getMessage());
                }

                if (behavior != null) {
                    // Boxed so it can be the first element of the Pair.
                    Integer confidenceRating = cursor.getInt(
                            cursor.getColumnIndex("confidenceRating"));

                    int privacyLeakTypeId = cursor.getInt(
                            cursor.getColumnIndex("privacyLeakTypeId"));
                    PartnerService$GreywareBehavior$Leak leak = null;
                    // -1 in privacyLeakTypeId marks a row without a leak, leaving leak null. The
                    // lookup by number can also give null for a number the enum does not define.
                    if (privacyLeakTypeId != -1) {
                        leak = PartnerService$GreywareBehavior$Leak.valueOf(privacyLeakTypeId);
                    }

                    float destinationLatitude = cursor.getFloat(
                            cursor.getColumnIndex("privacyLatitude"));
                    float destinationLongitude = cursor.getFloat(
                            cursor.getColumnIndex("privacyLongitude"));
                    String destinationOrg = cursor.getString(
                            cursor.getColumnIndex("privacyCompanyName"));
                    String destinationCountry = cursor.getString(
                            cursor.getColumnIndex("privacyCountryName"));
                    String destinationAddress = cursor.getString(
                            cursor.getColumnIndex("privacyAddress"));
                    String destinationCity = cursor.getString(
                            cursor.getColumnIndex("privacyCity"));

                    PartnerService$PrivacyDetails$Builder detailsbuilder =
                            PartnerService$PrivacyDetails.newBuilder();
                    // 0 counts as no coordinate here, so that field stays unset. Null strings
                    // below are likewise left unset.
                    if (destinationLatitude != 0) {
                        detailsbuilder.setDestinationLatitude(destinationLatitude);
                    }
                    if (destinationLongitude != 0) {
                        detailsbuilder.setDestinationLongitude(destinationLongitude);
                    }
                    if (destinationOrg != null) {
                        detailsbuilder.setDestinationOrg(destinationOrg);
                    }
                    if (destinationCountry != null) {
                        detailsbuilder.setDestinationCountry(destinationCountry);
                    }
                    if (destinationAddress != null) {
                        detailsbuilder.setDestinationAddress(destinationAddress);
                    }
                    if (destinationCity != null) {
                        detailsbuilder.setDestinationCity(destinationCity);
                    }
                    // With nothing set, build() yields an empty details message, which still takes
                    // part in the duplicate check.
                    PartnerService$PrivacyDetails details = detailsbuilder.build();
                    Pair<PartnerService$GreywareBehavior$Leak, PartnerService$PrivacyDetails> pair =
                            new Pair<PartnerService$GreywareBehavior$Leak, PartnerService$PrivacyDetails>
                                    (leak, details);

                    // if this behavior is already present in our map, add to its list only
                    // when the pair is not there yet
                    if(behaviorPrivacyInfoMap.containsKey(behavior)){
                        // This is the list held in the map, so adding to it below updates the map
                        // directly.
                        List<Pair<Integer, Pair<PartnerService$GreywareBehavior$Leak,
                                PartnerService$PrivacyDetails>>> list =
                                behaviorPrivacyInfoMap.get(behavior);

                        // search for already present pairs in the list
                        boolean isdestinationInfoPresent = false;
                        for (Pair<Integer, Pair<PartnerService$GreywareBehavior$Leak,
                                PartnerService$PrivacyDetails>> leakInfosPair : list){
                            Pair<PartnerService$GreywareBehavior$Leak,
                            PartnerService$PrivacyDetails> privacyInfoPair = leakInfosPair.second;

                            // Leaks match when both are null or both have the same proto number.
                            boolean areLeakValuesSame = false;
                            if (pair.first == null && privacyInfoPair.first == null) {
                                areLeakValuesSame = true;
                            } else if (pair.first != null && privacyInfoPair.first != null) {
                                if (pair.first.getNumber() == privacyInfoPair.first.getNumber()) {
                                    areLeakValuesSame = true;
                                }
                            }

                            // Details match when both are null or their toByteString() forms are
                            // equal.
                            boolean destinationDetailsAreSame = false;
                            if (pair.second == null && privacyInfoPair.second == null) {
                                destinationDetailsAreSame = true;
                            } else if (pair.second != null && privacyInfoPair.second != null) {
                                if (pair.second.toByteString().equals(
                                        privacyInfoPair.second.toByteString())) {
                                    destinationDetailsAreSame = true;
                                }
                            }

                            // if the leaks and destinations match that means we have already
                            // added this entry in the list
                            if (areLeakValuesSame && destinationDetailsAreSame) {
                                isdestinationInfoPresent = true;

                                // come out of  the inner loop
                                break;
                            }
                        }

                        // if not present then add it
                        if(!isdestinationInfoPresent) {
                            // The confidence rating is not part of the match, so for a repeated
                            // leak and destination the rating of the first row is kept. For
                            // example, rows (SMS_INFO, 40, leak L, city A) and (SMS_INFO, 90, leak
                            // L, city A) give one entry rated 40, and a third row with city B adds
                            // a second entry.
                            Pair<Integer, Pair<PartnerService$GreywareBehavior$Leak,
                                    PartnerService$PrivacyDetails>> dataFlowInfoPair =
                                    new Pair<Integer, Pair<PartnerService$GreywareBehavior$Leak,
                                            PartnerService$PrivacyDetails>> (confidenceRating, pair);

                            // Entries are appended in cursor row order.
                            list.add(dataFlowInfoPair);
                        }

                    } else {
                        // The first row for a behavior starts its list, so every list in the map
                        // holds at least one entry.
                        List<Pair<Integer, Pair<PartnerService$GreywareBehavior$Leak,
                                PartnerService$PrivacyDetails>>> list = new ArrayList<>();
                        Pair<Integer, Pair<PartnerService$GreywareBehavior$Leak,
                                PartnerService$PrivacyDetails>> dataFlowInfoPair =
                                new Pair<Integer, Pair<PartnerService$GreywareBehavior$Leak,
                                        PartnerService$PrivacyDetails>> (confidenceRating, pair);
                        list.add(dataFlowInfoPair);
                        behaviorPrivacyInfoMap.put(behavior, list);
                    }
                }
            } while (cursor.moveToNext());
        }

        // Closed after all rows are read, and also when the cursor had no rows.
        if (null != cursor) {
            cursor.close();
        }

        return behaviorPrivacyInfoMap;
    }


    /**
     * Get description for behavior.
     *
     * @param context  context
     * @param behavior behavior
     * @return behavior description
     */
    @NonNull
    public static String getBehaviorDescription(@NonNull Context context, @NonNull PartnerService$GreywareBehavior$Behavior behavior) {
        // Same case set as getBehaviorTitle. Unlike the title and summary defaults, an unlisted
        // value is logged with its proto name before the empty string is returned.
        switch (behavior) {
            case ACCOUNT_INFO:
                return context.getString(StringResources.accountInfoDescription);
            case AUDIO_INFO:
                return context.getString(StringResources.audioInfoDescription);
            case BOOKMARK_ADS:
                return context.getString(StringResources.bookmarkAdsDescription);
            case BROWSER_BOOKMARKS:
                return context.getString(StringResources.browserBookmarksDescription);
            case BROWSER_HISTORY:
                return context.getString(StringResources.browserHistoryDescription);
            case CALENDAR_INFO:
                return context.getString(StringResources.calendarInfoDescription);
            case CALL_LOG:
                return context.getString(StringResources.callLogDescription);
            case CAMERA_INFO:
                return context.getString(StringResources.cameraInfoDescription);
            case CHANGE_HOMEPAGE:
                return context.getString(StringResources.changeHomepageDescription);
            case CLICK_SMS:
                return context.getString(StringResources.clickSmsDescription);
            case CONTACT_INFO:
                return context.getString(StringResources.contactInfoDescription);
            case DIALTONE_ADS:
                return context.getString(StringResources.dialtoneAdsDescription);
            case DEVICE_INFO:
                return context.getString(StringResources.deviceInfoDescription);
            case INSTALLED_APP_INFO:
                return context.getString(StringResources.installedAppInfoDescription);
            case INSTALL_APP:
                return context.getString(StringResources.installAppDescription);
            case LOCATION_INFO:
                return context.getString(StringResources.locationInfoDescription);
            case NOTIFICATION_BAR_ADS:
                return context.getString(StringResources.notificationBarAdsDescription);
            case OPERATOR_INFO:
                return context.getString(StringResources.operatorInfoDescription);
            case PHONE_NUMBER:
                return context.getString(StringResources.phoneNumberDescription);
            case RUNNING_APP_INFO:
                return context.getString(StringResources.runningAppInfoDescription);
            case SELF_UPDATE:
                return context.getString(StringResources.selfUpdateDescription);
            case SETTINGS_INFO:
                return context.getString(StringResources.settingsInfoDescription);
            case SHORTCUT_ADS:
                return context.getString(StringResources.shortcutAdsDescription);
            case SIM_CARD_INFO:
                return context.getString(StringResources.simCardInfoDescription);
            case SMS_INBOX_ADS:
                return context.getString(StringResources.smsInboxAdsDescription);
            case SMS_INFO:
                return context.getString(StringResources.smsInfoDescription);
            case SOCIAL_NETWORK_ACCOUNT:
                return context.getString(StringResources.socialNetworkAccountDescription);
            case EMAIL_ADDRESS:
                return context.getString(StringResources.emailAddressDescription);
            case VOICE_MAIL_ACCOUNT:
                return context.getString(StringResources.voiceMailAccountDescription);
            case PHOTO_INFO_WITH_USER_INTERACTION:
            case PHOTO_INFO_WITHOUT_USER_INTERACTION:
                return context.getString(StringResources.photoInfoDescription);
            case VIDEO_INFO_WITH_USER_INTERACTION:
            case VIDEO_INFO_WITHOUT_USER_INTERACTION:
                return context.getString(StringResources.videoInfoDescription);
            case PUA:
                return context.getString(StringResources.puaDescription);
            case IN_CONTEXT_ADS:
                return context.getString(StringResources.inContextAdsDescription);
            default:
                SymLogger.warn(TAG, "Invalid Behavior" + behavior.getValueDescriptor().getName());
                return "";
        }
    }

    /**
     * Returns null, not an empty string, when the package manager does not know the package, so
     * callers must check the result before using it.
     */
    public static String getAppLabel(@NonNull String packageName, @NonNull Context context) {
        final String appLabel;
        try {
            final PackageManager pm = context.getPackageManager();
            // Flag 0 requests the basic application info. A styled label is turned into plain text.
            appLabel = String.valueOf(pm.getApplicationInfo(packageName, 0).loadLabel(pm));
        } catch (PackageManager.NameNotFoundException e) {
            // Logs and returns early; appLabel is never assigned on this path.
            SymLogger.warn(TAG, String.format("Cannot find the package name: %s", packageName));
            return null;
        }
        return appLabel;
    }

    /**
     * Takes the highest rating by proto number, as maxScoreRating does but without levels, and
     * answers whether it is HIGH or MEDIUM. An empty list returns false at once. A list holding
     * only IN_CONTEXT_ADS ends at LOW or NONE, so it returns false either way.
     */
    static boolean isHighOrMediumRisk(@NonNull List<PartnerService$GreywareBehavior$Behavior> behaviors) {
        if (behaviors.size() == 0) {
            return false;
        }

        PartnerService$PerformanceRating$ScoreRating output = PartnerService$PerformanceRating$ScoreRating.NONE;

        for (final PartnerService$GreywareBehavior$Behavior behavior : behaviors) {
            final PartnerService$PerformanceRating$ScoreRating behaviorRating = getBehaviorRating(behavior);
            if (behaviorRating.getNumber() > output.getNumber()) {
                output = behaviorRating;
            }

        }
        return output.equals(PartnerService$PerformanceRating$ScoreRating.HIGH)
                || output.equals(PartnerService$PerformanceRating$ScoreRating.MEDIUM);
    }

    /**
     * Open App Details Settings
     * @param activity   activity
     * @param packageName package name
     * @return false if launch settings failed
     */
    public static boolean openAppDetailsSettings(@NonNull Activity activity,
                                          @NonNull String packageName) {
        // The data URI has the scheme package with the package name as its body, which names the
        // app whose details screen opens.
        final Intent launchIntent =  new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        launchIntent.setData(Uri.fromParts("package", packageName, null));
        try {
            activity.startActivity(launchIntent);
        } catch (ActivityNotFoundException e) {
            SymLogger.error(TAG,
                    "Activity not found for the intent action - ACTION_APPLICATION_DETAILS_SETTINGS & Package -" +
                            packageName);
            return false;
        }
        // true only means startActivity did not throw; the settings screen itself is started
        // asynchronously.
        return true;
    }

    /**
     * Get the ordering number of a behavior, 0 for behaviors without one.
     *
     * @param behavior behavior
     * @return ordering number
     */
    static int getBehaviorOrder(PartnerService$GreywareBehavior$Behavior behavior) {
        // Each listed behavior has a distinct rank from 1 to 35, from
        // VIDEO_INFO_WITHOUT_USER_INTERACTION at 1 and PHOTO_INFO_WITHOUT_USER_INTERACTION at 2 up
        // to IN_CONTEXT_ADS at 35. A new case needs an unused number to keep the ranks unique, and
        // every unlisted value shares 0.
        switch (behavior) {
            case ACCOUNT_INFO:
                return 11;
            case AUDIO_INFO:
                return 7;
            case BOOKMARK_ADS:
                return 21;
            case BROWSER_BOOKMARKS:
                return 18;
            case BROWSER_HISTORY:
                return 17;
            case CALENDAR_INFO:
                return 6;
            case CALL_LOG:
                return 3;
            case CAMERA_INFO:
                return 5;
            case CHANGE_HOMEPAGE:
                return 20;
            case CLICK_SMS:
                return 27;
            case CONTACT_INFO:
                return 8;
            case DIALTONE_ADS:
                return 26;
            case DEVICE_INFO:
                return 34;
            case INSTALLED_APP_INFO:
                return 28;
            case INSTALL_APP:
                return 24;
            case LOCATION_INFO:
                return 29;
            case NOTIFICATION_BAR_ADS:
                return 22;
            case OPERATOR_INFO:
                return 32;
            case PHONE_NUMBER:
                return 12;
            case RUNNING_APP_INFO:
                return 30;
            case SELF_UPDATE:
                return 23;
            case SETTINGS_INFO:
                return 33;
            case SHORTCUT_ADS:
                return 19;
            case SIM_CARD_INFO:
                return 31;
            case SMS_INBOX_ADS:
                return 25;
            case SMS_INFO:
                return 4;
            case SOCIAL_NETWORK_ACCOUNT:
                return 9;
            case EMAIL_ADDRESS:
                return 13;
            case VOICE_MAIL_ACCOUNT:
                return 10;
            case PHOTO_INFO_WITH_USER_INTERACTION:
                return 15;
            case PHOTO_INFO_WITHOUT_USER_INTERACTION:
                return 2;
            case VIDEO_INFO_WITH_USER_INTERACTION:
                return 14;
            case VIDEO_INFO_WITHOUT_USER_INTERACTION:
                return 1;
            case PUA:
                return 16;
            case IN_CONTEXT_ADS:
                return 35;
            default:
                return 0;
        }
    }

    /**
     * Log tag for every SymLogger call in this class. As a compile-time constant, it can be used
     * in methods declared above it.
     */
    private static final String TAG =  "BehaviorUtils";

    /** The behavior's label text (the map's app specific text), 0 when it has none. */
    public static int getBehaviorLabelRes(@NonNull PartnerService$GreywareBehavior$Behavior behavior) {
        // Reads the display info from BehaviorInfo rather than from the switches above, so this
        // label can differ from getBehaviorTitle. Android treats resource id 0 as no resource.
        BehaviorDisplayInfo info = BehaviorInfo.getDisplayInfo(behavior);
        return info == null ? 0 : info.labelRes;
    }

    /** The behavior's summary text, 0 when it has none. */
    public static int getBehaviorSummaryRes(@NonNull PartnerService$GreywareBehavior$Behavior behavior) {
        // Also comes from BehaviorInfo, separate from the string that getBehaviorSummary returns.
        BehaviorDisplayInfo info = BehaviorInfo.getDisplayInfo(behavior);
        return info == null ? 0 : info.summaryTextRes;
    }

    /** Whether the behavior touches sensitive data (its texts are plural). */
    public static boolean isSensitiveBehavior(@NonNull PartnerService$GreywareBehavior$Behavior behavior) {
        // The answer comes wholly from BehaviorInfo; none of this class's lists are consulted.
        return BehaviorInfo.isSensitive(behavior);
    }
}
