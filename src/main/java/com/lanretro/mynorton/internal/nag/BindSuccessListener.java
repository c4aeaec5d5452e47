/*
 * Volley success callback for a bind: it saves the parsed configuration as the session, registers
 * NagBumpReceiver with SPOC for the returned entity and channel, then emits BIND_SUCCESS. That
 * event carries the request, the authority state captured when this listener was built, and the
 * new authentication from the response.
 */
package com.lanretro.mynorton.internal.nag;

import com.android.volley.Response;
import com.lanretro.mynorton.MyNortonLog;
import com.lanretro.mynorton.internal.models.AuthorityStateDto;
import com.lanretro.spoc.SPOC;

final class BindSuccessListener implements Response.Listener<NagConfig> {

  final NagClient client;
  final NagRequest request;
  final AuthorityStateDto authorityState;

  BindSuccessListener(NagClient client, NagRequest request, AuthorityStateDto authorityState) {
    super();
    this.client = client;
    this.request = request;
    this.authorityState = authorityState;
  }

  @Override
  public final void onResponse(NagConfig response) {
    client.datastore.saveSession(response);
    MyNortonLog.logMessage("NagClient", "bind: " + "Register SPOC entity = "
        + response.spoc.entityId + " channel = " + response.spoc.channel);
    // Integer.parseInt throws NumberFormatException when channel is not a decimal integer, and
    // then BIND_SUCCESS is not dispatched.
    SPOC.getInstance()
        .register(
            NagBumpReceiver.class,
            response.spoc.entityId,
            Integer.parseInt(response.spoc.channel)
        );
    client.dispatchEvent(NagClient$Event.BIND_SUCCESS,
        new Object[]{request, authorityState, response.authentication});
  }

}
