/*
 * Chooses which message, if any, the dashboard bottom card should show, and wraps it in a
 * fragment. The license, purchase and product-state objects are fetched once at construction and
 * queried on each buildMessage call. The product state selects a branch, license checks inside it
 * choose one of the create methods, and a null result means no card. createFragment turns a
 * non-null model into the card fragment, while notifyUpdate sends a local update-message
 * broadcast. Every create method fills all three model fields from the application resources.
 */
package com.lanretro.feature.psl;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.Fragment;

import java.util.Collections;
import java.util.List;

/**
 * Creates the dashboard bottom card and sends intents to update its
 * contents.
 */
class DashboardMessagesHandler {

    private final LicenseInfo licenseStatus;
    private final PurchaseInfo purchaseInfo;
    private final ProductState productState;

    /**
     * The three collaborators are looked up once here; later calls reuse these instances.
     */
    DashboardMessagesHandler() {
        this.licenseStatus = ProductManager.getInstance().getLicenseInfo();
        this.purchaseInfo = ProductManager.getInstance().getPurchaseInfo();
        this.productState = ServiceLocator.getInstance().createProductState();
    }

    /**
     * Notifies the local broadcast manager that a new updated message is ready.
     */
    void notifyUpdate() {
        // Carries no extras; only the action string tells receivers that the message changed.
        Intent intent = new Intent("intent.action.dashboard.UPDATE_MESSAGE");

        ProductManager.getInstance()
                .createLocalBroadcaster(AppContextProvider.getAppContext())
                .sendBroadcast(intent);
    }

    Fragment createFragment() {
        DashboardMessagesHandler$DashboardMessageModel model = buildMessage();

        // Null means the current state calls for no card.
        return model != null ? DashboardBottomFragment.newInstance(model) : null;
    }

    DashboardMessagesHandler$DashboardMessageModel buildMessage() {
        DashboardMessagesHandler$DashboardMessageModel model = null;
        // For example, state Expired with sign-in needed gives the sign-in model, while Expired
        // with auto-renew on and no sign-in needed gives null.
        switch (productState.getState()) {
            case Freemium:
                model = createTryModel();
                break;
            case Canceled:
                 // A canceled license gets the license-canceled message; otherwise the
                 // subscription-canceled message is used. Both ask the user to activate.
                 model = licenseStatus.isLicenseCanceled() ? createCanceledModel() :
                         createSubscriptionCanceledModel();
                break;
            // Fresh installs show no card, so the model stays null.
            case FreshInstalled:
                break;
            case Expired:
                if (licenseStatus.needsSignIn()) {
                    model = createSignInModel();
                } else if (!licenseStatus.isAutoRenew()) {
                    model = createExpiredModel();
                }
                break;
            // Covers every other state. An inactive license gets the synchronize card. An active
            // one shows a card only when it is expiring soon; sign-in takes priority over the
            // days-left renewal reminder, and auto-renew suppresses the reminder.
            default:
                if (!licenseStatus.isActivated()) {
                    model = createNotActiveModel();
                } else {
                    if (licenseStatus.isExpiringSoon()) {
                        if (licenseStatus.needsSignIn()) {
                            model = createSignInModel();
                        } else if (!licenseStatus.isAutoRenew()) {
                            int days = licenseStatus.getDaysLeft();
                            // The reminder is skipped when the remaining days exceed the longest
                            // known purchase duration.
                            if (isWithinMaxDays(days)) {
                                model = createDaysLeftModel(days);
                            }
                        }
                    }
                }
        }

        return model;
    }

    DashboardMessagesHandler$DashboardMessageModel createDaysLeftModel(int days) {
        Context context = AppContextProvider.getAppContext();
        Resources res = context.getResources();

        DashboardMessagesHandler$DashboardMessageModel model = new DashboardMessagesHandler$DashboardMessageModel();
        // days is passed twice: once to pick the plural form and once as the format argument, so 1
        // and 5 can read differently.
        model.message = res.getQuantityString(com.lanretro.R.plurals.you_have_days_lefts_of_maximum_security,
                days, days);
        // The renewal reminder uses the purchase action.
        model.action = DashboardMessagesHandler$DashboardAction.PURCHASE;
        model.buttonText = res.getString(com.lanretro.R.string.renew_now);

        return model;
    }

    DashboardMessagesHandler$DashboardMessageModel createNotActiveModel() {
        Context context = AppContextProvider.getAppContext();
        Resources res = context.getResources();

        DashboardMessagesHandler$DashboardMessageModel model = new DashboardMessagesHandler$DashboardMessageModel();
        model.message = res.getString(com.lanretro.R.string.your_product_is_not_active_manually_synchronize);
        // This is the only card that uses SYNCHRONIZE.
        model.action = DashboardMessagesHandler$DashboardAction.SYNCHRONIZE;
        model.buttonText = res.getString(com.lanretro.R.string.synchronize);

        return model;
    }

    DashboardMessagesHandler$DashboardMessageModel createSignInModel() {
        Context context = AppContextProvider.getAppContext();
        Resources res = context.getResources();

        DashboardMessagesHandler$DashboardMessageModel model = new DashboardMessagesHandler$DashboardMessageModel();
        model.message = res.getString(com.lanretro.R.string.sign_in_to_activate);
        // Sign-in reuses the activate action.
        model.action = DashboardMessagesHandler$DashboardAction.ACTIVATE;
        model.buttonText = res.getString(com.lanretro.R.string.sign_in);

        return model;
    }

    DashboardMessagesHandler$DashboardMessageModel createTryModel() {
        Context context = AppContextProvider.getAppContext();
        Resources res = context.getResources();

        DashboardMessagesHandler$DashboardMessageModel model = new DashboardMessagesHandler$DashboardMessageModel();
        model.message = res.getString(com.lanretro.R.string.stay_free_from_malware);
        // The card fragment launches TRY as a freemium renewal.
        model.action = DashboardMessagesHandler$DashboardAction.TRY;
        model.buttonText = res.getString(com.lanretro.R.string.try_now);

        return model;
    }

    DashboardMessagesHandler$DashboardMessageModel createExpiredModel() {
        Context context = AppContextProvider.getAppContext();
        Resources res = context.getResources();

        DashboardMessagesHandler$DashboardMessageModel model = new DashboardMessagesHandler$DashboardMessageModel();
        model.message = res.getString(com.lanretro.R.string.your_subscription_has_expired_renew_restore_maximum);
        model.action = DashboardMessagesHandler$DashboardAction.PURCHASE;
        model.buttonText = res.getString(com.lanretro.R.string.renew_now);

        return model;
    }

    DashboardMessagesHandler$DashboardMessageModel createCanceledModel() {
        Context context = AppContextProvider.getAppContext();
        Resources res = context.getResources();

        DashboardMessagesHandler$DashboardMessageModel model = new DashboardMessagesHandler$DashboardMessageModel();
        model.message = res.getString(com.lanretro.R.string.your_license_has_been_canceled);
        model.action = DashboardMessagesHandler$DashboardAction.ACTIVATE;
        model.buttonText = res.getString(com.lanretro.R.string.activate);

        return model;
    }

    DashboardMessagesHandler$DashboardMessageModel createSubscriptionCanceledModel() {
        Context context = AppContextProvider.getAppContext();
        Resources res = context.getResources();

        DashboardMessagesHandler$DashboardMessageModel model = new DashboardMessagesHandler$DashboardMessageModel();
        model.message = res.getString(com.lanretro.R.string.your_subscription_has_been_canceled);
        model.action = DashboardMessagesHandler$DashboardAction.ACTIVATE;
        model.buttonText = res.getString(com.lanretro.R.string.activate);

        return model;
    }

    /**
     * Compares against the largest duration in the purchase info; a null list gives false, so no
     * reminder is shown. For example, durations 30 and 365 with 10 days left return true, and 400
     * days left returns false.
     */
    private boolean isWithinMaxDays(int days) {
        List<Long> duration = purchaseInfo.getDurations();

        if (duration != null) {
            Long maxDuration = Collections.max(duration);
            // The Long is unboxed and the int widened to long for the comparison.
            return days <= maxDuration;
        }

        return false;
    }

}
