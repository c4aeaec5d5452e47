/*
 * Handles a failed branding resource package download. It stops the branding request queue, logs
 * the error with the URL, and clears the resource update flag that the configuration listener
 * raised.
 */
package com.lanretro.feature.psl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanretro.symlog.SymLogger;

final class BrandingResourceErrorListener implements Response.ErrorListener {

  final Branding branding;
  final String url;

  BrandingResourceErrorListener(Branding branding, String url) {
    this.branding = branding;
    this.url = url;
  }

  @Override final public void onErrorResponse(VolleyError volleyError) {
    branding.stopRequestQueue();
    SymLogger.error("Branding", "Error while downloading the branding package: " + url,
        volleyError);
    branding.settings.setBrpUpdateNeeded(false);
  }
}
