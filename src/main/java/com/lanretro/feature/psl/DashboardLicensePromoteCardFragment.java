/*
 * Decides whether a license promotion card appears on the dashboard and fills it with a warning or
 * renewal prompt that matches the product and license state. buildCardContent is the only decision
 * point. createCardInfo uses it to decide whether to add the card, and updateCard uses it again to
 * redraw the card or dismiss it. While the view exists, a receiver registered with the local
 * broadcaster listens for license-change and purchase-options-updated actions and drives later
 * refreshes. The two listeners are created once per fragment, so the same receiver object is
 * registered and later unregistered.
 */
package com.lanretro.feature.psl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.lanretro.featurelib.BaseDashboardCardFragment;
import com.lanretro.featurelib.CardPreferenceStore;
import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.featurelib.FragmentInfoBuilder;
import com.lanretro.mobilesecuritysdk.R;
import com.lanretro.symlog.SymLogger;

public class DashboardLicensePromoteCardFragment extends BaseDashboardCardFragment {

    private View.OnClickListener promoteClickListener;
    private BroadcastReceiver licenseReceiver;

    public DashboardLicensePromoteCardFragment() {
        // Creating the receiver here rather than in onViewCreated keeps one instance, so the
        // unregister call in onDestroyView always matches the registered object.
        licenseReceiver = new LicensePromoReceiver(this);
        promoteClickListener = new LicensePromoClickListener(this);
    }

    @Override
    public final String getCardName() {
        return DashboardLicensePromoteCardFragment.class.getName();
    }

    @Override
    public final void updateContent() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IntentFilter licenseIntentFilter = new IntentFilter();
        licenseIntentFilter.addAction("psl.intent.action.LICENSE_CHANGE");
        licenseIntentFilter.addAction("psl.intent.action.PURCHASE_OPTIONS_UPDATED");
        // Registration happens on every view creation and is undone in onDestroyView, so
        // registrations stay balanced when the view is recreated.
        ServiceLocator.getInstance().createLocalBroadcaster(getContext())
                .registerReceiver(licenseReceiver, licenseIntentFilter);
        // Fills the card at once instead of waiting for the first license broadcast.
        updateCard();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ServiceLocator.getInstance().createLocalBroadcaster(getContext()).unregisterReceiver(licenseReceiver);
    }

    final void updateCard() {
        // A broadcast can arrive when the fragment is not attached; getContext may then be null,
        // and buildCardContent needs a non-null context.
        if (!isAdded()) {
            SymLogger.debug("DashboardLicensePromoteCardFragment", "fragment not attached");
            return;
        }

        CardInfo card = buildCardContent(getContext());
        // The state has moved to one that has no card, for example a Premium license that is still
        // valid and not flagged, so the card asks to be removed.
        if (card == null) {
            notifyDismissed();
            return;
        }

        setSubtitleText(ServiceLocator.getInstance().getLicenseInfo().getConsumerDisplayName());
        setImageSection(card.icon, "", card.title);
        setActionColor(card.color);
        // The subtitle field of CardInfo holds the button label, which comes from the *_button
        // strings, while the card subtitle shows the consumer display name.
        setActionOneButton(card.subtitle, promoteClickListener);
    }

    // Picks the card content for the current product state, or null when no card is shown.
    @VisibleForTesting
    private static CardInfo buildCardContent(@NonNull Context context) {
        final ProductState productState = ServiceLocator.getInstance().createProductState();
        final LicenseHelper license = ServiceLocator.getInstance().getLicenseInfo();
        @ColorInt
        int color;
        Drawable icon;
        String title;
        String subtitle;

        // Premium and Trial show a card only for an invalid license, a provisional SKU, or a
        // renewal offer. Freemium and Canceled always show one, and Expired shows one unless it is
        // non-provisional with sub alerts suppressed. Every path that does not return falls
        // through to null.
        switch (productState.getState()) {
            case Premium:
            case Trial:
                // The invalid-license warning comes before every other check, so an expired
                // Premium or Trial license never reaches the provisional or renewal branches.
                if (!license.isNotExpired()) {
                    color = context.getResources()
                            .getColor(R.color.card_warning);
                    icon = ContextCompat.getDrawable(context,
                            R.drawable.ic_card_warning);
                    subtitle = context.getString(
                            R.string.invalid_license_card_button);
                    title = context.getString(
                            R.string.invalid_license_card_text);
                    return new CardInfo(color, icon, title, subtitle);
                } else if (license.isFlagLo30()) {
                    if (license.isProvisionalSku()) {
                        color = context.getResources()
                                .getColor(R.color.card_warning);
                        icon = ContextCompat.getDrawable(context,
                                R.drawable.ic_card_warning);
                        subtitle = context.getString(
                                R.string.provisional_card_button);
                        title = context.getString(
                                R.string.provisional_card_text);
                        return new CardInfo(color, icon, title, subtitle);
                    } else if (!license.isSuppressSubAlerts()
                            && license.isWithinLimit()
                            && ServiceLocator.getInstance().createPurchaseSharedPreference(context)
                            .getPurchaseOptions().hasProducts()) {
                        // Reached only if sub alerts are not suppressed, the license is within
                        // limit, and the stored purchase options list at least one product. If any
                        // of these fails, the code breaks out and returns null.
                        color = context.getResources()
                                .getColor(R.color.card_notice);
                        icon = ContextCompat.getDrawable(context,
                                R.drawable.ic_card_renew);
                        subtitle = context.getString(
                                R.string.renew_card_button);
                        // The day count is passed twice, once to pick the plural form and once as
                        // the format argument. For example, 1 day left selects the singular form
                        // with 1 in the text.
                        title = context.getResources()
                                .getQuantityString(R.plurals.renew_card_days_left,
                                        license.getDaysRemaining(),
                                        license.getDaysRemaining());
                        return new CardInfo(color, icon, title, subtitle);
                    }
                }
                break;
            case Freemium:
                color = context.getResources().getColor(R.color.card_warning);
                icon = ContextCompat.getDrawable(context,
                        R.drawable.ic_card_warning);
                subtitle = context.getString(R.string.freemium_card_button);
                title = context.getString(R.string.freemium_card_text);
                return new CardInfo(color, icon, title, subtitle);
            case Expired:
                // The provisional SKU check comes before the suppression check, so a provisional
                // expired license still shows the card even when sub alerts are suppressed.
                if (license.isProvisionalSku()) {
                    color = context.getResources().getColor(R.color.card_warning);
                    icon = ContextCompat.getDrawable(context,
                            R.drawable.ic_card_warning);
                    subtitle = context.getString(R.string.provisional_card_button);
                    title = context.getString(R.string.provisional_card_text);
                    return new CardInfo(color, icon, title, subtitle);
                } else if (!license.isSuppressSubAlerts()) {
                    color = context.getResources().getColor(R.color.card_warning);
                    icon = ContextCompat.getDrawable(context,
                            R.drawable.ic_card_warning);
                    subtitle = context.getString(R.string.renew_card_button);
                    title = context.getString(R.string.expired_card_text);
                    return new CardInfo(color, icon, title, subtitle);
                }
                break;
            case Canceled:
                color = context.getResources().getColor(R.color.card_warning);
                icon = ContextCompat.getDrawable(context,
                        R.drawable.ic_card_warning);
                subtitle = context.getString(R.string.canceled_card_button);
                // Pending status changes only the title; color, icon and button stay the same, and
                // a Canceled state always yields a card.
                if (license.isPendingStatus()) {
                    title = context.getString(R.string.canceled_pending_card_text);
                    return new CardInfo(color, icon, title, subtitle);
                } else {
                    title = context.getString(R.string.canceled_card_text);
                    return new CardInfo(color, icon, title, subtitle);
                }
            default:
                break;
        }
        return null;
    }

    static FragmentInfo createCardInfo(@NonNull Context context) {
        // No card is offered on first launch. updateCard does not repeat this check once the card
        // exists.
        if (new CardPreferenceStore(context).isFirstLaunch()) {
            return null;
        }
        CardInfo content = buildCardContent(context);
        if (content == null) {
            return null;
        }
        Bundle args = new Bundle();
        // The card id stored in the arguments is the class name, the same value getCardName
        // returns.
        BaseDashboardCardFragment.withCardId(DashboardLicensePromoteCardFragment.class.getName(),
                args);
        // The promotion card uses packHalves(2, 1) for its order, and the sign-in card uses
        // packHalves(5 or 6, 0).
        return new FragmentInfoBuilder(DashboardLicensePromoteCardFragment.class.getName())
                .setOrder(packHalves(2, 1))
                .setArguments(args)
                .build();
    }

}
