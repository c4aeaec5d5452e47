package com.lanretro.mobilesecurity.onboarding;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lanretro.feature.psl.ProductInfo;
import com.lanretro.mobilesecurity.AppServices;

/**
 * Despite the method's name, true while onboarding is still needed: for a fresh install or when a
 * non-empty CC key is stored.
 */
public final class OnboardingGate {

    public static boolean shouldSkipOnboarding(@NonNull Context context) {
        // Both calls are made for their side effects; the return values are ignored.
        AppServices.getInstance();
        AppServices.getProductState();
        return ProductInfo.isFreshInstalled() || !TextUtils.isEmpty(CcKeyStore.loadCcKey(context));
    }
}
