/*
 * Shows a dashboard card for App Advisor whose layout and content come from its fragment
 * arguments. onViewCreated checks the arguments, hides unlisted apps, renders the card and
 * registers receivers for threat scan state, package removal and App Advisor updates;
 * onDestroyView unregisters them. renderCard uses the card type to pick a setup image, a grid of
 * personal-data behaviors or the app icons. refreshApps renders again from the stored app list,
 * minus a removed package. When there is nothing valid to show, the card dismisses itself through
 * notifyDismissed.
 */
package com.lanretro.feature.appadvisor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;
import android.view.View;

import com.lanretro.feature.appadvisor.AppAdvisorDashboardCardHelper.CardType;
import com.lanretro.feature.appadvisor.AppClassifier.ApplicationCategory.RiskCategory;
import com.lanretro.featurelib.BaseDashboardCardFragment;
import com.lanretro.featurelib.CardPreferenceStore;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Behavior;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class AppAdvisorDashboardCardFragment extends BaseDashboardCardFragment {

    /**
     * Captured in onViewCreated and reused later, including in onDestroyView to unregister the
     * receivers.
     */
    private Context context;
    AppAdvisorDashboardCardHelper cardHelper;
    private String cardId;
    private BroadcastReceiver stateChangedReceiver;
    private BroadcastReceiver packageRemovedReceiver;
    private BroadcastReceiver updateReceiver;

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        // Without a context, arguments or a card id, the card is dismissed before any receiver is
        // registered.
        if (context == null
                || getArguments() == null
                || TextUtils.isEmpty(getArguments().getString("card_id"))) {
            SymLogger.warn("AppAdvisorTopCard", "No args, return. ");
            notifyDismissed();
            return;
        }
        cardId = getArguments().getString("card_id");
        cardHelper = new AppAdvisorDashboardCardHelper(getContext());
        ArrayList<AppResult> results = AppAdvisorDashboardCardHelper
                .filterUnlisted(getArguments().getParcelableArrayList(
                        "app_list"));
        renderCard(results, getArguments());

        // Each receiver is created only once and reused if the view is created again.
        if (stateChangedReceiver == null) {
            stateChangedReceiver = new ThreatScanStateReceiver(this);
        }

        // The state and update receivers are registered through the helper, while the package
        // receiver uses the context directly. onDestroyView unregisters each one through the same
        // path it was registered with.
        AppAdvisorHelper.getInstance().createUtilHelper(context).registerReceiver(stateChangedReceiver,
                new IntentFilter("threatScanner.intent.action.threat_scanner_state_changed"));

        if (packageRemovedReceiver == null) {
            packageRemovedReceiver = new PackageRemovedReceiver(this);
        }

        IntentFilter intentFilter = new IntentFilter();
        // Package-removed broadcasts carry a "package:" data URI, so the filter must declare this
        // scheme or it will not match them.
        intentFilter.addDataScheme("package");
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        context.registerReceiver(packageRemovedReceiver, intentFilter);

        if (updateReceiver == null) {
            updateReceiver = new DashboardCardReceiver(this);
        }

        AppAdvisorHelper.getInstance().createUtilHelper(context).registerReceiver(updateReceiver,
                new IntentFilter("action_app_advisor_udpate"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A setup card that comes back into view after setup is finished is dismissed.
        if (getCardType(getArguments()) == CardType.SETUP && cardHelper.isSetupComplete()) {
            SymLogger.debug("AppAdvisorTopCard",
                    "Setup has already been complete, dismiss setup card.");
            notifyDismissed();
        }
    }

    @Override
    public void onDestroyView() {
        if (packageRemovedReceiver != null) {
            context.unregisterReceiver(packageRemovedReceiver);
        }

        if (stateChangedReceiver != null) {
            AppAdvisorHelper.getInstance().createUtilHelper(context)
                    .unregisterReceiver(stateChangedReceiver);
        }

        if(updateReceiver != null) {
            AppAdvisorHelper.getInstance().createUtilHelper(context)
                    .unregisterReceiver(updateReceiver);
        }
        super.onDestroyView();
    }

    @VisibleForTesting
    final void refreshApps(@Nullable String removedPackage) {
        ArrayList<AppResult> results = getArguments()
                .getParcelableArrayList("app_list");
        if (results == null || results.isEmpty() || !isAdded()) {
            SymLogger.debug("AppAdvisorTopCard",
                    "No apps to show or fragment is not added, dismiss this card");
            notifyDismissed();
            return;
        }

        if (removedPackage != null) {
            AppAdvisorDashboardCardHelper.removeAppByPackage(results, removedPackage);
        }

        results = AppAdvisorDashboardCardHelper.filterUnlisted(results);
        renderCard(results, getArguments());
    }

    @VisibleForTesting
    final void renderCard(List<AppResult> results, Bundle args) {
        // Reads the card type before anything else, so an unknown type dismisses the card before
        // any field is set.
        CardType cardType = getCardType(args);
        if (cardType == null) {
            // Invalid card type, skip rendering.
            notifyDismissed();
            return;
        }
        String cardDescription = args.getString("card_description", "");
        // Uses the default action text when the arguments give none; the same text is passed to
        // the click listener.
        String actionText = args.getString("card_action",
                context.getString(StringRes.card_action_default));
        List<Drawable> appIcons = cardHelper.getAppIcons(results);
        setTitleText(args.getString("card_title_small", ""));
        setSubtitleText(args.getString("card_title_big", ""));
        setActionColor(
                context.getResources().getColor(args.getInt("card_action_color")));
        setActionOneButton(actionText,
                cardHelper.createClickListener(getActivity(), actionText));
        switch (cardType) {
            case SETUP:
                // A setup card needs a positive drawable id; a missing id reads as 0 and dismisses
                // the card.
                int drawableId = args.getInt(
                        "card_image", 0);
                if (drawableId <= 0) {
                    SymLogger.warn("AppAdvisorTopCard",
                            "found card with invalid image id");
                    notifyDismissed();
                    return;
                }
                setImageSection(context.getResources()
                        .getDrawable(drawableId), null, cardDescription, new String[]{null});
                break;
            case FREEMIUM_RISK:
                // Keeps only the privacy-risk behaviors that are also personal-data behaviors. The
                // set merges duplicates, so if two apps share a behavior it appears once.
                Set<PartnerService$GreywareBehavior$Behavior> personalDataBehaviors = new HashSet<>();
                for (PartnerService$GreywareBehavior$Behavior behavior: AppAdvisorDashboardCardHelper
                        .collectBehaviors(results, RiskCategory.PRIVACY_RISK)) {
                    if (BehaviorUtils.getPersonalDataBehaviors().contains(behavior)) {
                        personalDataBehaviors.add(behavior);
                    }
                }
                if (personalDataBehaviors.size() <= 0) {
                    SymLogger.warn("AppAdvisorTopCard",
                            "No privacy to show, dismiss. ");
                    notifyDismissed();
                    return;
                }
                ArrayList<Drawable> icons = new ArrayList<>();
                ArrayList<String> labels = new ArrayList<>();
                for (PartnerService$GreywareBehavior$Behavior behavior : personalDataBehaviors) {
                    // Labels and icons are added in the same loop, so the two lists stay in
                    // matching order for the grid.
                    labels.add(BehaviorUtils.getBehaviorTitle(context, behavior).toUpperCase(Locale.getDefault()));
                    icons.add(context.getResources().getDrawable(
                            BehaviorUtils.getBehaviorAltIconRes(behavior)));
                }
                setImageGridWithLabels(icons, labels, cardDescription);
                break;
            case PREMIUM_RISK:
                // Two or more apps show a grid, one app shows a single image, and no apps
                // dismisses the card.
                if (appIcons.size() > 1) {
                    setImageGrid(appIcons, cardDescription);
                } else if (appIcons.size() > 0) {
                    setImageSection(appIcons.get(0), null, cardDescription, new String[]{null});
                } else {
                    SymLogger.warn("AppAdvisorTopCard", "No apps to show, dismiss. ");
                    notifyDismissed();
                }
                break;
        }
    }

    /**
     * Returns null when the arguments are null or have no card type; callers treat null as a card
     * that cannot be shown.
     */
    static CardType getCardType(Bundle args) {
        if (args == null || args.getSerializable(
                "card_type")
                == null) {
            SymLogger.debug("AppAdvisorTopCard",
                    "invalid arguments or card type is missing");
            return null;
        }

        return (CardType) args.getSerializable(
                "card_type");
    }

    @Override
    public final String getCardName() {
        // The card id from the arguments is used as the card's name.
        return cardId;
    }

    @Override
    public final void updateContent() {
        // Stores the current time under this card's id.
        new CardPreferenceStore(context).recordTimestamp(cardId);
    }
}
