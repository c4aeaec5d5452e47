/*
 * Shows the signed-in account and the subscription status in a side-panel widget, and hands button
 * clicks to listener objects that receive this fragment. onCreateView binds the views and caches
 * the license info. onResume registers a local receiver for license-change broadcasts and then
 * redraws through updateViews; onPause unregisters that receiver. updateViews hides every optional
 * view, then shows the account details, the subscription banner, or both, depending on product
 * status and license state. The remaining helpers launch cloud-connect actions, send analytics
 * screen views and events, and open the subscription screen in the main activity.
 */
package com.lanretro.feature.psl;

import static com.lanretro.mobilesecurity.analytics.Analytics.TrackerName.APP_TRACKER;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanretro.featurelib.App;
import com.lanretro.featurelib.FeatureFragment;
import com.lanretro.mobilesecurity.analytics.Analytics;
import com.lanretro.resources.Colors;
import com.lanretro.resources.Ids;
import com.lanretro.resources.Layouts;
import com.lanretro.resources.Plurals;
import com.lanretro.resources.Strings;
import com.lanretro.symlog.Logger;
import com.lanretro.util.AppConfig;

/**
 * Account widget fragment.
 */
public class AccountWidgetFragment extends FeatureFragment {
    /**
     * Read once from the app configuration when the class is initialized.
     */
    static final String logTag = AppConfig.getInstance().getLogTag();

    private ImageButton settingsButton;
    private ImageView avatarView;
    private TextView signInView;
    private TextView accountNameView;
    private TextView accountEmailView;
    private View subscriptionStatusContainer;
    private TextView subscriptionStatusTextView;
    private TextView subscriptionStatusTitleView;
    private Button renewNowButton;
    private View separatorView;
    private Button activateButton;
    private Button upgradeButton;
    private TextView partnerCodeView;

    /**
     * Set in onCreateView. updateViews reads it for the sign-in and licensed checks, while
     * updateSubscriptionStatus fetches its own copy.
     */
    private LicenseInfo licenseInfo;

    /**
     * Non-null only from registerLicenseReceiver until unregisterLicenseReceiver. That covers the
     * time between onResume and onPause.
     */
    BroadcastReceiver licenseReceiver;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Logger.debug("psl.AccountFragment", "onCreateView(this=" + this + ")");
        View view = inflater.inflate(Layouts.fragment_psl_account_widget, container, false);

        settingsButton = (ImageButton) view.findViewById(Ids.account_setting_imageButton);
        avatarView = (ImageView) view.findViewById(Ids.psl_account_widget_avatar_icon);
        signInView = (TextView) view.findViewById(Ids.psl_account_widget_btn_sign_in);
        accountNameView = (TextView) view.findViewById(Ids.psl_account_widget_tv_account_name);
        accountEmailView = (TextView) view.findViewById(Ids.psl_account_widget_tv_account_email);
        subscriptionStatusContainer = view.findViewById(Ids.psl_account_widget_view_subscription_status);
        subscriptionStatusTitleView = (TextView) view.findViewById(Ids.psl_account_widget_tv_subscription_status_title);
        subscriptionStatusTextView = (TextView) view.findViewById(Ids.psl_account_widget_tv_subscription_status);
        separatorView = view.findViewById(Ids.psl_account_widget_view_separator);
        renewNowButton = (Button) view.findViewById(Ids.psl_account_widget_btn_renew_now);
        activateButton = (Button) view.findViewById(Ids.psl_account_widget_btn_activate);
        partnerCodeView = (TextView) view.findViewById(Ids.psl_account_widget_tv_btn_enter_a_partner_code);
        upgradeButton = (Button) view.findViewById(Ids.psl_account_widget_btn_upgrade);

        // Fetched once per view creation and kept in the field for later updateViews calls.
        licenseInfo = ProductManager.getInstance().getLicenseInfo();

        // Each listener is built with a reference to this fragment, so it can call back into the
        // fragment's methods.
        signInView.setOnClickListener(new SignInClickListener(this));
        settingsButton.setOnClickListener(new SettingsClickListener(this));
        activateButton.setOnClickListener(new ActivateClickListener(this));
        renewNowButton.setOnClickListener(new RenewClickListener(this));
        upgradeButton.setOnClickListener(new UpgradeClickListener(this));
        partnerCodeView.setOnClickListener(new PartnerCodeClickListener(this));

        return view;
    }

    @Override
    public void onResume() {
        Logger.debug("psl.AccountFragment", "onResume(this=" + this + ")");
        super.onResume();
        // The receiver lives only while the fragment is resumed and is paired with the unregister
        // in onPause. The views are redrawn here on every resume, not only on broadcasts.
        registerLicenseReceiver();
        updateViews();
    }

    @Override
    public void onPause() {
        Logger.debug("psl.AccountFragment", "onPause(this=" + this + ")");
        super.onPause();
        // The null check inside makes a repeated call a no-op.
        unregisterLicenseReceiver();
    }

    /**
     * For PURCHASE the client is prepared before launch. Every action is launched with the
     * "SidePanel" label and is then recorded by trackAction.
     */
    private void startCloudConnect(@NonNull CloudConnectClient.CCAction ccAction) {
        Logger.debug("psl.AccountFragment", "startCC(" + ccAction + ")");
        CloudConnectClient ccClient = ProductManager.getInstance().getCloudConnectClient();
        if (CloudConnectClient.CCAction.PURCHASE.equals(ccAction)) {
            ccClient.prepareForPurchase();
        }
        ccClient.launch(ccAction, false, "SidePanel");
        trackAction(ccAction);
    }

    final void updateViews() {
        // Every optional view is reset to GONE, and the partner-code text to white, so no view
        // stays visible from an earlier state. avatarView and its click listener are not reset
        // here.
        settingsButton.setVisibility(View.GONE);
        signInView.setVisibility(View.GONE);
        accountNameView.setVisibility(View.GONE);
        accountEmailView.setVisibility(View.GONE);
        subscriptionStatusContainer.setVisibility(View.GONE);
        separatorView.setVisibility(View.GONE);
        subscriptionStatusTitleView.setVisibility(View.GONE);
        renewNowButton.setVisibility(View.GONE);
        activateButton.setVisibility(View.GONE);
        upgradeButton.setVisibility(View.GONE);
        partnerCodeView.setVisibility(View.GONE);
        partnerCodeView.setTextColor(ContextCompat.getColor(getContext(), Colors.white));

        // A value of 0 removes the CENTER_VERTICAL rule that the Canceled and default branches
        // add. This returns the status text to its normal position before the branches run again.
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) subscriptionStatusTextView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
        subscriptionStatusTextView.setLayoutParams(layoutParams);


        // The two checks are independent, so the account block, the banner, both or neither can
        // appear. For example, an inactive product that needs no sign-in and has no license shows
        // both.
        if (!ProductManager.getInstance().getStatusProvider().getProductStatus().isActive() &&
                !licenseInfo.needsSignIn()) {
            updateAccountInfo();
        }

        if (!licenseInfo.isLicensed()) {
            updateSubscriptionStatus();
        }
    }

    private void updateAccountInfo() {
        // A new AccountInfo is built on each call, so it reflects the current login state.
        AccountInfo accountInfo = new AccountInfo();
        if (accountInfo.getLoginState() == LoginState.LOGGED_IN) {
            signInView.setVisibility(View.GONE);

            // The settings button, the email line and the avatar click listener appear only when
            // an email is present.
            if (accountInfo.hasEmail()) {
                settingsButton.setVisibility(View.VISIBLE);
                accountEmailView.setText(accountInfo.getEmail());
                accountEmailView.setVisibility(View.VISIBLE);
                avatarView.setOnClickListener(new AvatarClickListener(this));
            }
            // Name rules: when both names are present, the formatted display-name string is used.
            // When only the last name is present, it is used alone. When only the first name is
            // present, it is kept as it is. When both are empty the result is "" and the name view
            // stays hidden. For example, first "Ana" with an empty last name shows "Ana".
            String firstName = accountInfo.getFirstName();
            String lastName = accountInfo.getLastName();
            if(!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)){
                firstName = getResources().getString(Strings.account_display_name,
                        firstName, lastName);
            }
            else if(TextUtils.isEmpty(firstName)){
                firstName = TextUtils.isEmpty(lastName) ? "" : lastName;
            }

            if (!TextUtils.isEmpty(firstName)) {
                accountNameView.setText(firstName);
                accountNameView.setVisibility(View.VISIBLE);
            }
        } else {
            signInView.setVisibility(View.VISIBLE);
        }
    }

    private void updateSubscriptionStatus() {
        subscriptionStatusContainer.setVisibility(View.VISIBLE);
        // This local variable shadows the field and holds a fresh copy from ProductManager.
        LicenseInfo licenseInfo = ProductManager.getInstance().getLicenseInfo();
        ProductState licenseState = new ProductState();

        // The branch depends on a newly built ProductState. Any state other than Trial, Premium,
        // Expired or Canceled falls to the upgrade banner in the default case.
        switch (licenseState.getState()) {
            case Trial:
                subscriptionStatusTitleView.setVisibility(View.VISIBLE);
                renewNowButton.setVisibility(View.VISIBLE);

                // Seven days or fewer turns the banner orange, hides the title and uses the
                // formatted remaining-days string; for example, 3 days gives the orange banner.
                // More than seven days uses green with the plural text. The renew button gets the
                // same label either way.
                if (licenseInfo.getRemainingDays() <= 7) {
                    subscriptionStatusContainer.setBackgroundColor(
                            ContextCompat.getColor(getContext(), Colors.orange4));
                    subscriptionStatusTitleView.setVisibility(View.GONE);
                    subscriptionStatusTextView.setText(getResources().getString(
                            Strings.psl_account_widget_text_remaining_days,
                            licenseInfo.getRemainingDays()
                    ));
                    renewNowButton.setText(Strings.psl_account_widget_btn_text_renew_now);
                } else {
                    subscriptionStatusContainer.setBackgroundColor(
                            ContextCompat.getColor(getContext(), Colors.green1));
                    subscriptionStatusTextView.setText(getRemainingDaysText(licenseInfo));
                    renewNowButton.setText(Strings.psl_account_widget_btn_text_renew_now);
                }
                partnerCodeView.setTextColor(ContextCompat.getColor(getContext(), Colors.white));
                // The partner-code link is shown only when the user is not logged in, as decided
                // by updatePartnerCodeVisibility.
                updatePartnerCodeVisibility();
                break;
            case Premium:
                // When the premium license still needs sign-in, the banner prompts the user, and
                // the activate button is relabelled as sign in instead of showing renew.
                if (licenseInfo.needsSignIn()) {
                    subscriptionStatusContainer.setBackgroundColor(
                            ContextCompat.getColor(getContext(), Colors.green1));
                    subscriptionStatusTextView.setText(Strings.sign_in_to_activate);
                    activateButton.setText(Strings.sign_in);
                    activateButton.setVisibility(View.VISIBLE);
                } else {
                    subscriptionStatusTitleView.setVisibility(View.VISIBLE);
                    subscriptionStatusContainer.setBackgroundColor(
                            ContextCompat.getColor(getContext(), Colors.green1));

                    // Remaining days and the renew button appear only when the subscription is
                    // active and renewal isn't disabled. Otherwise the banner just states that the
                    // subscription is active, without a renew button.
                    if (licenseInfo.isSubscriptionActive() && !licenseInfo.isRenewalDisabled()) {
                        subscriptionStatusTextView.setText(getRemainingDaysText(licenseInfo));
                        renewNowButton.setText(Strings.psl_account_widget_btn_text_renew_now);
                        renewNowButton.setVisibility(View.VISIBLE);

                        // This uses the same seven-day threshold as Trial: 7 days gives the orange
                        // banner with its title hidden, while 8 days stays green with the plural
                        // text.
                        if (licenseInfo.getRemainingDays() <= 7) {
                            subscriptionStatusContainer.setBackgroundColor(
                                    ContextCompat.getColor(getContext(), Colors.orange4));
                            subscriptionStatusTitleView.setVisibility(View.GONE);
                            subscriptionStatusTextView.setText(
                                    getResources().getString(Strings.psl_account_widget_text_remaining_days, licenseInfo.getRemainingDays()));
                            renewNowButton.setText(Strings.psl_account_widget_btn_text_renew_now);
                        } else {
                            subscriptionStatusContainer
                                    .setBackgroundColor(ContextCompat.getColor(getContext(), Colors.green1));
                            subscriptionStatusTextView.setText(getRemainingDaysText(licenseInfo));
                            renewNowButton.setText(Strings.psl_account_widget_btn_text_renew_now);
                        }
                    } else {
                        subscriptionStatusTextView.setText(Strings.psl_account_widget_text_subscription_status_active);
                    }
                }
                break;
            case Expired:
                // The sign-in case matches Premium, except that the title stays visible. Without
                // sign-in, the banner turns red, shows the expired text and offers renew and, when
                // logged out, the partner code.
                if (licenseInfo.needsSignIn()) {
                    subscriptionStatusContainer.setBackgroundColor(
                            ContextCompat.getColor(getContext(), Colors.green1));
                    subscriptionStatusTitleView.setVisibility(View.VISIBLE);
                    subscriptionStatusTextView.setText(Strings.sign_in_to_activate);
                    activateButton.setText(Strings.sign_in);
                    activateButton.setVisibility(View.VISIBLE);

                } else {
                    subscriptionStatusContainer
                            .setBackgroundColor(ContextCompat.getColor(getContext(), Colors.red2));
                    subscriptionStatusTitleView.setVisibility(View.GONE);
                    subscriptionStatusTextView.setText(Strings.psl_account_widget_text_license_expired);
                    renewNowButton.setText(Strings.psl_account_widget_btn_text_renew_now);
                    partnerCodeView.setTextColor(ContextCompat.getColor(getContext(), Colors.white));
                    renewNowButton.setVisibility(View.VISIBLE);
                    updatePartnerCodeVisibility();
                }
                break;
            case Canceled:
                // Both Canceled branches show the activate button. A canceled license gets an
                // orange banner with vertically centred text and no title, and otherwise the
                // banner is red with the title shown.
                if (licenseInfo.isLicenseCanceled()) {
                    subscriptionStatusContainer
                            .setBackgroundColor(ContextCompat.getColor(getContext(), Colors.orange4));

                    // The centring added here persists only until the next updateViews call clears
                    // it.
                    RelativeLayout.LayoutParams layoutParams =
                            (RelativeLayout.LayoutParams) subscriptionStatusTextView.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                    subscriptionStatusTextView.setLayoutParams(layoutParams);

                    subscriptionStatusTextView.setText(Strings.psl_account_widget_text_license_canceled);
                    activateButton.setVisibility(View.VISIBLE);
                } else {
                    subscriptionStatusTitleView.setVisibility(View.VISIBLE);
                    subscriptionStatusContainer
                            .setBackgroundColor(ContextCompat.getColor(getContext(), Colors.red2));
                    subscriptionStatusTextView
                            .setText(Strings.psl_account_widget_text_subscription_status_canceled);
                    activateButton.setVisibility(View.VISIBLE);
                }
                break;
            default:
                // The fallback state shows a blue banner with centred upgrade text. The upgrade
                // button is relabelled as details.
                subscriptionStatusContainer
                        .setBackgroundColor(ContextCompat.getColor(getContext(), Colors.blue2));

                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) subscriptionStatusTextView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                subscriptionStatusTextView.setLayoutParams(layoutParams);

                subscriptionStatusTextView.setText(Strings.psl_account_widget_text_upgrade);
                upgradeButton.setText(Strings.psl_account_widget_btn_text_details);
                upgradeButton.setVisibility(View.VISIBLE);
                partnerCodeView.setTextColor(ContextCompat.getColor(getContext(), Colors.white));
                updatePartnerCodeVisibility();
                break;
        }
    }

    /**
     * getQuantityString chooses the plural form from the count and also passes the count as the
     * format argument. For example, a count of 1 picks the resource's singular form.
     */
    private String getRemainingDaysText(@NonNull LicenseInfo licenseInfo) {
        return getResources().getQuantityString(
                Plurals.psl_account_widget_text_subscription_status_days_remaining,
                licenseInfo.getRemainingDays(), licenseInfo.getRemainingDays());
    }

    private void trackAction(@NonNull CloudConnectClient.CCAction ccAction) {
        // The login state comes from AppContextProvider's account, not from ProductManager.
        boolean isAccountLoggedIn = new AppContextProvider()
                .getAccount().getLoginState() == LoginState.LOGGED_IN;

        // Only PURCHASE, ACTIVATE and ENTERPARTNERCODE send analytics. For any other action the
        // switch has no matching case, so nothing is sent.
        switch (ccAction) {
            case PURCHASE:
                Analytics.getInstance().sendEvent(APP_TRACKER, "Side Panel", "Click on Side Panel Buy Now");
                // The purchase screen-view name is split by login state, while the click event is
                // the same for both.
                if (isAccountLoggedIn) {
                    Analytics.getInstance().sendScreenView(APP_TRACKER, "Purchase - User Signed In");
                } else {
                    Analytics.getInstance().sendScreenView(APP_TRACKER, "Purchase - User Not Signed In");
                }
                break;
            case ACTIVATE:
                Analytics.getInstance().sendScreenView(APP_TRACKER, "Activate");
                break;
            case ENTERPARTNERCODE:
                Analytics.getInstance().sendEvent(APP_TRACKER, "Side Panel", "Click on Side Panel Enter Partner Code");
                Analytics.getInstance().sendScreenView(APP_TRACKER, "Enter Partner Code");
                break;
        }
    }

    /**
     * The renew click event is sent on every call. The screen-view name depends on the state:
     * Expired with an expired trial sends "Purchase - Premium Trial Expired", Expired with expired
     * premium sends "Purchase - Premium Expired", and anything else sends "Renew".
     */
    final void trackRenewClick() {
        LicenseInfo licenseInfo = new LicenseInfo();
        Analytics.getInstance().sendEvent(APP_TRACKER, "Side Panel", "Click on Side Panel Renew Now");
        // The state here comes from ServiceLocator, and the license checks use a new LicenseInfo,
        // not the cached field.
        if (ServiceLocator.getInstance().createProductState().getState() == ProductState.State.Expired) {
            if (licenseInfo.isTrialExpired()) {
                Analytics.getInstance().sendScreenView(APP_TRACKER, "Purchase - Premium Trial Expired");
            } else if (licenseInfo.isPremiumExpired()) {
                Analytics.getInstance().sendScreenView(APP_TRACKER, "Purchase - Premium Expired");
            } else {
                Analytics.getInstance().sendScreenView(APP_TRACKER, "Renew");
            }
        } else {
            Analytics.getInstance().sendScreenView(APP_TRACKER, "Renew");
        }
    }

    private void updatePartnerCodeVisibility() {
        // Only the NOT_LOGIN state shows the partner-code link; every other login state hides it.
        if (ProductManager.getInstance().getAccountState().getLoginState() == LoginState.NOT_LOGIN) {
            partnerCodeView.setVisibility(View.VISIBLE);
        } else {
            partnerCodeView.setVisibility(View.GONE);
        }
    }

    private void registerLicenseReceiver() {
        // Local broadcasts through LocalBroadcastManager stay inside the app process. Each call
        // creates a new LicenseChangeReceiver and stores it in the field for
        // unregisterLicenseReceiver.
        IntentFilter intentFilter = new IntentFilter("psl.intent.action.LICENSE_CHANGE");
        licenseReceiver = new LicenseChangeReceiver(this);
        LocalBroadcastManager.getInstance(AppContextProvider.getContext()).
                registerReceiver(licenseReceiver, intentFilter);
    }

    private void unregisterLicenseReceiver() {
        if (licenseReceiver != null) {
            LocalBroadcastManager.getInstance(AppContextProvider.getContext())
                    .unregisterReceiver(licenseReceiver);
            // Clearing the field lets a later call skip the unregister step.
            licenseReceiver = null;
        }
    }

    final void openSubscriptionFragment() {
        // This needs the fragment to be attached, because getActivity is dereferenced. The target
        // is the main activity class that the App supplies.
        final Intent intent = new Intent(getActivity(), ((App) getActivity().getApplicationContext()).getMainActivityClass());
        intent.setAction("feature.intent.action.GO_TO_FRAGMENT");
        // The action and the integer fragment type 5 are passed to the main activity, which
        // chooses the screen to open.
        intent.putExtra("feature.intent.extra.FRAGMENT_TYPE", 5);
        getActivity().startActivity(intent);
    }
}
