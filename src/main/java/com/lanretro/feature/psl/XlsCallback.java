/*
 * Receives either the purchase options from an XLS query or the Volley error.
 */
package com.lanretro.feature.psl;

import android.support.annotation.NonNull;

import com.android.volley.VolleyError;

interface XlsCallback {

  void onSuccess(@NonNull PurchaseOptions payload);

  void onFailure(@NonNull VolleyError error);
}
