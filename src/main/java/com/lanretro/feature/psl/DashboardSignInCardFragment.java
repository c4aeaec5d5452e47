/*
 * Shows a dashboard card asking the user to sign in while the product holds a provisional license.
 * The user counts as signed in only when the login session is LOGGED_IN and the oxygen client is
 * bound. createCardInfo offers the card when the user is not signed in and no timestamp has been
 * stored under this card's name. updateContent stores that timestamp. Once the view exists,
 * login-status and device-binding local broadcasts, along with every resume, run refreshCard.
 * refreshCard dismisses the card after sign-in or redraws the signed-out content.
 */
package com.lanretro.feature.psl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanretro.featurelib.BaseDashboardCardFragment;
import com.lanretro.featurelib.CardPreferenceStore;
import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.featurelib.FragmentInfoBuilder;
import com.lanretro.mobilesecuritysdk.R;

public class DashboardSignInCardFragment extends BaseDashboardCardFragment {
    /**
     * Set in onViewCreated before the first refreshCard, because showSignedOutState passes it to
     * setImageSection.
     */
    private Drawable iconDrawable;
    /**
     * Non-null only between onViewCreated and onDestroyView; the null value marks that no receiver
     * is registered.
     */
    private BroadcastReceiver loginReceiver;

    @Nullable
    static FragmentInfo createCardInfo(@NonNull Context context) {
        if (ServiceLocator.getInstance().createProductInfo().isProvisionalLicense() && !isSignedIn(context)
                && !ServiceLocator.getInstance().createCardPreferenceStore(context)
                .hasTimestamp(DashboardSignInCardFragment.class.getName())) {
            Bundle args = new Bundle();
            boolean isFirst = new CardPreferenceStore(context).isFirstLaunch();
            // The order differs between first and later launches: 5 on first launch, otherwise 6.
            int order = isFirst ? 5 : 6;
            BaseDashboardCardFragment.withCardId(DashboardSignInCardFragment.class.getName(), args);
            return new FragmentInfoBuilder(DashboardSignInCardFragment.class.getName())
                    .setOrder(packHalves(order, 0))
                    .setArguments(args)
                    .build();
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        // The receiver exists only after onViewCreated ran. Clearing it afterwards lets the next
        // onViewCreated register a fresh one.
        if (loginReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loginReceiver);
        }
        loginReceiver = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshCard();
    }

    @Override
    public final String getCardName() {
        return getClass().getName();
    }

    @Override
    public final void updateContent() {
        // Records a timestamp under the class name. createCardInfo skips the card once a timestamp
        // exists under this class's name.
        new CardPreferenceStore(getContext()).recordTimestamp(getClass().getName());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        iconDrawable = ContextCompat.getDrawable(view.getContext(),
                R.drawable.ic_card_sign_in);
        setTitleText(getString(R.string.sign_in_card_title));
        refreshCard();
        setActionColor(ContextCompat.getColor(getContext(),
                R.color.card_sign_in));
        // Registers only when no receiver is active, so each view holds at most one registration.
        if (loginReceiver == null) {
            loginReceiver = new SignInStatusReceiver(this);
            IntentFilter loginIntentFilter = new IntentFilter();
            loginIntentFilter.addAction("psl.intent.action.LOGIN_STATUS_CHANGED");
            loginIntentFilter.addAction("oxygenclient.intent.action.DEVICE_BOUND_FAIL");
            loginIntentFilter.addAction("oxygenclient.intent.action.DEVICE_GETS_UNBOUND");
            loginIntentFilter.addAction("oxygenclient.intent.action.DEVICE_GETS_BOUND");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(loginReceiver,
                    loginIntentFilter);
        }
    }

    private static boolean isSignedIn(Context context) {
        // Both conditions must hold. A user who is logged in but whose client is not bound still
        // sees the card.
        return ServiceLocator.getInstance().getLoginSession(context).getLoginState() ==
                LoginState.LOGGED_IN &&
                ServiceLocator.getInstance().getOxygenClient().isBound();
    }

    final void refreshCard() {
        if (isSignedIn(getContext())) {
            notifyDismissed();
        } else {
            showSignedOutState();
        }
    }

    private void showSignedOutState() {
        setSubtitleText(getString(R.string.sign_in_card_subtitle));
        setImageSection(iconDrawable, null,
                getString(R.string.sign_in_card_text));
        addSignInAction();
        addLearnMoreLink();
    }

    private void addSignInAction() {
        String signInLabel = getString(R.string.sign_in_card_button);
        View.OnClickListener signInListener = new SignInClickListener(this);
        setActionOneButton(signInLabel, signInListener);
    }

    private void addLearnMoreLink() {
        // Each call replaces the link views in the container, so repeated refreshes keep one link.
        ViewGroup infoContainer = (ViewGroup) getView().findViewById(R.id.card_link_container);
        infoContainer.removeAllViews();
        TextView infoView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.card_link_item, infoContainer, false);
        infoView.setText(getString(R.string.sign_in_card_link));
        infoView.setOnClickListener(new LearnMoreClickListener(this));
        infoContainer.addView(infoView);
    }

    // Whether the action is one of the device binding broadcasts.
    boolean isDeviceBindingAction(String action) {
        // Returns false for any other action, including the login-status-changed action.
        switch (action) {
            case "oxygenclient.intent.action.DEVICE_BOUND_FAIL":
            case "oxygenclient.intent.action.DEVICE_GETS_BOUND":
            case "oxygenclient.intent.action.DEVICE_GETS_UNBOUND":
                return true;
            default:
                return false;
        }
    }
}
