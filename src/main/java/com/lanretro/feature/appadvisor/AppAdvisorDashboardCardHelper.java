/*
 * Builds App Advisor dashboard cards for AppAdvisorDashboardCardFragment: a setup card and one
 * risk card per risk category, each a Bundle of title, description, action text, action color, app
 * list and card type wrapped in a FragmentInfo with an order value. Every card has a tag from
 * buildCardTag, and a timestamp stored under that tag in CardPreferenceStore stops the card from
 * being built again; registerRiskCards clears the risk-card tags so they can reappear. isPremium
 * is read fresh on each call and decides the texts, the card type and which categories may show.
 * Static helpers query the threat scanner for app ids, drop apps with trust state 1 and gather
 * behaviors, while createClickListener maps a card's action text back to an Intent.
 */
package com.lanretro.feature.appadvisor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.view.View;

import com.lanretro.feature.appadvisor.AppClassifier.ApplicationCategory.RiskCategory;
import com.lanretro.feature.threatscanner.ThreatScanner;
import com.lanretro.feature.threatscanner.ThreatUris;
import com.lanretro.featurelib.BaseDashboardCardFragment;
import com.lanretro.featurelib.CardPreferenceStore;
import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.featurelib.FragmentInfoBuilder;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Behavior;
import com.lanretro.starmobile.protobuf.PartnerService$PerformanceRating$ScoreRating;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class AppAdvisorDashboardCardHelper {

    /**
     * Tag passed to SymLogger for this helper's warnings and debug messages.
     */
    private String logTag = "DashboardCardHelper";

    /**
     * The five categories whose premium and freemium tags registerRiskCards clears;
     * shouldShowRiskCard also accepts only these for premium users, while freemium users get only
     * PRIVACY_RISK.
     */
    public static final AppClassifier.ApplicationCategory.RiskCategory[] riskCategories = {
            AppClassifier.ApplicationCategory.RiskCategory.UNUSUAL_BEHAVIOUR_RISK,
            AppClassifier.ApplicationCategory.RiskCategory.HIGH_BATTERY_USAGE_RISK,
            AppClassifier.ApplicationCategory.RiskCategory.HIGH_DATA_USAGE_RISK,
            AppClassifier.ApplicationCategory.RiskCategory.INTRUSIVE_ADS_RISK,
            AppClassifier.ApplicationCategory.RiskCategory.PRIVACY_RISK
    };

    /**
     * Holds the per-tag timestamps that createSetupCard and shouldShowRiskCard check and
     * registerRiskCards clears.
     */
    private CardPreferenceStore cardStore;
    private Context context;

    /**
     * The context supplies string resources, the PackageManager and the App Advisor feature lookup
     * used by isPremium.
     */
    AppAdvisorDashboardCardHelper(@NonNull Context context) {
        this.context = context;
        this.cardStore = new CardPreferenceStore(context);
    }

    /**
     * Returns the _ID of every threat row whose isMalicious is not 1 and whose threatType is not
     * NonInstalledFile, in ascending _ID order; if the scanner returns a null cursor, the result
     * is an empty list.
     */
    static List<Integer> queryAppIds() {
        Uri uri = ThreatUris.threatUri;
        String[] projection = new String[] {
                String.format("%s", BaseColumns._ID)
        };
        // The two placeholders are bound in order by selectionArgs: "1" to isMalicious and the
        // enum name to threatType.
        String selection = String.format("%s != ? AND %s != ?",
                "isMalicious",
                "threatType");
        String[] selectionArgs = new String[] {
                String.valueOf(1), ThreatScanner.ThreatType.NonInstalledFile.name()
        };
        String sortOrder = String.format("%s", BaseColumns._ID);

        Cursor cursor = AppAdvisorHelper.getInstance().getThreatScanner()
                .query(uri, projection, selection, selectionArgs, sortOrder, null, null);
        final List<Integer> list = new ArrayList<>();
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // The column index is looked up by name because the projection holds only _ID;
                    // the value is read as an int.
                    final int sampleId = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
                    list.add(sampleId);
                }
            } finally {
                // Closing in finally releases the cursor even if reading a row throws.
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Keeps, in the same order, each app whose trust state from the threat scanner is not 1; for
     * three apps where one reports 1, two come back. A null list yields an empty, non-null list.
     */
    static ArrayList<AppResult> filterUnlisted(@Nullable List<AppResult> highRiskAppList) {
        ArrayList<AppResult> unlistedList = new ArrayList<>();
        if (highRiskAppList != null) {
            for (AppResult app : highRiskAppList) {
                if (1 != AppAdvisorHelper.getInstance().getThreatScanner()
                        .getTrustState(app.getPackageName())) {
                    unlistedList.add(app);
                }
            }
        }
        return unlistedList;
    }

    /**
     * Removes every entry whose getAppName equals appName; those values are also passed to
     * PackageManager as package names elsewhere. A null appName matches nothing, since
     * String.equals(null) is false.
     */
    static void removeAppByPackage(@NonNull final List<AppResult> appList, @Nullable String appName) {
        final Iterator<AppResult> results = appList.iterator();
        while (results.hasNext()) {
            AppResult a = results.next();
            if (a.getAppName().equals(appName)) {
                // Removing through the iterator avoids the ConcurrentModificationException that
                // List.remove would raise during the loop.
                results.remove();
            }
        }
    }

    /**
     * Clears the stored timestamps of the premium and freemium risk cards so that they can be shown again.
     */
    final void registerRiskCards() {
        // Clears ten tags, two per category. The setup tag "AppAdvisor_SETUP" is left alone, so a
        // shown setup card stays suppressed.
        for (AppClassifier.ApplicationCategory.RiskCategory category : riskCategories) {
            cardStore.clearTimestamp(buildCardTag(CardType.PREMIUM_RISK, category));
            cardStore.clearTimestamp(buildCardTag(CardType.FREEMIUM_RISK, category));
        }
    }

    /**
     * Get the setup dashboard card if not retrieved yet and it's the first time app launch.
     */
    final FragmentInfo createSetupCard() {
        // The setup tag carries no category, so it is "AppAdvisor_SETUP".
        final String cardTag = buildCardTag(CardType.SETUP, null);
        if (cardStore.hasTimestamp(cardTag)) {
            return null;
        }

        // Read from a second store built on the same context; only the first launch produces a
        // setup card.
        final boolean isFirstRun =
                (new CardPreferenceStore(context)).isFirstLaunch();

        if (isFirstRun) {
            Bundle b = createSetupBundle();
            // Adds the card tag to the bundle made by createSetupBundle, which does not set one
            // itself.
            BaseDashboardCardFragment.withCardId(cardTag, b);
            // The setup card uses the pair (2, 6), its second value following the 1 to 5 that risk
            // cards use.
            return new FragmentInfoBuilder(AppAdvisorDashboardCardFragment.class.getName())
                    .setArguments(b)
                    .setOrder(BaseDashboardCardFragment.packHalves(2, 6))
                    .build();
        }
        return null;
    }

    /**
     * Get risk dashboard cards for each type of app risk.
     *
     * @param riskCategory type to get.
     * @param matchedApps  high risk apps to show in the card
     * @return card if data exist, otherwise null.
     */
    final FragmentInfo createRiskCard(RiskCategory riskCategory, ArrayList<AppResult> matchedApps) {
        // Returns null when the category is null, not allowed for this tier, or already stamped,
        // or when no apps matched. A null matchedApps would throw here.
        if (!shouldShowRiskCard(riskCategory) || matchedApps.size() == 0) {
            SymLogger.warn(logTag, "Invalid app type or empty risk apps. ");
            return null;
        }

        final Bundle bundle;
        final String cardId;

        // Both branches put the description and color computed in the same way; they differ in the
        // titles, the action text (viewAppsAction or freemiumAction, which createClickListener
        // sends to different screens) and the card type used in the tag.
        if (isPremium()) {
            bundle = new Bundle();
            // May be null, for instance for battery and data categories; buildDescription and
            // pickActionColor both handle null.
            final PartnerService$GreywareBehavior$Behavior topBehavior = pickTopBehavior(riskCategory, matchedApps);

            // Basic card info
            bundle.putString("card_title_small",
                    context.getString(R.string.appAdvisorTitle));

            // Title
            String title;
            switch (riskCategory) {
                case UNUSUAL_BEHAVIOUR_RISK:
                    title = context.getString(R.string.unusualBehaviourTitle);
                    break;
                case PRIVACY_RISK:
                    title = context.getString(R.string.privacyTitle);
                    break;
                case INTRUSIVE_ADS_RISK:
                    title = context.getString(R.string.intrusiveAdsTitle);
                    break;
                case HIGH_BATTERY_USAGE_RISK:
                    title = context.getString(R.string.batteryUsageTitle);
                    break;
                case HIGH_DATA_USAGE_RISK:
                    title = context.getString(R.string.dataUsageTitle);
                    break;
                default:
                    // shouldShowRiskCard admits only the five listed categories, so this branch is
                    // not reached through the guard above.
                    title = "";
                    break;
            }
            bundle.putString("card_title_big", title);

            // Description
            bundle.putString("card_description",
                    buildDescription(riskCategory, topBehavior, matchedApps));

            // CTA
            bundle.putString("card_action",
                    context.getString(R.string.viewAppsAction));
            bundle.putInt("card_action_color",
                    pickActionColor(riskCategory, topBehavior));

            // Additional info
            bundle.putParcelableArrayList("app_list", matchedApps);
            // The same CardType is used in the tag below, so the bundle's type and the card id
            // stay consistent.
            bundle.putSerializable("card_type", CardType.PREMIUM_RISK);

            // For example "AppAdvisor_PREMIUM_RISK_PRIVACY_RISK", the same tag shouldShowRiskCard
            // checks for a premium user.
            cardId = buildCardTag(CardType.PREMIUM_RISK, riskCategory);
            BaseDashboardCardFragment.withCardId(cardId, bundle);
        } else {
            // The freemium card keeps the App Advisor name as its big title and puts the category
            // detail only into the description.
            bundle = new Bundle();

            final PartnerService$GreywareBehavior$Behavior topBehavior = pickTopBehavior(riskCategory, matchedApps);

            // Basic card info
            bundle.putString("card_title_small",
                    context.getString(R.string.freemiumTitle));
            bundle.putString("card_title_big",
                    context.getString(R.string.appAdvisorTitle));

            // Description
            bundle.putString("card_description",
                    buildDescription(riskCategory, topBehavior, matchedApps));

            // CTA
            bundle.putString("card_action",
                    context.getString(R.string.freemiumAction));
            bundle.putInt("card_action_color",
                    pickActionColor(riskCategory, topBehavior));

            // Additional info
            bundle.putParcelableArrayList("app_list", matchedApps);
            bundle.putSerializable("card_type",
                    CardType.FREEMIUM_RISK);

            // For example "AppAdvisor_FREEMIUM_RISK_PRIVACY_RISK"; freemium users only reach this
            // with PRIVACY_RISK.
            cardId = buildCardTag(CardType.FREEMIUM_RISK, riskCategory);
            BaseDashboardCardFragment.withCardId(cardId, bundle);
        }

        FragmentInfoBuilder builder
                = new FragmentInfoBuilder(AppAdvisorDashboardCardFragment.class.getName()).setArguments(bundle);
        // Computed again because the branch-local values are out of scope here; the inputs are the
        // same.
        final PartnerService$GreywareBehavior$Behavior topBehavior = pickTopBehavior(riskCategory, matchedApps);
        int cardOrder;
        // A PUA top behavior gives the pair (1, 2) whatever the category, in place of the
        // category-based value.
        if (PartnerService$GreywareBehavior$Behavior.PUA.equals(topBehavior)) {
            cardOrder = BaseDashboardCardFragment.packHalves(1, 2);
        } else {
            // On first launch the first value is 2, otherwise 3; the second value is fixed per
            // category. For example, INTRUSIVE_ADS_RISK gives (2, 2) on first launch and (3, 2)
            // later.
            final boolean isFirstLaunch =
                    (new CardPreferenceStore(context)).isFirstLaunch();

            switch (riskCategory) {
                case UNUSUAL_BEHAVIOUR_RISK:
                    cardOrder = isFirstLaunch ? BaseDashboardCardFragment.packHalves(2, 1)
                            : BaseDashboardCardFragment.packHalves(3, 1);
                    break;
                case PRIVACY_RISK:
                    cardOrder = isFirstLaunch ? BaseDashboardCardFragment.packHalves(2, 3)
                            : BaseDashboardCardFragment.packHalves(3, 3);
                    break;
                case INTRUSIVE_ADS_RISK:
                    cardOrder = isFirstLaunch ? BaseDashboardCardFragment.packHalves(2, 2)
                            : BaseDashboardCardFragment.packHalves(3, 2);
                    break;
                case HIGH_BATTERY_USAGE_RISK:
                    cardOrder = isFirstLaunch ? BaseDashboardCardFragment.packHalves(2, 4)
                            : BaseDashboardCardFragment.packHalves(3, 4);
                    break;
                case HIGH_DATA_USAGE_RISK:
                    cardOrder = isFirstLaunch ? BaseDashboardCardFragment.packHalves(2, 5)
                            : BaseDashboardCardFragment.packHalves(3, 5);
                    break;
                default:
                    // A raw value, not built by packHalves; the guard at the top keeps other
                    // categories from getting here.
                    cardOrder = 1000;
                    break;
            }
        }
        return builder.setOrder(cardOrder).build();
    }

    /**
     * Check if we should show the risk dashboard card.
     *
     * @param riskCategory risk card type.
     * @return true if we should show, false otherwise.
     */
    final boolean shouldShowRiskCard(@Nullable RiskCategory riskCategory) {
        // A null category never shows, which also protects the contains and equals checks below.
        if (riskCategory == null) {
            return false;
        }
        final boolean isPremium = isPremium();
        final CardType cardType = isPremium ? CardType.PREMIUM_RISK : CardType.FREEMIUM_RISK;

        // A card shows only if its tier-specific tag has no timestamp and the category is allowed
        // for the tier. For example, a freemium user with HIGH_DATA_USAGE_RISK gets false even
        // with no timestamp, and a premium user with an unstamped PRIVACY_RISK gets true.
        return !cardStore.hasTimestamp(buildCardTag(cardType, riskCategory))
                && (isPremium ? Arrays.asList(riskCategories).contains(riskCategory)
                : RiskCategory.PRIVACY_RISK.equals(riskCategory));
    }

    /**
     * Looks up each app's icon by package name and skips apps PackageManager cannot find, so the
     * result may be shorter than the input and its positions may not match it. A null list yields
     * an empty one.
     */
    final List<Drawable> getAppIcons(List<AppResult> matchedApps) {
        List<Drawable> appIcons = new ArrayList<>();
        if (matchedApps != null) {
            for (AppResult appResult : matchedApps) {
                try {
                    PackageManager pm = context.getPackageManager();
                    Drawable icon = pm.getApplicationIcon(appResult.getAppName());
                    if (icon != null) {
                        appIcons.add(icon);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    SymLogger.debug(logTag, "App not found. ");
                }
            }
        }
        return appIcons;
    }

    /**
     * Unions a category-specific behavior list from every app, so duplicates collapse. Battery and
     * data categories add nothing and return an empty set, as does a null list.
     */
    static Set<PartnerService$GreywareBehavior$Behavior> collectBehaviors(List<AppResult> matchedApps,
            @NonNull RiskCategory riskCategory) {

        Set<PartnerService$GreywareBehavior$Behavior> behaviors = new HashSet<>();
        if (matchedApps != null) {
            for (AppResult appResult : matchedApps) {
                switch (riskCategory) {
                    case UNUSUAL_BEHAVIOUR_RISK:
                        behaviors.addAll(appResult.getPriorityBehaviors());
                        break;
                    case PRIVACY_RISK:
                        behaviors.addAll(appResult.getBehaviorsByRisk());
                        break;
                    case INTRUSIVE_ADS_RISK:
                        behaviors.addAll(appResult.getBehaviorList());
                        break;
                    default:
                        break;
                }
            }
        }
        return behaviors;
    }

    /**
     * Matches the action against localized strings, so it must be the exact text the card bundles
     * put under "card_action" from the same resources.
     */
    final View.OnClickListener createClickListener(@NonNull Activity activity, @NonNull String action) {
        Intent intent = new Intent();
        if (action.equals(context.getString(R.string.scanAppsAction))) {
            intent.putExtra(
                    "mobileSecuritySdk.intent.extra.TOUCH_POINT",
                    "#AAGP #DashboardCard");
            // The scan action, used by the premium setup card, opens
            // AppAdvisorForGooglePlayActivity with a touch-point extra.
            intent.setClass(context, AppAdvisorForGooglePlayActivity.class);
        } else if (action.equals(context.getString(R.string.setupAction))) {
            // The setup action, used by the freemium setup card, restarts the current activity's
            // class with the go-to-fragment action and fragment type 7.
            intent.setClass(context, activity.getClass());
            intent.setAction("mobileSecuritySdk.intent.action.GO_TO_FRAGMENT");
            intent.putExtra(
                    "mobileSecuritySdk.intent.extra.FRAGMENT_TYPE",
                    7);
            intent.putExtra(
                    "mobileSecuritySdk.intent.extra.TOUCH_POINT",
                    "#AppAdvisor #DashboardCard");
        } else if (action.equals(context.getString(R.string.viewAppsAction))) {
            // The premium risk-card action opens LocalAppsActivity with fragment type 1.
            intent.setClass(context, LocalAppsActivity.class);
            intent.putExtra(
                    "mobileSecuritySdk.intent.extra.FRAGMENT_TYPE",
                    1);
        } else if (action.equals(context.getString(R.string.freemiumAction))) {
            // The freemium risk-card action opens PrivacyDetailReportActivity with no extras.
            intent.setClass(context, PrivacyDetailReportActivity.class);
        } else {
            // Any unmatched action falls back to the current activity's class with fragment type
            // 4.
            intent.setClass(context, activity.getClass());
            intent.setAction("mobileSecuritySdk.intent.action.GO_TO_FRAGMENT");
            intent.putExtra(
                    "mobileSecuritySdk.intent.extra.FRAGMENT_TYPE",
                    4);
        }
        return new StartActivityClickListener(this, activity, intent);
    }

    /**
     * Pick the most important behavior to show in the risk dashboard card.
     *
     * @param riskCategory corresponding risk cayegory.
     * @param matchedApps  apps to search for.
     * @return null if not found.
     */
    @Nullable
    private static PartnerService$GreywareBehavior$Behavior pickTopBehavior(@NonNull RiskCategory riskCategory,
            List<AppResult> matchedApps) {
        // Put behaviors into one set
        Set<PartnerService$GreywareBehavior$Behavior> behaviorSet = new HashSet<>();
        // Uses each app's full getBehaviors list, not the category-specific lists collectBehaviors
        // reads, and then narrows it per category below. A null list would throw.
        for (AppResult appResult : matchedApps) {
            behaviorSet.addAll(appResult.getBehaviors());
        }
        if (behaviorSet.size() == 0) {
            return null;
        }

        List<PartnerService$GreywareBehavior$Behavior> topBehaviors;
        switch (riskCategory) {
            case UNUSUAL_BEHAVIOUR_RISK:
                // Keeps the system-change behaviors, then takes the first after
                // BehaviorUtils.sortBehaviors.
                topBehaviors = BehaviorUtils.sortBehaviors(
                        BehaviorUtils.filterSystemChangeBehaviors(behaviorSet));
                if (topBehaviors.size() > 0) {
                    return topBehaviors.get(0);
                }
                break;
            case PRIVACY_RISK:
                // Look for personal and device behaviors
                topBehaviors = new ArrayList<>();
                // Only behaviors on the personal and device list count; the first after sorting
                // wins.
                List<PartnerService$GreywareBehavior$Behavior> priorityPrivacyBehaviors = BehaviorUtils.getPersonalAndDeviceBehaviors();
                for (PartnerService$GreywareBehavior$Behavior behavior : behaviorSet) {
                    if (priorityPrivacyBehaviors.contains(behavior)) {
                        topBehaviors.add(behavior);
                    }
                }
                if (topBehaviors.size() > 0) {
                    topBehaviors = BehaviorUtils.sortBehaviors(topBehaviors);
                    return topBehaviors.get(0);
                }
                break;
            case INTRUSIVE_ADS_RISK:
                // Filter ads behaviors and rank
                topBehaviors = BehaviorUtils.sortBehaviors(
                        BehaviorUtils.filterAllAdBehaviors(behaviorSet));
                if (topBehaviors.size() > 0) {
                    return topBehaviors.get(0);
                }
                break;
            default:
                break;
        }
        // Reached for battery and data categories, and when filtering leaves nothing.
        return null;
    }

    @SuppressLint("StringFormatInvalid")
    private String buildDescription(@NonNull AppClassifier.ApplicationCategory.RiskCategory
            riskCategory, @Nullable PartnerService$GreywareBehavior$Behavior behavior, List<AppResult> matchedApps) {
        // Freemium cards always get the same fixed text, whatever the category or the number of
        // apps.
        if (!isPremium()) {
            return context.getString(R.string.nonPremiumDescription);
        }
        String appLabel;
        // With exactly one app, the label comes from PackageManager using the stored name as a
        // package name; if that package is missing, the appNameNotFound text is used.
        if (matchedApps.size() == 1) {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo appInfo = pm.getApplicationInfo(matchedApps.get(0).getAppName(),
                        PackageManager.GET_META_DATA);
                appLabel = String.valueOf(pm.getApplicationLabel(appInfo));
            } catch (PackageManager.NameNotFoundException e) {
                SymLogger.warn(logTag, "fail to find the app name");
                appLabel = context.getString(R.string.appNameNotFound);
            }

        } else {
            appLabel = context.getString(R.string.multipleApps);
        }

        // One app with a known behavior gives singleAppFormat filled with the label and that
        // behavior's description, which first passes through String.format with one extra
        // argument.
        if (matchedApps.size() == 1 && behavior != null) {
            return String.format(context.getString(R.string.singleAppFormat), appLabel,
                    String.format(BehaviorUtils.getBehaviorDescription(context, behavior), ""));
        } else {
            switch (riskCategory) {
                case UNUSUAL_BEHAVIOUR_RISK:
                    return context.getString(R.string.unusualBehaviourDescription);
                case PRIVACY_RISK:
                    // Privacy and ads have fixed single and multi texts; one app lands here only
                    // when no top behavior was found.
                    if (matchedApps.size() == 1) {
                        return context.getString(R.string.privacySingleDescription);
                    }
                    return context.getString(R.string.privacyMultiDescription);
                case INTRUSIVE_ADS_RISK:
                    if (matchedApps.size() == 1) {
                        return context.getString(R.string.adsSingleDescription);
                    } else {
                        return context.getString(R.string.adsMultiDescription);
                    }
                case HIGH_BATTERY_USAGE_RISK:
                    // Battery and data never get a top behavior, so one app uses singleAppFormat
                    // with the label and the category detail; two or more apps get a fixed
                    // multi-app text.
                    if (matchedApps.size() == 1) {
                        return String.format(context.getString(R.string.singleAppFormat),
                                appLabel, context.getString(R.string.batteryUsageDetail));
                    } else {
                        return context.getString(R.string.batteryMultiDescription);
                    }
                case HIGH_DATA_USAGE_RISK:
                    if (matchedApps.size() == 1) {
                        return String.format(context.getString(R.string.singleAppFormat),
                                appLabel, context.getString(R.string.dataUsageDetail));
                    } else {
                        return context.getString(R.string.dataMultiDescription);
                    }
                default:
                    return "";
            }
        }
    }

    /**
     * Helper function to determine risk dashboard card CTA color based on the selected behavior.
     *
     * @param riskCategory risk card type.
     * @param topBehavior  top behavior.
     * @return action color.
     */
    private static int pickActionColor(@NonNull RiskCategory riskCategory,
            @Nullable PartnerService$GreywareBehavior$Behavior topBehavior) {
        // With a top behavior, the color follows its rating: HIGH gives colorHighRisk and any
        // other rating colorMediumRisk.
        if (topBehavior != null) {
            PartnerService$PerformanceRating$ScoreRating rating = BehaviorUtils.getBehaviorRating(topBehavior);
            return rating.equals(PartnerService$PerformanceRating$ScoreRating.HIGH) ? AppAdvisorColors.colorHighRisk :
                    AppAdvisorColors.colorMediumRisk;
        } else {
            // Without one, unusual-behaviour and privacy get colorHighRisk, battery, data and ads
            // get colorMediumRisk; battery and data always land here, so they are always medium.
            switch (riskCategory) {
                case UNUSUAL_BEHAVIOUR_RISK:
                    return AppAdvisorColors.colorHighRisk;
                case HIGH_BATTERY_USAGE_RISK:
                    return AppAdvisorColors.colorMediumRisk;
                case HIGH_DATA_USAGE_RISK:
                    return AppAdvisorColors.colorMediumRisk;
                case INTRUSIVE_ADS_RISK:
                    return AppAdvisorColors.colorMediumRisk;
                case PRIVACY_RISK:
                    return AppAdvisorColors.colorHighRisk;
                default:
                    return AppAdvisorColors.colorDefault;
            }
        }
    }

    /**
     * The action text depends on the tier: premium gets scanAppsAction and freemium gets
     * setupAction, which createClickListener maps to different targets. The card id is added by
     * createSetupCard, not here.
     */
    final Bundle createSetupBundle() {
        Bundle b = new Bundle();

        // title
        b.putString("card_title_small",
                context.getString(R.string.freemiumTitle));
        b.putString("card_title_big",
                context.getString(R.string.setupTitle));

        // message
        b.putString("card_description",
                context.getString(R.string.setupDescription));

        // action
        b.putString("card_action",
                context.getString(
                        isPremium() ? R.string.scanAppsAction :
                                R.string.setupAction));
        b.putInt("card_action_color",
                AppAdvisorColors.colorSetup);

        // image
        b.putInt("card_image", R.drawable.am_app_advisor_cta_image);

        // other info
        b.putSerializable("card_type", CardType.SETUP);
        return b;
    }

    /**
     * Used both in card tags and as the "card_type" bundle extra.
     */
    public enum CardType {
        PREMIUM_RISK,
        FREEMIUM_RISK,
        SETUP,
    }

    /**
     * Builds the tag under which card timestamps are stored, for example "AppAdvisor_SETUP" or
     * "AppAdvisor_PREMIUM_RISK_HIGH_DATA_USAGE_RISK". Changing the format makes existing stored
     * timestamps no longer match any tag.
     */
    private static String buildCardTag(@NonNull CardType cardType, @Nullable RiskCategory category) {
        if (category != null) {
            return String.format("AppAdvisor_%s_%s", cardType.name(), category.name());
        } else {
            return String.format("AppAdvisor_%s", cardType.name());
        }
    }

    /**
     * Premium means the App Advisor feature reports enabled; it is re-read on each call, so
     * tier-dependent choices follow its current value.
     */
    @VisibleForTesting
    private boolean isPremium() {
        return AppAdvisorHelper.getInstance().getAppAdvisorFeature(context).isEnabled();
    }

    /**
     * True when the App Advisor setup reports it is fully enabled, queried through the same
     * feature object as isPremium.
     */
    final boolean isSetupComplete() {
        return AppAdvisorHelper.getInstance().getAppAdvisorFeature(context)
                .getAppAdvisorSetup().isFullyEnabled();
    }

}
