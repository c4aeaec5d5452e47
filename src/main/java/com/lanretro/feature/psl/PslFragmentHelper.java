/*
 * Chooses which PSL fragments the dashboard shows. The popup comes from in-app purchase state: a
 * login prompt wins over a pending purchase, and with neither there is no popup. Dashboard cards
 * are appended in a fixed order, each only when its factory returns non-null.
 */
package com.lanretro.feature.psl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanretro.featurelib.FragmentInfo;

import java.util.List;

/**
 * Helper methods for PSL fragments
 */
public final class PslFragmentHelper {

  /**
   * Returns null when neither condition holds. hasPopupFragment tests the same two conditions, so
   * a caller can check before asking for the fragment.
   */
  public static FragmentInfo getPopupFragment() {
    InAppPurchase iap = ServiceLocator.getInstance()
        .createInAppPurchase(PslInitializer.getAppContext());
    if (iap.shouldPromptLogin()) {
      return RegisterPurchasePopupFragment.getFragmentInfo();
    } else if (iap.hasPendingPurchase()) {
      return FeatureShowcasePopupFragment.createCardInfo();
    }
    return null;
  }

  public static boolean hasPopupFragment() {
    InAppPurchase iap = ServiceLocator.getInstance()
        .createInAppPurchase(PslInitializer.getAppContext());
    return iap.shouldPromptLogin() || iap.hasPendingPurchase();
  }

  /**
   * Method for adding PSL dashboard cards
   */
  public static boolean addCardFragments(@NonNull Context context,
      @NonNull List<FragmentInfo> fragmentInfoList) {
    // The starting size lets the result report whether at least one card was appended: 4 entries
    // before and 5 after gives true. Existing entries are never removed.
    int fragmentCount = fragmentInfoList.size();
    FragmentInfo addNewDeviceCardInfo = DashboardAddNewDeviceCardFragment.createFragmentInfo(context);
    if (addNewDeviceCardInfo != null) {
      fragmentInfoList.add(addNewDeviceCardInfo);
    }
    FragmentInfo licensePromoteCardInfo =
        DashboardLicensePromoteCardFragment.createCardInfo(context);
    if (licensePromoteCardInfo != null) {
      fragmentInfoList.add(licensePromoteCardInfo);
    }
    FragmentInfo signInCardInfo = DashboardSignInCardFragment.createCardInfo(context);
    if (signInCardInfo != null) {
      fragmentInfoList.add(signInCardInfo);
    }
    return fragmentInfoList.size() > fragmentCount;
  }

  public static boolean isCardEligible(@NonNull Context context) {
    SuggestionSettings settings = ServiceLocator.getInstance().createSuggestionSettings(context);
    ProductInfo productInfo = ServiceLocator.getInstance().createProductInfo();
    // Both conditions must hold: a static trial with suggestions turned off is not eligible.
    return productInfo.isTrialStatic() && settings.isSuggestionEnabled();
  }
}
