/*
 * Chooses which dashboard action object to build for one feature card, from the feature's numeric
 * id (read through getPriority) and a product state number the caller passes in. The constructor
 * captures the context, view model, feature and product info. Every action it creates is handed
 * this factory instance. For some ids the choice also depends on whether a package mapped to that
 * id is present, which is checked through the card factory singleton. Two helpers build activity
 * intents for a store page or for launching an installed package.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lanretro.mynorton.EntitlementViewModel;

final class DashboardActionFactory {
    private final Context context;
    /**
     * Left package-private rather than private; each action built in createAction receives this
     * factory.
     */
    final EntitlementViewModel host;
    final FeatureItem feature;
    final FeatureActionHost productInfo;
    final String partnerId;
    final String partnerUserId;

    /**
     * Maps a feature id to a package name; created per factory and used only by
     * isPackageInstalled.
     */
    private final PackageNameLookup packageNames;

    DashboardActionFactory(Context context,
                           EntitlementViewModel host,
                           FeatureItem feature,
                           FeatureActionHost productInfo) {
        this.context = context;
        this.host = host;
        this.feature = feature;
        this.productInfo = productInfo;
        // Partner id and user id are read once here, so later changes in productInfo are not seen.
        this.partnerId = productInfo.getPid();
        this.partnerUserId = productInfo.getPuid();

        this.packageNames = new PackageNameLookup();
    }

    // picks the action by feature id, then by product state
    final DashboardFeatureAction createAction(int productStateId) {
        // Ids 40 and 30 treat states 1 and 5 alike, but id 20 sends state 5 on to the install
        // check. For example, id 20 with state 5 and an installed package gives
        // DarkwebEnrolledMoreAction. Ids 101 and 102 ignore the state entirely.
        switch (feature.getPriority()) {
            case 10:
                return (productStateId == 1) ?
                        new DeviceSecurityDownloadAction(this) :
                        new DeviceSecurityMoreAction(this);
            case 50:
                return (productStateId == 1) ?
                        new VpnDownloadAction(this) :
                        new VpnOpenAction(this);
            case 70:
                return (productStateId == 1) ?
                        new PasswordManagerDownloadAction(this) :
                        new PasswordManagerOpenAction(this);
            case 40:
                DashboardFeatureAction creditScoreAction;
                if (productStateId == 1 ||
                        productStateId == 5) {
                    creditScoreAction = new CreditScoreNotEnrolledMoreAction(this);
                } else {
                    creditScoreAction = (isPackageInstalled()) ?
                            new CreditScoreOpenAction(this) :
                            new CreditScoreDownloadAction(this);
                }
                return creditScoreAction;
            case 30:
                DashboardFeatureAction identityProtectionAction;
                if (productStateId == 1 ||
                        productStateId == 5) {
                    identityProtectionAction = new IdentityProtectionNotEnrolledMoreAction(this);
                } else {
                    identityProtectionAction = (isPackageInstalled()) ?
                            new IdentityProtectionOpenAction(this) :
                            new IdentityProtectionDownloadAction(this);
                }
                return identityProtectionAction;
            case 20:
                if (productStateId == 1) {
                    return new DarkwebNotEnrolledMoreAction(this);
                }
                return (isPackageInstalled()) ?
                        new DarkwebEnrolledMoreAction(this) :
                        new DarkwebDownloadAction(this);
            case 60:
                return (productStateId == 1) ?
                        new BackupNotEnrolledMoreAction(this) :
                        new BackupEnrolledMoreAction(this);
            case 80:
                return (productStateId == 1) ?
                        new ParentalControlNotEnrolledMoreAction(this) :
                        new ParentalControlEnrolledMoreAction(this);
            case 101:
                return new RiskAssessmentMoreAction(this);
            case 102:
                return new ConciergeCallAction(this);
            // Any id not listed, such as 90, ends here, so a new feature id needs its own case
            // before a card for it can be built.
            default:
                throw new IllegalArgumentException("No Action is found for feature: "
                        + feature.getPriority());
        }
    }

    /**
     * False when the id maps to no package name, which sends that feature to its download action;
     * the card factory is queried only for a non-null name.
     */
    private boolean isPackageInstalled() {
        String packageName = packageNames.getPackageName(feature.getPriority());
        return packageName != null
                && DashboardCardFactory.getInstance().create(context).containsPackage(packageName);
    }

    /**
     * Opens the Play Store details page for the package through an ACTION_VIEW web URI; the
     * new-task flag lets it start from a non-Activity context.
     */
    Intent createPlayStoreIntent(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        return intent;
    }

    /**
     * Uses the given context, not the stored one, to get the launch intent from the card factory;
     * setFlags replaces any flags that intent already had with just the new-task flag.
     */
    Intent createLaunchIntent(Context context, String packageName) {
        Intent intent = DashboardCardFactory.getInstance().create(context).getLaunchIntent(packageName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

}
