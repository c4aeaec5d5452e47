/*
 * Promo page that invites the user to try safe search. It reuses the base page layout with the
 * details button and web views hidden. onCreateView sets the title, description, icon and button
 * text and wires the button. onResume makes the button non-clickable and recolours it once the try
 * state is on and setup is complete. If the hosting activity was started with
 * LAUNCHED_FROM_ACCESSIBILITY_SETUP in that state, onResume also requests a battery optimization
 * exemption and removes the extra, so later resumes do not repeat the request.
 */
package com.lanretro.feature.safesearch;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lanretro.symlog.SymLogger;

/**
 * Promo page that offers to try Safe Search.
 */
public class TrySafeSearchPromoFragment extends PromoPageFragmentBase {
    PromoStatus promoHelper;
    Button tryButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Built from the application context before the base view; onResume reads it on every
        // resume.
        promoHelper = new PromoStatus(getActivity().getApplicationContext());
        View fragmentView = super.onCreateView(inflater, container, savedInstanceState);
        if (fragmentView != null) {
            // this promo page does not use these views
            fragmentView.findViewById(ViewIds.promoDetailsButton).setVisibility(View.GONE);
            fragmentView.findViewById(ViewIds.promoWebView).setVisibility(View.GONE);
            fragmentView.findViewById(ViewIds.promoWebViewContainer).setVisibility(View.GONE);

            setTitle(getResources().getString(StringIds.trySafeSearchTitle));
            setDescription(getResources().getString(StringIds.trySafeSearchDescription));
            setIcon(getResources().getDrawable(DrawableIds.trySafeSearchIcon));
            setButtonText(getResources().getString(StringIds.trySafeSearchButton));

            // tryButton is set only when the base view exists. onResume uses it without a null
            // check on the try-and-setup path.
            tryButton = (Button) fragmentView.findViewById(ViewIds.promoButton);
            tryButton.setOnClickListener(new TrySafeSearchClickListener(this));

        }

        return fragmentView;
    }


    @Override
    public void onResume() {
        super.onResume();
        boolean tryInSSState = promoHelper.isTrySafeSearch();
        if (tryInSSState) {
            SymLogger.debug("TrySSPromoFragment",
                    "TryInSafeSearch is on change click event and color of Button");
            if (SafeSearchFactory.getInstance().createSetupState(getContext()).isSetupComplete()) {
                // The button is made non-clickable and recoloured, but its click listener stays
                // attached.
                tryButton.setClickable(false);
                tryButton.setTextColor(getResources().getColor(ColorIds.promoButtonDisabled));

                FragmentActivity activity = getActivity();
                if (activity != null && activity.getIntent().getBooleanExtra(
                        "LAUNCHED_FROM_ACCESSIBILITY_SETUP", false)) {
                    SafeSearchFactory.getInstance().createPromoState();
                    // Setup completion is read again through a new setup state object and passed
                    // along with the try state, which is always true on this path.
                    SafeSearchUtils.requestBatteryOptimizationExemption(getContext(),
                            tryInSSState, SafeSearchFactory.getInstance().createSetupState(getContext()).isSetupComplete());
                    // the extra is handled only once
                    activity.getIntent().removeExtra(
                            "LAUNCHED_FROM_ACCESSIBILITY_SETUP");
                }
            }
        }
    }


}
