/*
 * Completes a CloudConnectRequestBuilder request once the country is known: it writes the country
 * into the builder's params and then delivers the finished request spec.
 */
package com.lanretro.feature.psl;

import android.text.TextUtils;

final class CountryParamListener implements CountryDetectedListener2 {
    final RequestSpecListener callback;
    final CloudConnectRequestBuilder builder;

    CountryParamListener(CloudConnectRequestBuilder cloudConnectRequestBuilder, RequestSpecListener specCallback) {
        this.builder = cloudConnectRequestBuilder;
        this.callback = specCallback;
    }

    public final void onCountryDetected(String country) {
        this.builder.params.put("Country", country);
        // OSLocale falls back to the detected country only when the device locale gave an empty or
        // missing country code.
        if (TextUtils.isEmpty((CharSequence) this.builder.params.get("OSLocale"))) {
            this.builder.params.put("OSLocale", country);
        }
        this.callback.onRequestBuilt(this.builder.createRequestSpec());
    }
}
