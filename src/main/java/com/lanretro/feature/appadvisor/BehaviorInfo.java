/*
 * Holds the display resources for each known greyware behavior and builds per-behavior groups for
 * the report. A static EnumMap, filled once in the static initializer, maps each behavior to its
 * BehaviorDisplayInfo. Every static helper looks the behavior up there and falls back to an empty
 * string, zero, false or null when there is no entry; the constructor throws instead. An instance
 * copies the resources and weight of one behavior and starts with an empty list of apps for
 * callers to fill.
 */
package com.lanretro.feature.appadvisor;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.NoSuchPropertyException;

import com.lanretro.starmobile.protobuf.PartnerService;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Behavior;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

final class BehaviorInfo {
    /**
     * Lookup table behind every method here. Only behaviors put into it by the static block count
     * as known, so a new behavior needs an entry below before any method will handle it.
     */
    private static EnumMap<PartnerService$GreywareBehavior$Behavior, BehaviorDisplayInfo> behaviorInfos;

    /**
     * Drawable resource copied from the display info's iconRes.
     */
    final int iconRes;
    /**
     * Apps that show this behavior. The list is created empty, and this class never adds to it.
     */
    final List<AppEntry> items;
    final int labelRes;
    /**
     * The only mutable field. It starts at 0 and is left for callers to set.
     */
    int selectionIndex;
    final int summaryRes;
    /**
     * The same value getWeight returns for this behavior.
     */
    final int weight;
    final PartnerService$GreywareBehavior$Behavior behavior;
    /**
     * Caller-supplied position, stored as given and never checked.
     */
    final int position;

    /**
     * Unlike the static helpers, the constructor fails fast: a behavior with no map entry throws
     * NoSuchPropertyException. Callers should therefore pass only behaviors taken from
     * getAllBehaviors or filterKnown.
     */
    public BehaviorInfo(@NonNull PartnerService$GreywareBehavior$Behavior behavior, int position) {
        final BehaviorDisplayInfo behaviorInfo = behaviorInfos.get(behavior);
        if (behaviorInfo == null) {
            throw new NoSuchPropertyException("No such behavior " + behavior.toString());
        }

        this.behavior = behavior;
        this.position = position;
        // Takes the display info's titleRes, not its labelRes; labelRes is the resource getLabel
        // reads.
        this.labelRes = behaviorInfo.titleRes;
        this.iconRes = behaviorInfo.iconRes;
        this.summaryRes = behaviorInfo.summaryRes;
        this.weight = behaviorInfo.weight;
        // Each instance gets its own list, so two groups never share items.
        this.items = new LinkedList<>();
    }

    @NonNull
    static String getDisplayText(@NonNull Context context, @NonNull PartnerService$GreywareBehavior$Behavior behavior,
            boolean isSingular, boolean withThereSuffix, int numberOfItems) {
        final BehaviorDisplayInfo behaviorDisplayInfo = behaviorInfos.get(behavior);
        // An unknown behavior gives an empty string here instead of an exception.
        if (behaviorDisplayInfo == null) {
            return "";
        }

        // The singular text ignores numberOfItems. With withThereSuffix, behavior_suffix is
        // appended after a single space.
        if (isSingular) {
            if (withThereSuffix) {
                return context.getString(behaviorDisplayInfo.singleTextRes) + " "
                        + context.getString(StringRes.behavior_suffix);
            }
            return context.getString(behaviorDisplayInfo.singleTextRes);
        }

        // numberOfItems is passed both as the quantity that picks the plural form and as the
        // format argument. For example, 3 picks the form for three and fills its placeholder with
        // 3.
        return context.getResources().getQuantityString(behaviorDisplayInfo.countPluralsRes, numberOfItems,
                numberOfItems);
    }

    @NonNull
    static String getLabel(@NonNull Context context, @NonNull PartnerService$GreywareBehavior$Behavior behavior) {
        final BehaviorDisplayInfo displayInfo = behaviorInfos.get(behavior);
        // getLabel and getSummary read labelRes and summaryTextRes, which are separate from the
        // titleRes and summaryRes that instances copy.
        return (displayInfo == null) ? "" : context.getString(displayInfo.labelRes);
    }

    @NonNull
    static String getSummary(@NonNull Context context, @NonNull PartnerService$GreywareBehavior$Behavior behavior) {
        final BehaviorDisplayInfo displayInfo = behaviorInfos.get(behavior);
        return (displayInfo == null) ? "" : context.getString(displayInfo.summaryTextRes);
    }

    /**
     * Returns false for unknown behaviors as well as for known ones whose display info is not
     * marked sensitive.
     */
    static boolean isSensitive(@NonNull PartnerService$GreywareBehavior$Behavior behavior) {
        final BehaviorDisplayInfo displayInfo = behaviorInfos.get(behavior);
        return (displayInfo != null) && displayInfo.sensitive;
    }

    @Nullable
    static PartnerService$GreywareBehavior$Behavior fromName(@NonNull String behaviorName) {
        try {
            // valueOf accepts only the exact constant name. Any other string throws
            // IllegalArgumentException, which becomes null here.
            return PartnerService$GreywareBehavior$Behavior.valueOf(behaviorName);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static int getWeight(@NonNull PartnerService$GreywareBehavior$Behavior behavior) {
        final BehaviorDisplayInfo displayInfo = behaviorInfos.get(behavior);
        // Unknown behaviors get 0, so they weigh the same as a mapped behavior whose weight is
        // zero.
        return (displayInfo == null) ? 0 : displayInfo.weight;
    }

    /** The behavior's display resources, or null when it has none. */
    static BehaviorDisplayInfo getDisplayInfo(@NonNull PartnerService$GreywareBehavior$Behavior behavior) {
        return behaviorInfos.get(behavior);
    }

    @NonNull
    static Set<PartnerService$GreywareBehavior$Behavior> getAllBehaviors() {
        // Returns the map's live key view, not a copy. EnumMap iterates keys in enum declaration
        // order, so callers see behaviors in that order, and removing from this set removes
        // entries from the shared table.
        return behaviorInfos.keySet();
    }

    @NonNull
    static List<PartnerService$GreywareBehavior$Behavior> filterKnown(@NonNull Set<PartnerService$GreywareBehavior$Behavior> allItems) {
        // Keeps the input's iteration order and drops every behavior that lacks a map entry; an
        // empty input gives an empty list.
        ArrayList<PartnerService$GreywareBehavior$Behavior> knownItems = new ArrayList<>();
        for (PartnerService$GreywareBehavior$Behavior item : allItems) {
            if (behaviorInfos.containsKey(item)) {
                knownItems.add(item);
            }
        }

        return knownItems;
    }

    static {
        // Each entry gives one behavior its BehaviorDisplayInfo, and any enum constant not put
        // here is unknown to every method in this class. Every entry passes its arguments in the
        // same order: title string, three drawables, count id, then the single, label and summary
        // strings and a final flag. New entries must keep that order.
        behaviorInfos = new EnumMap<>(PartnerService$GreywareBehavior$Behavior.class);
        behaviorInfos.put(PartnerService$GreywareBehavior$Behavior.ACCOUNT_INFO,
                new BehaviorDisplayInfo(StringRes.account_info_title, DrawableRes.ic_account_info, DrawableRes.ic_account_info_alt,
                        DrawableRes.ic_account_info_summary, IconIds.account_info_count,
                        StringRes.account_info_single, StringRes.account_info_label, StringRes.account_info_summary, false));
        behaviorInfos.put(PartnerService$GreywareBehavior$Behavior.AUDIO_INFO,
                new BehaviorDisplayInfo(StringRes.audio_info_title, DrawableRes.ic_audio_info, DrawableRes.ic_audio_info_alt,
                        DrawableRes.ic_audio_info_summary, IconIds.audio_info_count,
                        StringRes.audio_info_single, StringRes.audio_info_label, StringRes.audio_info_summary, true));
        behaviorInfos.put(PartnerService$GreywareBehavior$Behavior.BROWSER_HISTORY,
                new BehaviorDisplayInfo(StringRes.browser_history_title, DrawableRes.ic_browser_history, DrawableRes.ic_browser_history_alt,
                        DrawableRes.ic_browser_history_summary, IconIds.browser_history_count,
                        StringRes.browser_history_single, StringRes.browser_history_label, StringRes.browser_history_summary, false));
        behaviorInfos.put(PartnerService$GreywareBehavior$Behavior.BROWSER_BOOKMARKS,
                new BehaviorDisplayInfo(StringRes.browser_bookmarks_title, DrawableRes.ic_browser_bookmarks, DrawableRes.ic_browser_bookmarks_alt,
                        DrawableRes.ic_browser_bookmarks_summary, IconIds.browser_bookmarks_count,
                        StringRes.browser_bookmarks_single, StringRes.browser_bookmarks_label, StringRes.browser_bookmarks_summary, true));
        behaviorInfos.put(PartnerService$GreywareBehavior$Behavior.CALENDAR_INFO,
                new BehaviorDisplayInfo(StringRes.calendar_info_title, DrawableRes.ic_calendar_info, DrawableRes.ic_calendar_info_alt,
                        DrawableRes.ic_calendar_info_summary, IconIds.calendar_info_count,
                        StringRes.calendar_info_single, StringRes.calendar_info_label, StringRes.calendar_info_summary, false));
        behaviorInfos.put(PartnerService$GreywareBehavior$Behavior.CALL_LOG,
                new BehaviorDisplayInfo(StringRes.call_log_title, DrawableRes.ic_call_log, DrawableRes.ic_call_log_alt,
                        DrawableRes.ic_call_log_summary, IconIds.call_log_count,
                        StringRes.call_log_single, StringRes.call_log_label, StringRes.call_log_summary, false));
        behaviorInfos.put(PartnerService$GreywareBehavior$Behavior.CAMERA_INFO,
                new BehaviorDisplayInfo(StringRes.camera_info_title, DrawableRes.ic_camera_info, DrawableRes.ic_camera_info_alt,
                        DrawableRes.ic_camera_info_summary, IconIds.camera_info_count,
                        StringRes.camera_info_single, StringRes.camera_info_label, StringRes.camera_info_summary, true));
        behaviorInfos.put(PartnerService$GreywareBehavior$Behavior.CONTACT_INFO,
                new BehaviorDisplayInfo(StringRes.contact_info_title, DrawableRes.ic_contact_info, DrawableRes.ic_contact_info_alt,
                        DrawableRes.ic_contact_info_summary, IconIds.contact_info_count,
                        StringRes.contact_info_single, StringRes.contact_info_label, StringRes.contact_info_summary, false));
        behaviorInfos.put(PartnerService$GreywareBehavior$Behavior.DEVICE_INFO,
                new BehaviorDisplayInfo(StringRes.device_info_title, DrawableRes.ic_device_info, DrawableRes.ic_device_info_alt,
                        DrawableRes.ic_device_info_summary, IconIds.device_info_count,
                        StringRes.device_info_single, StringRes.device_info_label, StringRes.device_info_summary, false));
        behaviorInfos.put(PartnerService$GreywareBehavior$Behavior.EMAIL_ADDRESS,
                new BehaviorDisplayInfo(StringRes.email_address_title, DrawableRes.ic_email_address, DrawableRes.ic_email_address_alt,
                        DrawableRes.ic_email_address_summary, IconIds.email_address_count,
                        StringRes.email_address_single, StringRes.email_address_label, StringRes.email_address_summary, false));
        behaviorInfos.put(PartnerService$GreywareBehavior$Behavior.INSTALLED_APP_INFO,
                new BehaviorDisplayInfo(StringRes.installed_app_info_title, DrawableRes.ic_installed_app_info, DrawableRes.ic_installed_app_info_alt,
                        DrawableRes.ic_installed_app_info_summary, IconIds.installed_app_info_count,
                        StringRes.installed_app_info_single, StringRes.installed_app_info_label, StringRes.installed_app_info_summary, false));
        behaviorInfos.put(PartnerService$GreywareBehavior$Behavior.LOCATION_INFO,
                new BehaviorDisplayInfo(StringRes.location_info_title, DrawableRes.ic_location_info, DrawableRes.ic_location_info_alt,
                        DrawableRes.ic_location_info_summary, IconIds.location_info_count,
                        StringRes.location_info_single, StringRes.location_info_label, StringRes.location_info_summary, false));
        behaviorInfos.put(PartnerService$GreywareBehavior$Behavior.OPERATOR_INFO,
                new BehaviorDisplayInfo(StringRes.operator_info_title, DrawableRes.ic_operator_info, DrawableRes.ic_operator_info_alt,
                        DrawableRes.ic_operator_info_summary, IconIds.operator_info_count,
                        StringRes.operator_info_single, StringRes.operator_info_label, StringRes.operator_info_summary, false));
        behaviorInfos.put(PartnerService$GreywareBehavior$Behavior.PHONE_NUMBER,
                new BehaviorDisplayInfo(StringRes.phone_number_title, DrawableRes.ic_phone_number, DrawableRes.ic_phone_number_alt,
                        DrawableRes.ic_phone_number_summary, IconIds.phone_number_count,
                        StringRes.phone_number_single, StringRes.phone_number_label, StringRes.phone_number_summary, false));
        // Photo with and without user interaction get identical resources, so both show the same
        // text and icons.
        behaviorInfos.put(PartnerService$GreywareBehavior$Behavior.PHOTO_INFO_WITH_USER_INTERACTION,
                new BehaviorDisplayInfo(StringRes.photo_info_title, DrawableRes.ic_photo_info, DrawableRes.ic_photo_info_alt,
                        DrawableRes.ic_photo_info_summary, IconIds.photo_info_count,
                        StringRes.photo_info_single, StringRes.photo_info_label, StringRes.photo_info_summary, true));
        behaviorInfos.put(PartnerService$GreywareBehavior$Behavior.PHOTO_INFO_WITHOUT_USER_INTERACTION,
                new BehaviorDisplayInfo(StringRes.photo_info_title, DrawableRes.ic_photo_info, DrawableRes.ic_photo_info_alt,
                        DrawableRes.ic_photo_info_summary, IconIds.photo_info_count,
                        StringRes.photo_info_single, StringRes.photo_info_label, StringRes.photo_info_summary, true));
        behaviorInfos.put(PartnerService$GreywareBehavior$Behavior.RUNNING_APP_INFO,
                new BehaviorDisplayInfo(StringRes.running_app_info_title, DrawableRes.ic_running_app_info, DrawableRes.ic_running_app_info_alt,
                        DrawableRes.ic_running_app_info_summary, IconIds.running_app_info_count,
                        StringRes.running_app_info_single, StringRes.running_app_info_label, StringRes.running_app_info_summary, false));
        behaviorInfos.put(PartnerService$GreywareBehavior$Behavior.SIM_CARD_INFO,
                new BehaviorDisplayInfo(StringRes.sim_card_info_title, DrawableRes.ic_sim_card_info, DrawableRes.ic_sim_card_info_alt,
                        DrawableRes.ic_sim_card_info_summary, IconIds.sim_card_info_count,
                        StringRes.sim_card_info_single, StringRes.sim_card_info_label, StringRes.sim_card_info_summary, false));
        behaviorInfos.put(PartnerService$GreywareBehavior$Behavior.SMS_INFO,
                new BehaviorDisplayInfo(StringRes.sms_info_title, DrawableRes.ic_sms_info, DrawableRes.ic_sms_info_alt,
                        DrawableRes.ic_sms_info_summary, IconIds.sms_info_count,
                        StringRes.sms_info_single, StringRes.sms_info_label, StringRes.sms_info_summary, true));
        behaviorInfos.put(PartnerService$GreywareBehavior$Behavior.SETTINGS_INFO,
                new BehaviorDisplayInfo(StringRes.settings_info_title, DrawableRes.ic_settings_info, DrawableRes.ic_settings_info_alt,
                        DrawableRes.ic_settings_info_summary, IconIds.settings_info_count,
                        StringRes.settings_info_single, StringRes.settings_info_label, StringRes.settings_info_summary, true));
        behaviorInfos.put(PartnerService$GreywareBehavior$Behavior.SOCIAL_NETWORK_ACCOUNT,
                new BehaviorDisplayInfo(StringRes.social_network_account_title, DrawableRes.ic_social_network_account, DrawableRes.ic_social_network_account_alt,
                        DrawableRes.ic_social_network_account_summary, IconIds.social_network_account_count,
                        StringRes.social_network_account_single, StringRes.social_network_account_label, StringRes.social_network_account_summary, false));
        // Video with and without user interaction also share every resource.
        behaviorInfos.put(PartnerService$GreywareBehavior$Behavior.VIDEO_INFO_WITH_USER_INTERACTION,
                new BehaviorDisplayInfo(StringRes.video_info_title, DrawableRes.ic_video_info, DrawableRes.ic_video_info_alt,
                        DrawableRes.ic_video_info_summary, IconIds.video_info_count,
                        StringRes.video_info_single, StringRes.video_info_label, StringRes.video_info_summary, true));
        behaviorInfos.put(PartnerService$GreywareBehavior$Behavior.VIDEO_INFO_WITHOUT_USER_INTERACTION,
                new BehaviorDisplayInfo(StringRes.video_info_title, DrawableRes.ic_video_info, DrawableRes.ic_video_info_alt,
                        DrawableRes.ic_video_info_summary, IconIds.video_info_count,
                        StringRes.video_info_single, StringRes.video_info_label, StringRes.video_info_summary, true));
        // Voice mail account reuses the phone number icons but has its own strings.
        behaviorInfos.put(PartnerService$GreywareBehavior$Behavior.VOICE_MAIL_ACCOUNT,
                new BehaviorDisplayInfo(StringRes.voice_mail_account_title, DrawableRes.ic_phone_number, DrawableRes.ic_phone_number_alt,
                        DrawableRes.ic_voice_mail_account_summary, IconIds.voice_mail_account_count,
                        StringRes.voice_mail_account_single, StringRes.voice_mail_account_label, StringRes.voice_mail_account_summary, false));
    }
}
