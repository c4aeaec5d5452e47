/*
 * Guard for a failed bind: it passes the request in args[0] and the Volley error in args[1] to
 * NagClient.onBindFailed, then returns true in every case.
 */
package com.lanretro.mynorton.internal.nag;

import com.android.volley.VolleyError;
import com.lanretro.mynorton.internal.fsm.Guard;

final class BindErrorFilter implements Guard {

  final NagClient client;

  BindErrorFilter(NagClient client) {
    super();
    this.client = client;
  }

  @Override
  public final boolean test(Object... args) {
    NagRequest request = (NagRequest) args[0];
    VolleyError error = (VolleyError) args[1];
    NagClient.onBindFailed(client, request, error);
    return true;
  }

}
