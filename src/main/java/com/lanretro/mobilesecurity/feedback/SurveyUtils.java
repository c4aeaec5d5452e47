/*
 * Builds a survey address by adding product, version, partner, country, SKU, OS, login and
 * product-state query parameters to a builder supplied by the caller, then opens it in a browser
 * activity in a new task.
 */
package com.lanretro.mobilesecurity.feedback;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;

import com.lanretro.feature.psl.ProductInfo;
import com.lanretro.mobilesecurity.AppServices;
import com.lanretro.symlog.SymLogger;

public final class SurveyUtils {

    /**
     * Opens the survey page in a browser with product details appended.
     */
    public static void openSurveyPage(@NonNull Context context, @NonNull Uri.Builder uri) {
        // BROWSABLE limits resolution to activities that accept links; NEW_TASK is needed because
        // the context passed in can be an application context.
        Intent browser = new Intent(Intent.ACTION_VIEW);
        browser.addCategory(Intent.CATEGORY_BROWSABLE);
        browser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        AppServices.getInstance();
        final ProductInfo props = AppServices.getProductState();
        // Parameters are appended to the caller's own builder, so using the same builder again
        // repeats them.
        uri.appendQueryParameter("products", "nsandroid");
        uri.appendQueryParameter("Versions", "4.5.1.4373");
        uri.appendQueryParameter("partnerid", props.getTid());
        AppServices.getInstance();
        uri.appendQueryParameter("Geo", AppServices.getUserSettings().getCountry());
        uri.appendQueryParameter("Sku", props.getSkuPrimary());
        uri.appendQueryParameter("osvers", Build.VERSION.RELEASE);
        uri.appendQueryParameter("Os", "android");
        AppServices.getInstance();
        uri.appendQueryParameter("loginstate", AppServices.getLoginState().name());
        uri.appendQueryParameter("productstate", ProductInfo.getStateString());
        uri.appendQueryParameter("dayssinceactivation", String.valueOf(props.getDaysLeft()));
        // The full address, with all its parameters, is logged at info level before it is
        // launched.
        final Uri survey = uri.build();
        SymLogger.info("SurveyUtils", survey.toString());
        browser.setData(survey);
        // With no activity to handle the intent, the failure is only logged and the method returns
        // normally.
        try {
            context.startActivity(browser);
        } catch (ActivityNotFoundException e) {
            SymLogger.warn("SurveyUtils", "Activity not found:" + e.getMessage());
        }
    }
}
