/*
 * Handles a finished branding configuration download. It stops the request queue, stores the
 * package and its source URL on the shared Branding object, and saves it as JSON in settings. It
 * then switches the pending-update flags from configuration to resource and starts the resource
 * package download.
 */
package com.lanretro.feature.psl;

import com.android.volley.Response;
import com.lanretro.symlog.SymLogger;

final class BrandingConfigurationListener implements Response.Listener {

  final Branding branding;
  final String url;

  BrandingConfigurationListener(Branding branding, String url) {
    this.branding = branding;
    this.url = url;
  }

  @Override final public void onResponse(Object response) {
    Branding.BrandingConfigurationPackage brandingPackage =
        (Branding.BrandingConfigurationPackage) response;
    branding.stopRequestQueue();
    SymLogger.debug("Branding", "BrandingPackage download complete: " + url);
    branding.configurationPackage = brandingPackage;
    branding.configurationPackage.url = url;
    branding.settings.setBcpContent(new com.google.gson.Gson().toJson(
        branding.configurationPackage));
    branding.settings.setBcpUpdateNeeded(false);
    // This flag is set before the download starts, and only a successful resource response clears
    // it, so an unfinished download stays marked as pending.
    branding.settings.setBrpUpdateNeeded(true);
    branding.downloadResourcePackage(branding.buildPackageUrl(branding.context));
  }
}
