/*
 * Builds and runs a dashboard card that invites the user to set up anti-theft protection.
 * createFragmentInfo is the static factory the feature uses to register the card, onViewCreated
 * fills in its subtitle, action button and image, and onResume dismisses the card once protection
 * is both enabled and bound. updateContent stamps the card's class name in CardPreferenceStore,
 * and AntiTheftFeature checks that same key to stop offering the card once it has been recorded.
 */
package com.lanretro.feature.antitheft;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.lanretro.featurelib.BaseDashboardCardFragment;
import com.lanretro.featurelib.CardPreferenceStore;
import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.featurelib.FragmentInfoBuilder;

public class AntiTheftDashboardCard extends BaseDashboardCardFragment {

    static FragmentInfo createFragmentInfo(Context context) {
        Bundle args = new Bundle();
        // Order is 5 on first launch and 6 afterwards; it is passed to packHalves as the first
        // value with 0 as the second.
        int cardOrder = new CardPreferenceStore(context).isFirstLaunch()
                ? 5 : 6;
        withCardId(AntiTheftDashboardCard.class.getName(), args);
        return new FragmentInfoBuilder(
                AntiTheftDashboardCard.class.getName())
                .setOrder(packHalves(cardOrder, 0))
                .setArguments(args)
                .build();
    }

    @Override
    public final String getCardName() {
        return AntiTheftDashboardCard.class.getName();
    }

    @Override
    public final void updateContent() {
        CardPreferenceStore cardPreferenceStore = new CardPreferenceStore(getContext());
        cardPreferenceStore.recordTimestamp(AntiTheftDashboardCard.class.getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // If AT has already been enabled remove the card from dashboard and disable the card.
        AntiTheftServices.getProvider();
        boolean audioAlarmEnabled = AntiTheftServices.getSecurityState(getContext()).isEnabled();
        // Bound means any UI status other than UNBOUND; both checks must hold, so an enabled but
        // unbound device keeps the card.
        boolean loggedIn = AntiTheftServices.getProvider().getController(getContext()).getUIStatus()
                != AntiTheftController.UIStatus.UNBOUND;
        if (audioAlarmEnabled && loggedIn) { //unload the card
            notifyDismissed();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setSubtitleText(getResources().getString(Strings.dashboard_card_subtitle));
        setActionColor(ContextCompat.getColor(getContext(), Colors.dashboard_card_action));
        setActionOneButton(getResources().getString(Strings.dashboard_card_action),
                new DashboardCardClickListener(this));

        setImageSection(ContextCompat.getDrawable(getContext(), Drawables.dashboard_card_image),
                null,
                getResources().getString(Strings.dashboard_card_image_text));
    }
}
