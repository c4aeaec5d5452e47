/*
 * Handles a finished branding resource download. It stops the queue and clears the resource-update
 * flag. It keeps the new package only when its version is strictly greater than the current one.
 * In that case it stores the package with its URL, saves it as JSON and broadcasts a
 * product-context-changed intent.
 */
package com.lanretro.feature.psl;

import com.android.volley.Response;
import com.lanretro.symlog.SymLogger;

final class BrandingResourceListener implements Response.Listener {

  final Branding branding;
  final String url;

  BrandingResourceListener(Branding branding, String url) {
    this.branding = branding;
    this.url = url;
  }

  @Override final public void onResponse(Object response) {
    Branding.BrandingResourcePackage brp = (Branding.BrandingResourcePackage) response;

    branding.stopRequestQueue();
    SymLogger.debug("Branding", "BrandingPackage download complete: " + url);
    branding.settings.setBrpUpdateNeeded(false);
    // The current resourcePackage must already be non-null here. Equal versions count as up to
    // date: with a stored 3 and a downloaded 3, the else branch runs and nothing is replaced or
    // broadcast.
    if (brp.getVersion() > branding.resourcePackage.getVersion()) {
      branding.resourcePackage = brp;
      branding.resourcePackage.url = url;
      branding.settings.setBrpContent(new com.google.gson.Gson().toJson(
          branding.resourcePackage));
      // Listeners are told only when the package actually changed (type 0, as in
      // Branding.notifyPackageChanged, which is private there).
      android.os.Bundle extras = new android.os.Bundle();
      extras.putInt("psl.intent.extra.BRANDING_PACKAGE_CHANGED", 0);
      ServiceLocator.getInstance().createPslBroadcaster()
          .send(branding.context, "psl.intent.action.PRODUCT_CONTEXT_CHANGED", extras);
    } else {
      SymLogger.debug("Branding", "Branding resource is already up-to-date.");
    }
  }
}
