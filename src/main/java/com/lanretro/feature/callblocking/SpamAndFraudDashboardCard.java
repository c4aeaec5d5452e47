/*
 * A dashboard card that promotes spam and fraud protection. shouldShowCard offers it only while
 * the spam/scam license status is not 2, the draw-over-other-apps permission is missing and no
 * timestamp is stored for this card; updateContent stores that timestamp. createFragmentInfo
 * builds the dashboard entry with a priority that depends on whether this is the first launch.
 * Once shown, the card dismisses itself when the license status is 2 or the overlay permission is
 * granted, and otherwise picks its action button from the license status.
 */
package com.lanretro.feature.callblocking;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.lanretro.featurelib.BaseDashboardCardFragment;
import com.lanretro.featurelib.CardPreferenceStore;
import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.featurelib.FragmentInfoBuilder;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;

public class SpamAndFraudDashboardCard extends BaseDashboardCardFragment {

    static FragmentInfo createFragmentInfo(@NonNull Context context){
        Bundle args = new Bundle();
        CardPreferenceStore prefStore = new CardPreferenceStore(context);

        // Priority 4 on first launch and 5 afterwards. packHalves(priority, 0) turns it into the
        // card's order value.
        final int priority = prefStore.isFirstLaunch() ? 4 : 5;
        // Here we are generating card using fragmentInfoBuilder
        BaseDashboardCardFragment.withCardId(SpamAndFraudDashboardCard.class.getName(), args);
        return new FragmentInfoBuilder(SpamAndFraudDashboardCard.class.getName())
                .setOrder(packHalves(priority, 0))
                .setArguments(args)
                .build();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        setSubtitleText(getString(StringIds.spam_fraud_card_subtitle));
        setTitleText(getString(StringIds.spam_fraud_card_title));
        setImageSection(ContextCompat.getDrawable(view.getContext(),
                DrawableIds.spam_fraud_card_image), null,
                getString(StringIds.spam_fraud_card_image_text));
        setActionColor(ContextCompat.getColor(view.getContext(), ColorIds.spam_fraud_card_action));

        int licenseStatus = CallBlockingFactory.getInstance().getSpamScamLicenseStatus(
                view.getContext());

        // Status 0 gets the setup button, 1 gets the help button and 2 dismisses the card. Any
        // other value leaves the card without an action button.
        if (licenseStatus == 2) {
            notifyDismissed();
        }
        else if (licenseStatus == 0) {
            setActionOneButton(getString(StringIds.spam_fraud_card_button), new SpamFraudCardClickListener(this));
        }
        else if (licenseStatus == 1) {
            setActionOneButton(getString(StringIds.spam_fraud_card_help_button), new SpamFraudHelpClickListener(this));
        }
    }

    @Override
    public void onResume(){
        super.onResume();

        PermissionUtils permissionUtils = new PermissionUtils();

        // Checked again on every resume, so granting the permission elsewhere and coming back
        // removes the card.
        if (permissionUtils.canDrawOverlays(getContext()))
            notifyDismissed();
    }


    @Override
    public final String getCardName() {
        return SpamAndFraudDashboardCard.class.getName();
    }

    @Override
    public final void updateContent() {
        Context context = getContext();
        // The fragment may be detached, in which case no timestamp is recorded.
        if (context == null) {
            return;
        }
        CardPreferenceStore prefStore = new CardPreferenceStore(context);
        // Once this timestamp exists, shouldShowCard returns false.
        prefStore.recordTimestamp(SpamAndFraudDashboardCard.class.getName());
    }

    static boolean shouldShowCard(@NonNull Context context) {
        PermissionUtils permissionUtils = new PermissionUtils();

        boolean permissionGranted = permissionUtils.canDrawOverlays(context);

        boolean licenseInactive = CallBlockingFactory.getInstance().
                getSpamScamLicenseStatus(context) == 2;

        CardPreferenceStore prefStore = new CardPreferenceStore(context);
        boolean timeStampAlreadyRecorded = prefStore.
                hasTimestamp(SpamAndFraudDashboardCard.class.getName());

        // All three conditions must hold. For example, an active license with the overlay
        // permission already granted keeps the card hidden.
        return !licenseInactive  && !permissionGranted && !timeStampAlreadyRecorded;
    }
}
