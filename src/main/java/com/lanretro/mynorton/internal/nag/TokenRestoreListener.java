/*
 * Turns the outcome of a token restore for one query request into a state-machine event. A
 * non-null authentication yields TOKEN_RESTORED with the request, the stored authority state and
 * that authentication. A null authentication, a network failure or a cancellation each yield
 * QUERY_FAILED with a NagQueryResult wrapping an error.
 */
package com.lanretro.mynorton.internal.nag;

import android.support.annotation.Nullable;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.lanretro.mynorton.MyNortonLog;
import com.lanretro.mynorton.internal.models.AuthorityStateDto;

final class TokenRestoreListener implements TokenRestoreCallback {

  final NagClient client;
  final NagRequest request;

  TokenRestoreListener(NagClient client, NagRequest request) {
    super();
    this.client = client;
    this.request = request;
  }

  @Override
  public final void onTokenRefreshed(@Nullable Authentication authentication) {
    // A null authentication is reported like a cancellation, as an AuthFailureError, while
    // onFailure reports a plain VolleyError.
    if (authentication == null) {
      Log.e("NagClient", "Cannot query without valid authentication.");
      client.dispatchEvent(NagClient$Event.QUERY_FAILED,
          new Object[]{request, new NagQueryResult(new AuthFailureError())});
      return;
    }
    // The authority state is loaded from the datastore when the token arrives, not captured when
    // the request started.
    AuthorityStateDto authorityState = client.datastore.loadAuthority();
    client.dispatchEvent(NagClient$Event.TOKEN_RESTORED,
        new Object[]{request, authorityState, authentication});
  }

  @Override
  public final void onFailure() {
    MyNortonLog.logMessage("NagClient", "RESTORE_TOKEN failed due to network error");
    client.dispatchEvent(NagClient$Event.QUERY_FAILED,
        new Object[]{request, new NagQueryResult(new VolleyError())});
  }

  @Override
  public final void onCancel() {
    MyNortonLog.logMessage("NagClient", "RESTORE_TOKEN failed due to auth failure error");
    client.dispatchEvent(NagClient$Event.QUERY_FAILED,
        new Object[]{request, new NagQueryResult(new AuthFailureError())});
  }
}
