/*
 * State-machine action that forwards an authority change to NagClient.bind; it expects the request
 * in args[0] and the authority state in args[1], and casts both without checking.
 */
package com.lanretro.mynorton.internal.nag;

import com.lanretro.mynorton.internal.fsm.Action;
import com.lanretro.mynorton.internal.models.AuthorityStateDto;

final class AuthorityChangedListener implements Action {

  final NagClient client;

  AuthorityChangedListener(NagClient client) {
    super();
    this.client = client;
  }

  @Override
  public final void run(Object... args) {
    NagRequest request = (NagRequest)args[0];
    AuthorityStateDto stateDto = (AuthorityStateDto)args[1];
    NagClient.bind(client, request, stateDto);
  }

}
